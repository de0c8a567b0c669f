/*
 * Implements the choose-image-tags dialog binding. The constructor maps a CoordinatorLayout root
 * and four id'd views into a 5-slot array, gives the views to the superclass and keeps the root
 * privately. setVariable sends one id to setIPostPhotoFragment, which only stores the reference.
 * The dirty flag is set by invalidateAll and cleared by executeBindings, which binds nothing to
 * the views.
 */
package com.jaltelin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltelin.R;
import com.jaltelin.sell.interfaces.IPostPhotoFragment;

public class DialogChooseImageTagsBindingImpl extends DialogChooseImageTagsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root view has no id in sViewsWithIds, so it comes from slot 0 and is held here rather
     * than in a superclass field.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Starts as -1 so a new binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    public DialogChooseImageTagsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 5 slots: the root in slot 0 and four id'd views in slots 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogChooseImageTagsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in parameter order: 3, 1, 4, 2.
        super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[3], (android.widget.LinearLayout) bindings[1], (android.widget.ListView) bindings[4], (android.widget.ImageView) bindings[2]);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's plain tag once the mapping is done with it.
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs only after mboundView0 and the root tag are set, so the first rebind sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value is pending. Here the value is 2.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 9 is the only one accepted. Any other id leaves the reference unchanged and returns
        // false.
        if (9 == variableId) {
            setIPostPhotoFragment((com.jaltelin.sell.interfaces.IPostPhotoFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIPostPhotoFragment(@Nullable com.jaltelin.sell.interfaces.IPostPhotoFragment iPostPhotoFragment) {
        // Stores the reference without marking dirty or requesting a rebind.
        this.mIPostPhotoFragment = iPostPhotoFragment;
    }
    static {
        sIncludes = null;
        // Indices here must match the bindings slots cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ggg, 1);
        sViewsWithIds.put(R.id.swip_to_fullscreen, 2);
        sViewsWithIds.put(R.id.close_dialog, 3);
        sViewsWithIds.put(R.id.list_view_image_tags, 4);
    }

}
