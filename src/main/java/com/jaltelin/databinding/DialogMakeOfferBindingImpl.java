/*
 * Concrete make-offer dialog binding that routes send-offer clicks to the current handler. The
 * constructor maps the view tree into seven slots, clears binding tags, tags the root with this
 * binding and creates one click callback carrying source id 1. executeBindings attaches that
 * callback to the send button only on a full rebind (bit 0x4). Because a click reads the handler
 * field at that moment, a later setHandler takes effect without reattaching anything. A click with
 * no handler set does nothing.
 */
package com.jaltelin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltelin.R;

public class DialogMakeOfferBindingImpl extends DialogMakeOfferBinding implements com.jaltelin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2–6 are found by id. The root (slot 0) and the send button (slot 1) come from the
        // layout's binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.close_dialog, 2);
        sViewsWithIds.put(R.id.title_view, 3);
        sViewsWithIds.put(R.id.edit_text_offer_layout, 4);
        sViewsWithIds.put(R.id.editTextOfferPrice, 5);
        sViewsWithIds.put(R.id.editTextCurrencyCode, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click callback of the send offer button
    @Nullable
    private final View.OnClickListener mSendOfferCallback;

    public DialogMakeOfferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0–6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogMakeOfferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendOffer.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mSendOfferCallback = new com.jaltelin.generated.callback.OnClickListener(this, 1);
        // The callback must exist before this first pass, because executeBindings attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means a full rebind, and it is the only bit that makes executeBindings
                // attach the listener.
                mDirtyFlags = 0x4L;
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
        // Id 6 maps to the make-offer interface and id 4 to the handler; any other id returns
        // false.
        if (6 == variableId) {
            setIMakeOfferActivity((com.jaltelin.dialog.IMakeOffer) variable);
        }
        else if (4 == variableId) {
            setHandler((com.jaltelin.dialog.MakeOfferDialog.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.jaltelin.dialog.MakeOfferDialog.EventHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x2 records the handler change, but executeBindings tests only 0x4. The send
            // button keeps the same callback and sees the new handler through the field at click
            // time.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers under id 4, the handler's id in setVariable, then schedules a pass.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setIMakeOfferActivity(@Nullable com.jaltelin.dialog.IMakeOffer IMakeOfferActivity) {
        // Only stores the value; no dirty bit or rebind follows.
        this.iMakeOfferActivity = IMakeOfferActivity;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock keeps any bits set by a concurrent setter for the
            // next pass.
            mDirtyFlags = 0;
        }

        // For example, after setHandler alone the flags are 0x2, and 0x2 & 0x4 is 0, so this pass
        // leaves the listener as it is.
        if ((dirtyFlags & 0x4L) != 0) {

            this.sendOffer.setOnClickListener(mSendOfferCallback);
        }
    }


    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.jaltelin.dialog.MakeOfferDialog.EventHandler handler = this.handler;



        // The field is read once into a local, so a concurrent setHandler cannot make it null
        // between the check and the call. sourceId is ignored because the only callback created
        // has id 1.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.onHandleSaveClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
