/*
 * Concrete binding for hits_item that wires up the views but binds no data. The static table maps
 * view IDs to slots in the array that mapBindings fills from the root, and the private constructor
 * casts each slot into the matching field of the parent class. With no variables in the layout,
 * the dirty-flag methods only track whether a rebind was requested and executeBindings just clears
 * the flag.
 */
package com.jaltelin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.jaltelin.R;

public class HitsItemBindingImpl extends HitsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 are views found by ID; slot 0 holds the layout root, which becomes the hit
        // field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_image_card, 1);
        sViewsWithIds.put(R.id.product_image, 2);
        sViewsWithIds.put(R.id.distance, 3);
        sViewsWithIds.put(R.id.product_name, 4);
        sViewsWithIds.put(R.id.currency, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.time_ago_label, 7);
        sViewsWithIds.put(R.id.time_ago, 8);
    }

    /**
     * The local field count is 0, so no observable field is ever registered and there is no change
     * to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    public HitsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array: the root plus the eight ID entries in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HitsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order; e.g. currency comes
        // from slot 5 and distance from slot 3, matching the table above.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[6]
            , (ImageView) bindings[2]
            , (MaterialCardView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            );
        // Clears the root's existing tag; the next line then stores this binding under the
        // separate data-binding tag key.
        this.hit.setTag(null);
        // Storing the binding on the root lets later bind or DataBindingUtil.getBinding calls on
        // this view return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class sets; any non-zero value means a rebind is
                // pending.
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
        // Accepts any ID and stores nothing, as the layout has no variables to assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    // non-zero while a rebind is pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
