/*
 * Concrete binding for the terms-of-service layout with no variables or observed data: it maps the
 * layout's views into the base class fields and keeps only the dirty-flag bookkeeping.
 * invalidateAll sets one bit and requests a rebind, and executeBindings just clears it, because no
 * view takes a value from data.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltelin.R;

public class ActivityTermsOfServiceBindingImpl extends ActivityTermsOfServiceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 of the 7-slot bindings array come from these ids; slot 0 is the root
        // RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.action_bar_title, 2);
        sViewsWithIds.put(com.jaltelin.R.id.action_bar_subTitle, 3);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment, 4);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment_icon, 5);
        sViewsWithIds.put(com.jaltelin.R.id.webview, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // runtime designated vars
    private long mDirtyFlags = -1L;

    public ActivityTermsOfServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTermsOfServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares zero local fields, so nothing is registered for observation and onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.webkit.WebView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        // Clearing the flags is all a pass does; hasPendingBindings is then false until
        // invalidateAll sets 0x1 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
