/*
 * Implements the change-photo-options dialog binding. The constructor maps the ScrollView root and
 * seven id'd views into an 8-slot array and hands them to the superclass. A single dirty flag
 * tracks pending work. setVariable routes one variable id to setProfileViewModel, which only
 * stores the model. executeBindings sets no view properties and only clears the flag.
 */
package com.jaltelin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltelin.R;
import com.jaltelin.profile.viewmodel.ProfileViewModel;

public class DialogChangePhotoOptionsBindingImpl extends DialogChangePhotoOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts as -1 so the binding is pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public DialogChangePhotoOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 8 slots: slot 0 for the root plus ids 1 to 7 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogChangePhotoOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the ScrollView root itself, passed as profileView, so this class keeps no
        // separate root field. The remaining slots are reordered to fit the superclass parameters,
        // for example slot 4 before slot 1.
        super(bindingComponent, root, 0, (android.view.View) bindings[4], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[7], (android.view.View) bindings[6], (android.widget.TextView) bindings[3], (android.view.View) bindings[5], (android.widget.TextView) bindings[2], (android.widget.ScrollView) bindings[0]);
        // Clears the root's plain tag through the profileView field, since the root and
        // profileView are the same view.
        this.profileView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
            // Any nonzero value makes hasPendingBindings true. Here the value is 2.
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
        // Only id 17 is handled. Any other id returns false, so the caller can tell the variable
        // was not taken.
        if (17 == variableId) {
            setProfileViewModel((ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfileViewModel(@Nullable ProfileViewModel ProfileViewModel) {
        // Stores the model without setting mDirtyFlags or requesting a rebind. Setting a new model
        // alone schedules no binding pass.
        this.mProfileViewModel = ProfileViewModel;
    }
    static {
        sIncludes = null;
        // Slot numbers here must stay in step with the bindings indices used in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_title, 1);
        sViewsWithIds.put(R.id.gallery_title, 2);
        sViewsWithIds.put(R.id.delete_title, 3);
        sViewsWithIds.put(R.id.camera_separator, 4);
        sViewsWithIds.put(R.id.gallery_separator, 5);
        sViewsWithIds.put(R.id.delete_separator, 6);
        sViewsWithIds.put(R.id.copy_title, 7);
    }

}
