/*
 * Updates the product card from a single Product. setProduct stores the product, marks bit 0x1
 * dirty, announces the change and requests a rebind, while invalidateAll marks bit 0x2. When the
 * rebind runs, executeBindings takes and clears the flags under the lock and reads the date,
 * currency, price and boosted fields from the product. It formats them through StringUtilKt using
 * the root's context, then writes the results and the cover image into the views. A null product
 * leaves every extracted value null, but those values still go through the same formatting and
 * view updates.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltelin.R;
import com.jaltelin.utils.StringUtilKt;

public class ItemProductMainBindingImpl extends ItemProductMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These two layouts are not written by executeBindings, so they are found by id. They go
        // into slots 6 and 7, after the tagged views fill slots 0 to 5.
        sViewsWithIds.put(R.id.priceLayout, 6);
        sViewsWithIds.put(R.id.yardTitleLayout, 7);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ItemProductMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: indexes 0 to 5 come from the layout's tagged views and 6 to 7 from
        // sViewsWithIds, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemProductMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        this.boosted.setTag(null);
        this.currency.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.price.setTag(null);
        this.productImage.setTag(null);
        this.yardDate.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 alone. That value still passes the 0x3 test, so
                // the next pass rebinds every view.
                mDirtyFlags = 0x2L;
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
        if (15 == variableId) {
            setProduct((com.jaltelin.common.model.Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.jaltelin.common.model.Product Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.jaltelin.common.model.Product product = mProduct;
        java.lang.String productCurrency = null;
        java.lang.Long productYardSaleStartTime = null;
        java.lang.Long productYardSaleDate1 = null;
        java.lang.String yardSaleDateLabel = null;
        // Starts at 0, the value of View.VISIBLE, so the badge stays visible unless the branch
        // below switches it to GONE.
        int boostedVISIBLEGONE = 0;
        java.lang.String productProductPriceString = null;
        java.lang.Double productPrice = null;
        java.lang.Boolean productIsBoosted = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // The getters are read only when the product is non-null; otherwise the locals
                // stay null.
                if (product != null) {
                    productYardSaleDate1 = product.getYardSaleDate1();
                    productCurrency = product.getCurrencyCode();
                    productYardSaleStartTime = product.getYardSaleStartTime();
                    productPrice = product.getPrice();
                    productIsBoosted = product.isBoosted();
                }

                productCurrency = StringUtilKt.getCurrencyCode(getRoot().getContext(), productCurrency);
                yardSaleDateLabel = StringUtilKt.getDateLabel(getRoot().getContext(), productYardSaleStartTime, productYardSaleDate1);
                productProductPriceString = StringUtilKt.getFormattedPrice(productPrice, getRoot().getContext());
                // safeUnbox turns a null Boolean into false, so a missing product or a missing
                // boosted value counts as not boosted.
                boolean productNotBoosted = !ViewDataBinding.safeUnbox(productIsBoosted);
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= productNotBoosted ? 0x8L : 0x4L;
                }
                // the boosted badge is only shown for boosted products
                if (productNotBoosted) {
                    boostedVISIBLEGONE = View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: if isBoosted() returns true, productNotBoosted is false, so visibility
            // stays 0 and the badge shows. If it returns null or false, visibility becomes
            // View.GONE.
            this.boosted.setVisibility(boostedVISIBLEGONE);
            TextViewBindingAdapter.setText(this.currency, productCurrency);
            TextViewBindingAdapter.setText(this.price, productProductPriceString);
            // The cover image adapter receives the whole product, null included, rather than a
            // single extracted field.
            com.jaltelin.buy.bindings.GlideBindingAdaptersKt.setProductCoverImage(this.productImage, product);
            TextViewBindingAdapter.setText(this.yardDate, yardSaleDateLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): null
    flag mapping end*/
}
