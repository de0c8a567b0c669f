/*
 * Concrete binding for the slideshow filter options layout. Its constructor has mapBindings
 * collect the 17 id-mapped views plus the root ScrollView into an 18-slot array, then hands each
 * slot to the base constructor in field-name order. The layout declares no variables, so
 * setVariable stores nothing, and executeBindings only resets the dirty flags that invalidateAll
 * set.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltelin.R;

public class DialogSlideshowFilterOptionsBindingImpl extends DialogSlideshowFilterOptionsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order given here, 1 through 17. Slot 0 is the root, which gives the
        // array size of 18 used in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filter_title, 1);
        sViewsWithIds.put(R.id.filters_group, 2);
        sViewsWithIds.put(R.id.nearme_title, 3);
        sViewsWithIds.put(R.id.newest_first_title, 4);
        sViewsWithIds.put(R.id.filter_options_separator, 5);
        sViewsWithIds.put(R.id.location_title, 6);
        sViewsWithIds.put(R.id.location_layout, 7);
        sViewsWithIds.put(R.id.location_value, 8);
        sViewsWithIds.put(R.id.change_location, 9);
        sViewsWithIds.put(R.id.location_separator, 10);
        sViewsWithIds.put(R.id.distance_separator, 11);
        sViewsWithIds.put(R.id.sell_listings_btn, 12);
        sViewsWithIds.put(R.id.distance_title, 13);
        sViewsWithIds.put(R.id.distance_layout, 14);
        sViewsWithIds.put(R.id.distance, 15);
        sViewsWithIds.put(R.id.vArrow, 16);
        sViewsWithIds.put(R.id.distance_seekbar, 17);
    }

    public DialogSlideshowFilterOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogSlideshowFilterOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor's parameters, not slot order. For example,
        // changeLocation comes first but sits in slot 9, and profileView takes slot 0, the root.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.google.android.material.slider.Slider) bindings[17]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.ScrollView) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.view.View) bindings[16]
            );
        // profileView holds slot 0, the root. Its view tag is cleared before the binding itself is
        // stored on root under the dataBinding key.
        this.profileView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is this binding's only dirty bit. executeBindings tests no bits, so any
                // nonzero value just keeps hasPendingBindings true until the next executeBindings
                // runs.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 under the same lock that invalidateAll uses makes hasPendingBindings
            // return false until the next invalidate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
