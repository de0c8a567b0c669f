/*
 * Connects the post-finish screen to a PostViewModel, a click handler and a fragment callback
 * interface. Setters and changes to the observed productStringLocation field set bits in
 * mDirtyFlags; executeBindings takes and clears them under the lock and updates the location text
 * and the button listeners. The Change Location, Finish and Terms views call the fragment
 * interface through callback ids 1, 2 and 3. The Previous button forwards to the handler through
 * one cached listener.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltelin.R;

public class FragmentPostFinishBindingImpl extends FragmentPostFinishBinding implements com.jaltelin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 8 hold views that have ids but no binding expressions, after the bound views in
     * slots 0 to 5, giving the 9 slots requested from mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_view_selling_from_label, 6);
        sViewsWithIds.put(R.id.text_view_note, 7);
        sViewsWithIds.put(R.id.map_view, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    private OnClickListenerImpl mHandlerOnHandleSaveClickAndroidViewViewOnClickListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;

    public FragmentPostFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPostFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one observable slot is used: slot 0 holds productStringLocation.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.gms.maps.MapView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Tags that let mapBindings find these views are cleared once the views are captured.
        this.btnFinish.setTag(null);
        this.btnPrevFinish.setTag(null);
        this.buttonChangeLocation.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textTerms.setTag(null);
        this.textViewLocation.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback54 = new com.jaltelin.generated.callback.OnClickListener(this, 3);
        mCallback52 = new com.jaltelin.generated.callback.OnClickListener(this, 1);
        mCallback53 = new com.jaltelin.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x19, 0x12, 0x10) contains 0x10, so the first
                // pass updates every view and installs the callback listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Handles ids 4, 8 and 14 and returns false for any other. A value of the wrong type fails
        // at the cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setHandler((com.jaltelin.sell.fragments.PostFinishFragment.EventHandler) variable);
        }
        else if (8 == variableId) {
            setIPostFinishFragment((com.jaltelin.sell.interfaces.IPostFinishFragment) variable);
        }
        else if (14 == variableId) {
            setPostViewModel((com.jaltelin.sell.viewmodels.PostViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.jaltelin.sell.fragments.PostFinishFragment.EventHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Flag 0x2 lies only in mask 0x12, so just the Previous button's listener is rebuilt.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setIPostFinishFragment(@Nullable com.jaltelin.sell.interfaces.IPostFinishFragment iPostFinishFragment) {
        this.mIPostFinishFragment = iPostFinishFragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setPostViewModel(@Nullable com.jaltelin.sell.viewmodels.PostViewModel PostViewModel) {
        this.mPostViewModel = PostViewModel;
        synchronized(this) {
            // Flag 0x8 is in mask 0x19, so a new view model leads to rereading
            // productStringLocation and re-registering slot 0 on that model's field.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; a change on any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePostViewModelProductStringLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePostViewModelProductStringLocation(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductStringLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing inside the lock means a change arriving while views are updated sets
        // fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltelin.sell.fragments.PostFinishFragment.EventHandler Handler = mHandler;
        java.lang.String postViewModelProductStringLocationGet = null;
        OnClickListenerImpl HandlerAndroidViewViewOnClickListenerImpl = null;
        com.jaltelin.sell.viewmodels.PostViewModel postViewModel = mPostViewModel;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductStringLocation = null;

        // 0x19 is the location field 0x1, the view model 0x8 and the initial 0x10. Example: a
        // change to productStringLocation sets 0x1. Then 0x1 & 0x19 is nonzero but 0x1 & 0x12 and
        // 0x1 & 0x10 are zero, so only the location text is redone.
        if ((dirtyFlags & 0x19L) != 0) {


                if (postViewModel != null) {
                    // read postViewModel.productStringLocation
                    postViewModelProductStringLocation = postViewModel.getProductStringLocation();
                }
                // Moves slot 0's listener to the current field, or to nothing when there is no
                // view model, so a field from a replaced model no longer triggers rebinds.
                updateRegistration(0, postViewModelProductStringLocation);


                if (postViewModelProductStringLocation != null) {
                    // read postViewModel.productStringLocation.get()
                    postViewModelProductStringLocationGet = postViewModelProductStringLocation.get();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // read handler; the click listener is cached and reused
            if (Handler != null) {
                if (mHandlerOnHandleSaveClickAndroidViewViewOnClickListener == null) {
                    mHandlerOnHandleSaveClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // Inside this branch Handler is non-null, so setValue returns the cached instance.
                // With no handler the local stays null and the Previous button's listener is
                // cleared.
                HandlerAndroidViewViewOnClickListenerImpl = mHandlerOnHandleSaveClickAndroidViewViewOnClickListener.setValue(Handler);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // These listeners never change after the first pass; each one reads
            // mIPostFinishFragment only when clicked.
            this.btnFinish.setOnClickListener(mCallback53);
            this.buttonChangeLocation.setOnClickListener(mCallback52);
            this.textTerms.setOnClickListener(mCallback54);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.btnPrevFinish.setOnClickListener(HandlerAndroidViewViewOnClickListenerImpl);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // With no view model or a null field value, null is set on the location text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLocation, postViewModelProductStringLocationGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * One instance is cached and reused across rebinds; only the handler inside it is
         * replaced.
         */
        private com.jaltelin.sell.fragments.PostFinishFragment.EventHandler value;
        public OnClickListenerImpl setValue(com.jaltelin.sell.fragments.PostFinishFragment.EventHandler value) {
            this.value = value;
            // A null result tells executeBindings to leave the button without a listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHandleSaveClick(arg0); 
        }
    }

        // callbacks
        @Override
        public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // Unknown source ids fall through the switch and do nothing.
            switch(sourceId) {
                case 3: {
                    // localize variables for thread safety
                    // iPostFinishFragment != null
                    boolean iPostFinishFragmentJavaLangObjectNull = false;
                    // iPostFinishFragment
                    com.jaltelin.sell.interfaces.IPostFinishFragment iPostFinishFragment = mIPostFinishFragment;
        
        
        
                    // Reading the field into a local once means the null check and the call use
                    // the same reference.
                    iPostFinishFragmentJavaLangObjectNull = (iPostFinishFragment) != (null);
                    if (iPostFinishFragmentJavaLangObjectNull) {
        
        
                        iPostFinishFragment.openTermsOfServiceLink();
                    }
                    break;
                }
                case 1: {
                    // localize variables for thread safety
                    // iPostFinishFragment != null
                    boolean iPostFinishFragmentJavaLangObjectNull = false;
                    // iPostFinishFragment
                    com.jaltelin.sell.interfaces.IPostFinishFragment iPostFinishFragment = mIPostFinishFragment;
        
        
        
                    iPostFinishFragmentJavaLangObjectNull = (iPostFinishFragment) != (null);
                    if (iPostFinishFragmentJavaLangObjectNull) {
        
        
                        iPostFinishFragment.showChangeLocationActivity();
                    }
                    break;
                }
                case 2: {
                    // localize variables for thread safety
                    // iPostFinishFragment != null
                    boolean iPostFinishFragmentJavaLangObjectNull = false;
                    // iPostFinishFragment
                    com.jaltelin.sell.interfaces.IPostFinishFragment iPostFinishFragment = mIPostFinishFragment;
        
        
        
                    iPostFinishFragmentJavaLangObjectNull = (iPostFinishFragment) != (null);
                    if (iPostFinishFragmentJavaLangObjectNull) {
        
        
                        iPostFinishFragment.postProduct();
                    }
                    break;
                }
            }
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): postViewModel.productStringLocation
        flag 1 (0x2L): handler
        flag 2 (0x4L): iPostFinishFragment
        flag 3 (0x8L): postViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
