/*
 * Binds the boost product screen to its view model. The constructor maps the layout's views into a
 * 19-slot array, hands them to the parent constructor, creates four click callbacks and calls
 * invalidateAll. Pending work lives in the mDirtyFlags bits, which setBoostProductViewModel, the
 * product LiveData observer and invalidateAll set under a lock. executeBindings consumes those
 * bits, re-reads the view model, its product and imageUrl1 to set the image, and attaches the
 * click listeners. Clicks come back through _internalCallbackOnClick with a source id of 1 to 4,
 * which becomes an option selection or the CTA call on the current view model.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltelin.R;

public class ActivityBoostProductBindingImpl extends ActivityBoostProductBinding implements com.jaltelin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 6 to 18 are listed here.
        // Slots 0 to 5 are the root and the views that carry expressions or listeners, and the
        // constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 6);
        sViewsWithIds.put(R.id.action_bar_title, 7);
        sViewsWithIds.put(com.jaltelin.R.id.action_bar_subTitle, 8);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment, 9);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment_icon, 10);
        sViewsWithIds.put(com.jaltelin.R.id.root_leyaut, 11);
        sViewsWithIds.put(com.jaltelin.R.id.boosted, 12);
        sViewsWithIds.put(com.jaltelin.R.id.best_value, 13);
        sViewsWithIds.put(com.jaltelin.R.id.boost_description, 14);
        sViewsWithIds.put(com.jaltelin.R.id.boost_terms, 15);
        sViewsWithIds.put(com.jaltelin.R.id.not_now, 16);
        sViewsWithIds.put(com.jaltelin.R.id.snackbar_error_coordinator_layout, 17);
        sViewsWithIds.put(com.jaltelin.R.id.processing_progress_bar, 18);
    }
    /**
     * Bit 0x1 means the product LiveData changed, 0x2 means the view model variable was set, and
     * 0x4 means a full rebind. Starting at -1L marks everything pending until invalidateAll
     * narrows it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Each callback's id matches the button it is attached to: 1 to 3 for boostOption1 to
     * boostOption3, and 4 for boostCta.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityBoostProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the bindings array size, covering slots 0 through 18 used in the cast list below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityBoostProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, slot 0, which updateLiveDataRegistration and
        // onFieldChange use for the product LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[17]
            );
        this.boostCta.setTag(null);
        this.boostOption1.setTag(null);
        this.boostOption2.setTag(null);
        this.boostOption3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productImage.setTag(null);
        // Tags the root with this binding so that later binding lookups on the root view return
        // this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback4 = new com.jaltelin.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.jaltelin.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.jaltelin.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.jaltelin.generated.callback.OnClickListener(this, 1);
        // Sets 0x4 so the first executeBindings attaches the click listeners and loads the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but this loses nothing because 0x4 alone passes both
                // the 0x7 and 0x4 checks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the same id notifyPropertyChanged reports for the view model, is
        // recognized. Any other id returns false so the caller can tell it was not applied.
        if (2 == variableId) {
            setBoostProductViewModel((com.jaltelin.sell.viewmodels.BoostProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBoostProductViewModel(@Nullable com.jaltelin.sell.viewmodels.BoostProductViewModel BoostProductViewModel) {
        this.mBoostProductViewModel = BoostProductViewModel;
        synchronized(this) {
            // ORs so that bits already pending, such as 0x4 from the constructor, survive until
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the product LiveData registered in executeBindings; other slots are
                // not used, so they return false and trigger no rebind.
                return onChangeBoostProductViewModelProduct((androidx.lifecycle.MutableLiveData<com.jaltelin.common.model.Product>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBoostProductViewModelProduct(androidx.lifecycle.MutableLiveData<com.jaltelin.common.model.Product> BoostProductViewModelProduct, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, marks 0x1 and asks for a rebind.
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
            // Copies and clears under the lock, so a change that arrives during this pass sets
            // fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productImage1 = null;
        com.jaltelin.sell.viewmodels.BoostProductViewModel boostProductViewModel = mBoostProductViewModel;
        androidx.lifecycle.MutableLiveData<com.jaltelin.common.model.Product> boostProductViewModelProduct = null;
        com.jaltelin.common.model.Product boostProductViewModelProductGetValue = null;

        // 0x7 matches any of the three bits, so a new view model, a new product value or a full
        // rebind all re-read the whole chain.
        if ((dirtyFlags & 0x7L) != 0) {



                if (boostProductViewModel != null) {
                    // read BoostProductViewModel.product
                    boostProductViewModelProduct = boostProductViewModel.getProduct();
                }
                // Re-registers slot 0 against the current product LiveData on every pass, so
                // replacing the view model moves observation to the new LiveData. It passes null
                // when the view model is null.
                updateLiveDataRegistration(0, boostProductViewModelProduct);


                if (boostProductViewModelProduct != null) {
                    // read BoostProductViewModel.product.getValue()
                    boostProductViewModelProductGetValue = boostProductViewModelProduct.getValue();
                }


                // Any null link in the chain leaves productImage1 null, and that null is what
                // setImage receives.
                if (boostProductViewModelProductGetValue != null) {
                    // read BoostProductViewModel.product.getValue().imageUrl1
                    productImage1 = boostProductViewModelProductGetValue.getImageUrl1();
                }
        }
        // The listeners never change, so they are attached only on a full rebind (0x4) and not on
        // product updates.
        if ((dirtyFlags & 0x4L) != 0) {

            this.boostCta.setOnClickListener(mCallback4);
            this.boostOption1.setOnClickListener(mCallback1);
            this.boostOption2.setOnClickListener(mCallback2);
            this.boostOption3.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.jaltelin.buy.bindings.GlideBindingAdaptersKt.setImage(this.productImage, productImage1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time. If it is null, the click does nothing.
        com.jaltelin.sell.viewmodels.BoostProductViewModel boostProductViewModel = mBoostProductViewModel;
        // boostProductViewModel != null
        boolean boostProductViewModelJavaLangObjectNull = false;



        boostProductViewModelJavaLangObjectNull = (boostProductViewModel) != (null);
        if (boostProductViewModelJavaLangObjectNull) {
            // For example, tapping boostOption2 fires mCallback2, built with id 2, which lands
            // here as sourceId 2 and calls setSelectedOption(2).
            switch(sourceId) {
                case 4: {
                    boostProductViewModel.onCTAButtonClick(callbackArg_0);
                    break;
                }
                case 2: {
                    boostProductViewModel.setSelectedOption(2);
                    break;
                }
                case 3: {
                    boostProductViewModel.setSelectedOption(3);
                    break;
                }
                case 1: {
                    boostProductViewModel.setSelectedOption(1);
                    break;
                }
            }
        }
    }

}
