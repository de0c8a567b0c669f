/*
 * Keeps the price entry screen in sync with a PostViewModel and a PostPriceFragment.EventHandler.
 * The view model's productFormattedPrice field is shown in the price edit text, and text the user
 * types is written back into that same field. Setters and observable changes only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and reapplies only the parts they select. The handler is wrapped in one reusable click
 * listener that both navigation buttons share.
 */
package com.jaltelin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaltelin.R;
import com.jaltelin.sell.fragments.PostPriceFragment;
import com.jaltelin.sell.viewmodels.PostViewModel;

public class FragmentPostPriceBindingImpl extends FragmentPostPriceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Resource ids of views that are located by id rather than by tag, mapped to their index
        // in the bindings array that mapBindings fills; indexes 0 to 3 hold the root and the three
        // views the constructor clears tags on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_text_price_layout, 4);
        sViewsWithIds.put(R.id.text_currency, 5);
        sViewsWithIds.put(R.id.text_view_price, 6);
    }
    @NonNull
    private final ConstraintLayout rootView;
    private OnClickListenerImpl mHandlerOnHandleSaveClickAndroidViewViewOnClickListener;

    public FragmentPostPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the length of the bindings array, covering indexes 0 through 6 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPostPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: productFormattedPrice, watched under local id 0.
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[4]
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // These views were found through their tags during mapping; the tags are reset to null
        // once the references are held.
        this.editTextPrice.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.postPriceNext.setTag(null);
        this.postPricePrev.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) forces a full pass. Both masks in executeBindings contain it (0x8 &
                // 0xa and 0x8 & 0xd are nonzero), so the listener, the text and the one-time text
                // watcher are all applied.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Variable ids 4 and 14 select the handler and the view model; any other id is ignored,
        // and false tells the caller it was not taken.
        if (4 == variableId) {
            setHandler((PostPriceFragment.EventHandler) variable);
        }
        else if (14 == variableId) {
            setPostViewModel((PostViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable PostPriceFragment.EventHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 1 marks the handler as changed; only the click-listener work under mask 0xa
            // reacts to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPostViewModel(@Nullable com.jaltelin.sell.viewmodels.PostViewModel PostViewModel) {
        this.mPostViewModel = PostViewModel;
        synchronized(this) {
            // Bit 2 marks the view model as changed, which under mask 0xd reloads the price text
            // and moves the observation to the new view model's field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the productFormattedPrice field registered by
                // updateRegistration(0, ...) in executeBindings; other ids are not observed and
                // return false.
                return onChangePostViewModelProductFormattedPrice((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePostViewModelProductFormattedPrice(ObservableField<String> PostViewModelProductFormattedPrice, int fieldId) {
        // fieldId 0 signals that the field's whole value changed; only then is bit 0 set and true
        // returned so that a rebind follows.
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
        synchronized(this) {
            // Taking and clearing the flags in one locked step means any change arriving while
            // views are updated sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelProductFormattedPriceGet = null;
        PostPriceFragment.EventHandler handler = this.mHandler;
        PostViewModel postViewModel = this.mPostViewModel;
        View.OnClickListener handlerOnHandleSaveClickAndroidViewViewOnClickListener = null;
        ObservableField<String> postViewModelProductFormattedPrice = null;

        if ((dirtyFlags & 0xaL) != 0) {
                // With a null handler the listener stays null, so the buttons below lose any
                // earlier listener.
                if (handler != null) {
                    // read EventHandler::onHandleSaveClick
                    handlerOnHandleSaveClickAndroidViewViewOnClickListener = (((mHandlerOnHandleSaveClickAndroidViewViewOnClickListener == null) ? (mHandlerOnHandleSaveClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnHandleSaveClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // Mask 0xd is bits 0, 2 and 3: the field's value, the view model, or a full pass. For
        // example, after setPostViewModel alone, 0x4 & 0xd = 0x4, so the text is refreshed.
        if ((dirtyFlags & 0xdL) != 0) {
                if (postViewModel != null) {
                    // read PostViewModel.productFormattedPrice
                    postViewModelProductFormattedPrice = postViewModel.getProductFormattedPrice();
                }
                // Called even with null, so observation follows the current view model's field and
                // a field from a replaced view model no longer reaches onFieldChange.
                updateRegistration(0, postViewModelProductFormattedPrice);

                if (postViewModelProductFormattedPrice != null) {
                    // read PostViewModel.productFormattedPrice.get()
                    viewModelProductFormattedPriceGet = postViewModelProductFormattedPrice.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Shows null text when there is no view model or no field.
            TextViewBindingAdapter.setText(this.editTextPrice, viewModelProductFormattedPriceGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The inverse listener never changes, so it is attached only on a full pass (bit 3).
            TextViewBindingAdapter.setTextWatcher(this.editTextPrice, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextPriceandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Both buttons get the same listener, so both call onHandleSaveClick.
            this.postPriceNext.setOnClickListener(handlerOnHandleSaveClickAndroidViewViewOnClickListener);
            this.postPricePrev.setOnClickListener(handlerOnHandleSaveClickAndroidViewViewOnClickListener);
        }
    }
    // Writes the edited price text back into postViewModel.productFormattedPrice
    private InverseBindingListener editTextPriceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The typed text is dropped when no view model or field is set. Otherwise setting the
            // field fires onFieldChange, which schedules a rebind of the edit text.
            String priceText = TextViewBindingAdapter.getTextString(editTextPrice);
            // postViewModel.productFormattedPrice
            ObservableField<String> postViewModelProductFormattedPrice = null;
            // postViewModel
            PostViewModel postViewModel = FragmentPostPriceBindingImpl.this.mPostViewModel;
            // postViewModel != null
            boolean postViewModelJavaLangObjectNull = false;
            // postViewModel.productFormattedPrice != null
            boolean postViewModelProductFormattedPriceJavaLangObjectNull = false;

            postViewModelJavaLangObjectNull = (postViewModel) != (null);
            if (postViewModelJavaLangObjectNull) {
                postViewModelProductFormattedPrice = postViewModel.getProductFormattedPrice();

                postViewModelProductFormattedPriceJavaLangObjectNull = (postViewModelProductFormattedPrice) != (null);
                if (postViewModelProductFormattedPriceJavaLangObjectNull) {
                    postViewModelProductFormattedPrice.set(((String) (priceText)));
                }
            }
        }
    };
    /**
     * Reusable holder for the current handler; setValue returns null for a null handler so the
     * caller installs no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private PostPriceFragment.EventHandler value;
        public OnClickListenerImpl setValue(PostPriceFragment.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Passes the clicked view to the handler stored by the last setValue.
            this.value.onHandleSaveClick(view); 
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x8 before the
     * first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): postViewModel.productFormattedPrice
        flag 1 (0x2L): handler
        flag 2 (0x4L): postViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
