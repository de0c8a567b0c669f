/*
 * Connects the post-details screen to a PostViewModel, a click handler and a fragment callback
 * interface through the AndroidX data binding library. Each setter, and each change to an observed
 * ObservableField, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits under the lock and updates only the views whose inputs changed. The
 * description text is two-way: edits flow back into productDescription through an inverse binding
 * listener, while the condition and category texts flow one way from the model. The Next and
 * Previous buttons share one cached listener that forwards to the handler, and the category button
 * calls showCategoryDialog on the fragment interface.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltelin.R;

public class FragmentPostDetailsBindingImpl extends FragmentPostDetailsBinding implements com.jaltelin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have ids but no binding expressions to their slots in the
     * bindings array. Slots 7 to 10 come after slots 0 to 6, which hold the bound views, so
     * mapBindings is asked for 11 slots in total.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.edit_text_description_layout, 7);
        sViewsWithIds.put(R.id.seek_bar, 8);
        sViewsWithIds.put(R.id.text_view_condition_title, 9);
        sViewsWithIds.put(R.id.text_view_description_title, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    private OnClickListenerImpl mHandlerOnHandleSaveClickAndroidViewViewOnClickListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextDescriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the view's current text and writes it into productDescription. If the view model
        // or its field is null, the edit is dropped. A successful set reaches onFieldChange
        // through the registration made in executeBindings and marks flag 0x2.
        @Override
        public void onChange() {
            // Writes the edited text back into postViewModel.productDescription
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextDescription);
            // localize variables for thread safety
            // postViewModel.productDescription
            androidx.databinding.ObservableField<java.lang.String> postViewModelProductDescription = null;
            // postViewModel != null
            boolean postViewModelJavaLangObjectNull = false;
            // postViewModel
            com.jaltelin.sell.viewmodels.PostViewModel postViewModel = mPostViewModel;

            postViewModelJavaLangObjectNull = (postViewModel) != (null);
            if (postViewModelJavaLangObjectNull) {

                postViewModelProductDescription = postViewModel.getProductDescription();
                if (postViewModelProductDescription != null) {
                    postViewModelProductDescription.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the root's view tree and fills an 11-slot array; the private constructor
     * then picks the views out by slot.
     */
    public FragmentPostDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPostDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding can register: local field ids 0 to
        // 2 in onFieldChange. The slot order must match the parameter order of
        // FragmentPostDetailsBinding's constructor.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Bound views carry tags that mapBindings used to find them; the tags are cleared once the
        // views have been captured.
        this.buttonChangeCategory.setTag(null);
        this.editTextDescription.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.postDetailsNext.setTag(null);
        this.postDetailsPrev.setTag(null);
        this.textViewCategory.setTag(null);
        this.textViewCondition.setTag(null);
        // Tagging the root with this instance lets later binding lookups on the root view return
        // this object.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback9 = new com.jaltelin.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 is set, but every mask tested in executeBindings (0x67, 0x61,
                // 0x62, 0x64, 0x48, 0x40) contains 0x40. The first pass therefore runs every
                // branch, including the one-time listener and text watcher wiring.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change, from a setter, a field change or invalidateAll, has not yet
            // been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches variable ids 4, 7 and 14 to the typed setters and returns false for any other id.
     * A value of the wrong type fails with a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setHandler((com.jaltelin.sell.fragments.PostDetailsFragment.EventHandler) variable);
        }
        else if (7 == variableId) {
            setIPostDetailsFragment((com.jaltelin.sell.interfaces.IPostDetailsFragment) variable);
        }
        else if (14 == variableId) {
            setPostViewModel((com.jaltelin.sell.viewmodels.PostViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x8 falls only inside mask 0x48, so the next pass just rebuilds the Next and Previous
     * listeners.
     */
    @Override
    public void setHandler(@Nullable com.jaltelin.sell.fragments.PostDetailsFragment.EventHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setIPostDetailsFragment(@Nullable com.jaltelin.sell.interfaces.IPostDetailsFragment iPostDetailsFragment) {
        this.mIPostDetailsFragment = iPostDetailsFragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Flag 0x20 is part of masks 0x61, 0x62 and 0x64. Swapping the view model therefore rereads
     * all three texts and moves all three field registrations to the new model's fields.
     */
    @Override
    public void setPostViewModel(@Nullable com.jaltelin.sell.viewmodels.PostViewModel PostViewModel) {
        this.mPostViewModel = PostViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 is condition
     * text, 1 is description, 2 is category title. Only fieldId 0 counts as a change, and a true
     * result means a rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePostViewModelProductConditionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePostViewModelProductDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePostViewModelProductCategoryTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks flag 0x1, which lies only in masks 0x61 and 0x67, so only the condition text is
     * redone.
     */
    private boolean onChangePostViewModelProductConditionText(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductConditionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostViewModelProductDescription(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostViewModelProductCategoryTitle(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductCategoryTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock. A change that arrives while views are being
     * updated sets fresh bits and leads to another pass, instead of being wiped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String postViewModelProductConditionTextGet = null;
        com.jaltelin.sell.fragments.PostDetailsFragment.EventHandler Handler = mHandler;
        java.lang.String postViewModelProductDescriptionGet = null;
        java.lang.String postViewModelProductCategoryTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductConditionText = null;
        OnClickListenerImpl HandlerAndroidViewViewOnClickListenerImpl = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductDescription = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductCategoryTitle = null;
        com.jaltelin.sell.viewmodels.PostViewModel postViewModel = mPostViewModel;

        // 0x67 combines the three field bits (0x1, 0x2, 0x4), the view model bit 0x20 and the
        // initial bit 0x40. Each nested block tests its own field bit plus 0x20 and 0x40.
        if ((dirtyFlags & 0x67L) != 0) {


                // Example: after setPostViewModel, dirtyFlags is 0x20. Then 0x20 & 0x61 is
                // nonzero, so the condition field is reread even though its own bit 0x1 is clear.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (postViewModel != null) {
                            // read postViewModel.productConditionText
                            postViewModelProductConditionText = postViewModel.getProductConditionText();
                        }
                        // Re-pointing slot 0 at the current field, which is null when there is no
                        // view model, stops listening to a field from an earlier model.
                        updateRegistration(0, postViewModelProductConditionText);


                        if (postViewModelProductConditionText != null) {
                            // read postViewModel.productConditionText.get()
                            postViewModelProductConditionTextGet = postViewModelProductConditionText.get();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (postViewModel != null) {
                            // read postViewModel.productDescription
                            postViewModelProductDescription = postViewModel.getProductDescription();
                        }
                        updateRegistration(1, postViewModelProductDescription);


                        if (postViewModelProductDescription != null) {
                            // read postViewModel.productDescription.get()
                            postViewModelProductDescriptionGet = postViewModelProductDescription.get();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (postViewModel != null) {
                            // read postViewModel.productCategoryTitle
                            postViewModelProductCategoryTitle = postViewModel.getProductCategoryTitle();
                        }
                        updateRegistration(2, postViewModelProductCategoryTitle);


                        if (postViewModelProductCategoryTitle != null) {
                            // read postViewModel.productCategoryTitle.get()
                            postViewModelProductCategoryTitleGet = postViewModelProductCategoryTitle.get();
                        }
                }
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // read handler; the click listener is cached and reused
            if (Handler != null) {
                if (mHandlerOnHandleSaveClickAndroidViewViewOnClickListener == null) {
                    mHandlerOnHandleSaveClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // Handler is non-null here, so setValue returns the cached instance. When Handler
                // is null the local stays null and the buttons' listeners are cleared below.
                HandlerAndroidViewViewOnClickListenerImpl = mHandlerOnHandleSaveClickAndroidViewViewOnClickListener.setValue(Handler);
            }
        }
        // Runs only on a pass that includes 0x40, such as the first one. The last argument of
        // setTextWatcher hooks the inverse listener, so typing writes into productDescription.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonChangeCategory.setOnClickListener(mCallback9);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextDescriptionandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // A null view model or field leaves postViewModelProductDescriptionGet null, and that
            // null is what is set on the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextDescription, postViewModelProductDescriptionGet);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // Next and Previous get the same listener, so both call onHandleSaveClick. The clicked
            // view is passed along, which is the only way the handler can tell them apart.
            this.postDetailsNext.setOnClickListener(HandlerAndroidViewViewOnClickListenerImpl);
            this.postDetailsPrev.setOnClickListener(HandlerAndroidViewViewOnClickListenerImpl);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCategory, postViewModelProductCategoryTitleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCondition, postViewModelProductConditionTextGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * One instance is cached in the binding and reused; each rebind only replaces the handler
         * it holds.
         */
        private com.jaltelin.sell.fragments.PostDetailsFragment.EventHandler value;
        /**
         * Returns null for a null handler, so the caller installs no listener rather than one that
         * forwards to nothing.
         */
        public OnClickListenerImpl setValue(com.jaltelin.sell.fragments.PostDetailsFragment.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler held at the time of the click.
            this.value.onHandleSaveClick(arg0); 
        }
    }

        // callbacks
        @Override
        public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // localize variables for thread safety
            // iPostDetailsFragment != null
            boolean iPostDetailsFragmentJavaLangObjectNull = false;
            // iPostDetailsFragment
            com.jaltelin.sell.interfaces.IPostDetailsFragment iPostDetailsFragment = mIPostDetailsFragment;



            // mIPostDetailsFragment is read once into a local, so the null check and the call use
            // the same reference even if the setter runs in between. sourceId is not checked
            // because id 1 is the only source.
            iPostDetailsFragmentJavaLangObjectNull = (iPostDetailsFragment) != (null);
            if (iPostDetailsFragmentJavaLangObjectNull) {


                iPostDetailsFragment.showCategoryDialog();
            }
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): postViewModel.productConditionText
        flag 1 (0x2L): postViewModel.productDescription
        flag 2 (0x4L): postViewModel.productCategoryTitle
        flag 3 (0x8L): handler
        flag 4 (0x10L): iPostDetailsFragment
        flag 5 (0x20L): postViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
