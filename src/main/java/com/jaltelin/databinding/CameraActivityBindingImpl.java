/*
 * Ties the camera activity layout to its binding object. The public constructor resolves the view
 * tree into a 21-slot array with mapBindings and the id table, and the private constructor passes
 * those slots to the superclass's view fields. The layout declares no variables, so
 * executeBindings, hasPendingBindings and invalidateAll only manage one dirty flag: invalidateAll
 * sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is nonzero.
 */
package com.jaltelin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltelin.R;

public class CameraActivityBindingImpl extends CameraActivityBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no nested
     * bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root
     * RelativeLayout, so the ids fill slots 1 to 20.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar_root, 1);
        sViewsWithIds.put(R.id.action_bar_title, 2);
        sViewsWithIds.put(com.jaltelin.R.id.action_bar_subTitle, 3);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment, 4);
        sViewsWithIds.put(com.jaltelin.R.id.fragmentCameraActivity, 5);
        sViewsWithIds.put(com.jaltelin.R.id.takePhoto, 6);
        sViewsWithIds.put(com.jaltelin.R.id.selected_image, 7);
        sViewsWithIds.put(com.jaltelin.R.id.sendLayout, 8);
        sViewsWithIds.put(com.jaltelin.R.id.buttons, 9);
        sViewsWithIds.put(com.jaltelin.R.id.relativeLayoutDeletePhoto, 10);
        sViewsWithIds.put(com.jaltelin.R.id.deletePhoto, 11);
        sViewsWithIds.put(com.jaltelin.R.id.relativeLayoutAddPhoto, 12);
        sViewsWithIds.put(com.jaltelin.R.id.addPhoto, 13);
        sViewsWithIds.put(com.jaltelin.R.id.relativeLayoutEditPhoto, 14);
        sViewsWithIds.put(com.jaltelin.R.id.editPhoto, 15);
        sViewsWithIds.put(com.jaltelin.R.id.relativeLayoutSavePhoto, 16);
        sViewsWithIds.put(com.jaltelin.R.id.savePhoto, 17);
        sViewsWithIds.put(com.jaltelin.R.id.mediaList, 18);
        sViewsWithIds.put(com.jaltelin.R.id.viewFinder, 19);
        sViewsWithIds.put(com.jaltelin.R.id.thumbnail_layout, 20);
    }

    /**
     * Starts as -1, with all bits set, so a binding counts as pending even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CameraActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 21 is root slot 0 plus the highest index 20 in sViewsWithIds. Adding an
        // id to the table without raising this count would leave its slot outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private CameraActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, slot 3
        // (action_bar_subTitle) is passed before slot 2 (action_bar_title), and slot 20 is passed
        // before slots 6 and 19. The 0 is the local field count, since nothing observable is
        // tracked.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.ImageButton) bindings[13], (android.widget.LinearLayout) bindings[9], (android.widget.RelativeLayout) bindings[4], (ImageButton) bindings[5], (android.widget.ImageButton) bindings[11], (android.widget.ImageButton) bindings[15], (androidx.recyclerview.widget.RecyclerView) bindings[18], (android.widget.RelativeLayout) bindings[12], (android.widget.RelativeLayout) bindings[10], (android.widget.RelativeLayout) bindings[14], (android.widget.RelativeLayout) bindings[16], (android.widget.ImageButton) bindings[17], (android.widget.ImageView) bindings[7], (android.widget.LinearLayout) bindings[8], (CoordinatorLayout) bindings[20], (android.widget.ImageButton) bindings[6], (androidx.camera.view.PreviewView) bindings[19]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's plain tag, which the binding does not read after mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root under the data binding id, so a later lookup on that
        // view returns this instance instead of creating a new one.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first binding pass as soon as the object is built.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound from variables, so running the bindings only marks the state clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read is synchronized on this, matching the writers, so a flag set on another
            // thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only dirty bit (value 1). requestRebind runs outside the lock so scheduling
            // never holds the monitor.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Returns false because no observable fields are registered, so no change can make this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id while storing nothing, because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

}
