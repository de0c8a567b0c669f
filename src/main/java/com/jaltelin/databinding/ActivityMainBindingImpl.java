/*
 * Provides the concrete binding for activity_main. The public constructor gathers the layout's
 * views into a four-slot array, and the private one hands them to the parent fields, tags the root
 * with this binding and marks it dirty. The layout has no variables or observed fields, so
 * executeBindings only clears the dirty flags. Every access to the dirty flags is synchronized on
 * this.
 */
package com.jaltelin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaltelin.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set and is replaced by 1 in invalidateAll and by 0 after
     * executeBindings. Any non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    static {
        // Slots 1 to 3 are taken by these ids, and slot 0 is left for the root view, which
        // rootLayout later reads.
        sViewsWithIds.put(R.id.snackbarCoordinatorLayout, 1);
        sViewsWithIds.put(R.id.snackbarErrorCoordinatorLayout, 2);
        sViewsWithIds.put(R.id.bottomNavigationView, 3);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The array size of 4 must cover the highest slot index in sViewsWithIds, which is 3, plus
        // the root in slot 0.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // No expressions need evaluating, so binding consists only of marking the state clean.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ActivityMainBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (BottomNavigationView) bindings[3], (CoordinatorLayout) bindings[0], (CoordinatorLayout) bindings[1], (CoordinatorLayout) bindings[2]);
        // Clears the tag that the layout put on the root so the binding machinery can use that tag
        // slot.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so later lookups on this
        // view return this same object.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Must run after the fields are set, because it schedules a rebind through requestRebind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Stores nothing and returns true for any variable id.
        return true;
    }
}
