/*
 * Concrete binding for item_category that copies a Category's title and first image URL into its
 * views. setCategory and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock and, if either bit is set,
 * reads the category and pushes its values through the text and image adapters.
 */
package com.jaltelin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.R;

import com.google.android.material.card.MaterialCardView;
import com.jaltelin.buy.bindings.GlideBindingAdaptersKt;
import com.jaltelin.common.model.Category;

public class ItemCategoryBindingImpl extends ItemCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view-ID table: all three slots are filled by mapBindings without ID lookups.
        sViewsWithIds = null;
    }
    /**
     * Root card in slot 0; kept so its tag can be cleared in the constructor.
     */
    @NonNull
    private final MaterialCardView mboundView0;

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    public ItemCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root card at 0, the image at 1 and the title at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (MaterialCardView) bindings[0];
        // Each bound view's tag is cleared after mapping; the root then holds this binding under
        // the data-binding tag key so it can be found from the view.
        this.mboundView0.setTag(null);
        this.productImage.setTag(null);
        this.productName.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x2 and schedules the first pass, so the views are filled even before
        // setCategory is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, dropping a pending 0x1, but 0x2 alone still passes
                // the 0x3 test in executeBindings, so the category is read anyway.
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
        // 3 is the ID this class uses for the category variable, the same one passed to
        // notifyPropertyChanged; any other ID is rejected by returning false.
        if (3 == variableId) {
            // A non-Category value passed with ID 3 throws ClassCastException here.
            setCategory((Category) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable Category Category) {
        this.mCategory = Category;
        synchronized(this) {
            // ORed so that a pending 0x2 full-rebind bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks about the new value before the rebind is queued.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset in one locked step, so a setter that runs during the pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String str1 = null;
        Category category = mCategory;
        String str2 = null;

        // 0x3 covers both bits: e.g. 0x1 after setCategory or 0x2 after invalidateAll both lead to
        // reading the category, while 0 skips all work.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null category both strings stay null and are still passed to the views
                // below.
                if (category != null) {
                    // read category.categoryTitle
                    str1 = category.getCategoryTitle();
                    // read category.imageUrl1
                    str2 = category.getImageUrl1();
                }
        }
        // Same mask as above, so the views are updated exactly when the values were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            // Image loading is handed to the app's setImage adapter with the URL, which may be
            // null.
            GlideBindingAdaptersKt.setImage(this.productImage, str2);
            TextViewBindingAdapter.setText(this.productName, str1);
        }
    }
    // bit 0 (0x1L): category changed, bit 1 (0x2L): full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
