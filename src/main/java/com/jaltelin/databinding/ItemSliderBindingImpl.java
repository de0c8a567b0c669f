/*
 * Fills ItemSliderBinding with concrete views and pushes the product view model's data into them.
 * The constructor maps the inflated layout into a 27-slot array, copies the slots into the
 * superclass fields, and calls invalidateAll so that the first pass binds everything. Setters set
 * bits in mDirtyFlags under the object lock and request a rebind. executeBindings later swaps the
 * flags for zero, reads the product and city state from mProductViewModel, and sets text and
 * visibility on the boosted, distance, post date, location and title views. The stored adapter
 * plays no part in any pass.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltelin.R;

public class ItemSliderBindingImpl extends ItemSliderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its slot in the array built by mapBindings. Slots 7 to 26 are
     * found by id. Slots 0 to 6 are not in this table: they hold the root and the views that
     * executeBindings writes to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.productImage, 7);
        sViewsWithIds.put(R.id.linyarLayoutIcons, 8);
        sViewsWithIds.put(R.id.viewsFragment, 9);
        sViewsWithIds.put(R.id.views, 10);
        sViewsWithIds.put(R.id.favoritesFraghment, 11);
        sViewsWithIds.put(R.id.fav_products, 12);
        sViewsWithIds.put(R.id.fav_progress_bar, 13);
        sViewsWithIds.put(R.id.fav_count, 14);
        sViewsWithIds.put(R.id.shareFragment, 15);
        sViewsWithIds.put(R.id.share_button, 16);
        sViewsWithIds.put(R.id.linyarLayoutInfo, 17);
        sViewsWithIds.put(R.id.priceFraghment, 18);
        sViewsWithIds.put(R.id.price, 19);
        sViewsWithIds.put(R.id.postDateFragment, 20);
        sViewsWithIds.put(R.id.location_layout, 21);
        sViewsWithIds.put(R.id.linyarLayout, 22);
        sViewsWithIds.put(R.id.mainFragment, 23);
        sViewsWithIds.put(R.id.fabContactSeller, 24);
        sViewsWithIds.put(R.id.detailFragment, 25);
        sViewsWithIds.put(R.id.fabMakeOffer, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSliderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 27 covers indexes 0 to 26. It must exceed the largest slot used in
        // sViewsWithIds and in the casts below, or reading bindings[26] would go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass parameter order, not slot order; for example, boosted is
     * slot 1 and detailFragment is slot 25. Each cast must match the view type at that slot, or
     * construction throws ClassCastException. The 0 local field count means no observable fields
     * are tracked.
     */
    private ItemSliderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            );
        // The root and the six bound views, slots 0 to 6, are not reached through sViewsWithIds;
        // their view tags are reset to null once they are held in fields.
        this.boosted.setTag(null);
        this.distance.setTag(null);
        this.distanceFragment.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.postDate.setTag(null);
        this.productLocation.setTag(null);
        this.productTitle.setTag(null);
        // Stores this binding on the root view under the library's dataBinding key, so it can be
        // recovered from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the full-rebind bit and schedules the first pass, so the views are bound once even
        // if no setter ever runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. 0x4 alone already matches the
                // 0x5 mask in executeBindings, so any pending 0x1 bit is not needed.
                mDirtyFlags = 0x4L;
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
        // Routes by id: 1 goes to setAdapter and 16 to setProductViewModel. Any other id returns
        // false and changes nothing. A value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setAdapter((com.jaltelin.buy.adapters.SliderAdapter) variable);
        }
        else if (16 == variableId) {
            setProductViewModel((com.jaltelin.buy.viewmodels.SliderAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.jaltelin.buy.adapters.SliderAdapter Adapter) {
        // No dirty bit is set and no rebind is requested, so a new adapter changes no view by
        // itself.
        this.mAdapter = Adapter;
    }
    @Override
    public void setProductViewModel(@Nullable com.jaltelin.buy.viewmodels.SliderAdapterViewModel ProductViewModel) {
        // Sets bit 0x1 under the lock, notifies listeners with the same id 16 that setVariable
        // routes here, then schedules a rebind. Passing the same model again still causes a full
        // pass, because no equality check is made.
        this.mProductViewModel = ProductViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0, no observable fields are registered to
        // react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setter that runs during this pass sets
        // a fresh bit and gets its own later pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model or its product is null: null strings, false
        // flags and zero visibility values.
        java.lang.String productViewModelCityState = null;
        com.jaltelin.common.model.Product productViewModelProduct = null;
        java.lang.Boolean productViewModelProductIsBoosted = null;
        java.lang.String stringUtilKtGetDistanceRootContextProductViewModelProduct = null;
        java.lang.Long productViewModelProductCreatedTimestamp = null;
        boolean productViewModelProductHasDistance = false;
        int productViewModelProductIsBoostedViewVISIBLEViewGONE = 0;
        java.lang.String productViewModelProductTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxProductViewModelProductIsBoosted = false;
        java.lang.String stringUtilKtGetTimeAgoRootContextProductViewModelProductCreatedTimestamp = null;
        com.jaltelin.buy.viewmodels.SliderAdapterViewModel productViewModel = mProductViewModel;
        int productViewModelProductHasDistanceViewVISIBLEViewGONE = 0;

        // 0x5 combines 0x1 (view model changed) and 0x4 (full rebind). For example, after
        // setProductViewModel the flags are 0x1, and 0x1 & 0x5 = 0x1, so the block runs.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null view model leaves product and cityState null, which also skips the
                // product reads below.
                if (productViewModel != null) {
                    // read productViewModel.product
                    productViewModelProduct = productViewModel.getProduct();
                    // read productViewModel.cityState
                    productViewModelCityState = productViewModel.getCityState();
                }


                if (productViewModelProduct != null) {
                    // read productViewModel.product.isBoosted
                    productViewModelProductIsBoosted = productViewModelProduct.isBoosted();
                    // read productViewModel.product.createdTimestamp
                    productViewModelProductCreatedTimestamp = productViewModelProduct.getCreatedTimestamp();
                    // read productViewModel.product.hasDistance
                    productViewModelProductHasDistance = productViewModelProduct.hasDistance();
                    // read productViewModel.product.title
                    productViewModelProductTitle = productViewModelProduct.getTitle();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(productViewModelProductHasDistance) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read StringUtilKt.getDistance(root.context, productViewModel.product)
                stringUtilKtGetDistanceRootContextProductViewModelProduct = com.jaltelin.utils.StringUtilKt.getDistance(getRoot().getContext(), productViewModelProduct);


                // read ViewDataBinding.safeUnbox(productViewModel.product.isBoosted)
                androidxDatabindingViewDataBindingSafeUnboxProductViewModelProductIsBoosted = androidx.databinding.ViewDataBinding.safeUnbox(productViewModelProductIsBoosted);


                // read StringUtilKt.getTimeAgo(root.context, productViewModel.product.createdTimestamp)
                stringUtilKtGetTimeAgoRootContextProductViewModelProductCreatedTimestamp = com.jaltelin.utils.StringUtilKt.getTimeAgo(getRoot().getContext(), productViewModelProductCreatedTimestamp);

            if((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxProductViewModelProductIsBoosted) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // A product without distance, or no product at all, hides both the distance text and
            // its container with GONE.
            if (productViewModelProductHasDistance) {
                productViewModelProductHasDistanceViewVISIBLEViewGONE = android.view.View.VISIBLE;
            } else {
                productViewModelProductHasDistanceViewVISIBLEViewGONE = android.view.View.GONE;
            }
            // isBoosted is a Boolean that safeUnbox turns into false when null, so a missing
            // product or flag hides the boosted label.
            if (androidxDatabindingViewDataBindingSafeUnboxProductViewModelProductIsBoosted) {
                productViewModelProductIsBoostedViewVISIBLEViewGONE = android.view.View.VISIBLE;
            } else {
                productViewModelProductIsBoostedViewVISIBLEViewGONE = android.view.View.GONE;
            }
        }
        // Uses the same mask as above, so views are written only in passes that computed fresh
        // values. A pass with neither bit set leaves them untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            this.boosted.setVisibility(productViewModelProductIsBoostedViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distance, stringUtilKtGetDistanceRootContextProductViewModelProduct);
            this.distance.setVisibility(productViewModelProductHasDistanceViewVISIBLEViewGONE);
            this.distanceFragment.setVisibility(productViewModelProductHasDistanceViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postDate, stringUtilKtGetTimeAgoRootContextProductViewModelProductCreatedTimestamp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productLocation, productViewModelCityState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productTitle, productViewModelProductTitle);
        }
    }
    // dirty flag: 0x1L productViewModel changed, 0x4L rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
