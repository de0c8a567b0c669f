/*
 * Binds the vehicle-options dialog layout. A static table gives eight view ids the slots 1 to 8,
 * and the constructor lets mapBindings fill a nine-slot array from the inflated tree; it then
 * hands the typed views to the superclass and keeps slot 0, the CoordinatorLayout, as mboundView0.
 * One long, mDirtyFlags, read and written while holding the instance lock, records whether a
 * rebind is pending: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it. The only variable setVariable accepts is the IPostPhotoFragment
 * handler, which it passes to setIPostPhotoFragment.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltelin.R;

public class DialogVehicleOptionsBindingImpl extends DialogVehicleOptionsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry pairs a view id with its index in the bindings array, and the constructor's
        // casts read those exact indices, so changing a slot here means changing the matching cast
        // below.
        sViewsWithIds.put(R.id.ggg, 1);
        sViewsWithIds.put(R.id.swip_to_fullscreen, 2);
        sViewsWithIds.put(R.id.close_dialog, 3);
        sViewsWithIds.put(R.id.dialogTitle, 4);
        sViewsWithIds.put(R.id.list_view_vehicles_years, 5);
        sViewsWithIds.put(R.id.edit_text_fuel_other_layout, 6);
        sViewsWithIds.put(R.id.edit_text_fuel_other, 7);
        sViewsWithIds.put(R.id.doneBtn, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public DialogVehicleOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the array size: slot 0 plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogVehicleOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass parameter order, not slot order, so bindings[3]
        // (close_dialog) comes first and bindings[1] (ggg) sixth; the 0 is the local field count,
        // so no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ListView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Once mapping has located this view, its tag is no longer needed and is cleared.
        this.mboundView0.setTag(null);
        // Storing the binding under the dataBinding tag lets the library return this instance for
        // the same root view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty right after construction so a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets it to zero.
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
        // 9 is the variable id of the IPostPhotoFragment variable
        if (9 == variableId) {
            setIPostPhotoFragment((com.jaltelin.sell.interfaces.IPostPhotoFragment) variable);
        }
        else {
            // Unknown ids are reported as not set by returning false, leaving the handler
            // unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIPostPhotoFragment(@Nullable com.jaltelin.sell.interfaces.IPostPhotoFragment IPostPhotoFragment) {
        // Only stores the reference in the inherited mPostPhotoFragment field; nothing in this
        // class reads it back.
        this.mPostPhotoFragment = IPostPhotoFragment;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound here, so a binding pass consists only of clearing the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
