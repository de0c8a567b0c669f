/*
 * Binds the choose-location dialog layout to a click handler. The constructor maps the inflated
 * view tree into an array of views, hands the typed views to the superclass, tags the root with
 * this binding and marks everything dirty. Setting the handler sets a dirty bit and requests a
 * rebind. executeBindings later consumes the bits under the lock and gives the location button a
 * click listener that forwards clicks to the handler. The location-activity variable is only
 * stored.
 */
package com.jaltelin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltelin.R;

public class DialogChooseLocationBindingImpl extends DialogChooseLocationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2–5 hold views looked up by id. Slot 0 (the root) and slot 1 (the location button)
        // are not listed here, so they come from the layout's binding tags, which the constructor
        // then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_dialog, 2);
        sViewsWithIds.put(R.id.title_view, 3);
        sViewsWithIds.put(R.id.edit_text_zip_code_layout, 4);
        sViewsWithIds.put(R.id.edit_text_zip_code, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mHandlerOnHandleSaveClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogChooseLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 covers slots 0–5, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogChooseLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag the layout used to mark these views for binding.
        this.buttonGetLocation.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root with this binding lets the library find the existing binding for this
        // view instead of creating another one.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the whole binding dirty so the first pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything. It overwrites the initial all-ones value, so
                // only defined bits remain.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the 0x4 left by invalidateAll until
        // executeBindings runs.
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
        // Variable ids are plain integers. An unknown id leaves the fields untouched and returns
        // false, so the caller knows this layout has no such variable.
        if (5 == variableId) {
            setILocationActivity((com.jaltelin.common.location.interfaces.ILocationActivity) variable);
        }
        else if (4 == variableId) {
            setHandler((com.jaltelin.utils.ChooseZipCodeDialog.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setILocationActivity(@Nullable com.jaltelin.common.location.interfaces.ILocationActivity ILocationActivity) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mILocationActivity = ILocationActivity;
    }

    @Override
    public void setHandler(@Nullable com.jaltelin.utils.ChooseZipCodeDialog.EventHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 records a handler change. The update holds the binding's lock because
            // executeBindings reads and clears the flags under the same lock.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers using the same id 4 that setVariable maps to the handler, then
        // schedules executeBindings.
        notifyPropertyChanged(4);
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is told there are 0 local fields, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing the flags inside the lock means a setter running during this
            // pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltelin.utils.ChooseZipCodeDialog.EventHandler handler = this.mHandler;
        android.view.View.OnClickListener handlerOnHandleSaveClickAndroidViewViewOnClickListener = null;

        // Mask 0x6 covers a handler change (0x2) and a full rebind (0x4). For example, after
        // setHandler alone the flags are 0x2, and 0x2 & 0x6 is nonzero, so the listener is
        // rebuilt.
        if ((dirtyFlags & 0x6L) != 0) {


                // One OnClickListenerImpl is created lazily and reused, and setValue swaps in the
                // new handler. With a null handler the local stays null, so the button's click
                // listener is cleared.
                if (handler != null) {
                    // read handler::onHandleSaveClick
                    handlerOnHandleSaveClickAndroidViewViewOnClickListener = (((mHandlerOnHandleSaveClickAndroidViewViewOnClickListener == null) ? (mHandlerOnHandleSaveClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnHandleSaveClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }


        if ((dirtyFlags & 0x6L) != 0) {

            this.buttonGetLocation.setOnClickListener(handlerOnHandleSaveClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler each click is forwarded to, together with the clicked view.
         */
        private com.jaltelin.utils.ChooseZipCodeDialog.EventHandler value;
        public OnClickListenerImpl setValue(com.jaltelin.utils.ChooseZipCodeDialog.EventHandler value) {
            this.value = value;
            // Returns null rather than this for a null handler, so the caller installs no listener
            // in that case.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHandleSaveClick(arg0); 
        }
    }
}
