/*
 * Concrete binding for the sign-in info dialog that turns the handler variable into a click
 * listener on buttonUpdate. Setting the handler stores it, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x4. executeBindings snapshots and clears the flags under
 * the lock. When either bit is set, it either points one reused OnClickListenerImpl at the current
 * handler and installs it, or installs null when there is no handler. The ISignInInfo variable is
 * only stored.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltelin.R;

public class DialogSignInInfoBindingImpl extends DialogSignInInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 has no entry here, because buttonUpdate reaches it through the binding tag on the
        // view, since it carries a bound expression. Slot 0 is the root, so the array needs 10
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name_title, 2);
        sViewsWithIds.put(R.id.close_dialog, 3);
        sViewsWithIds.put(R.id.title_view, 4);
        sViewsWithIds.put(R.id.edit_username_text_layout, 5);
        sViewsWithIds.put(R.id.edit_username_text, 6);
        sViewsWithIds.put(R.id.email_title, 7);
        sViewsWithIds.put(R.id.edit_email_text_layout, 8);
        sViewsWithIds.put(R.id.edit_email_text, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mHandlerOnHandleSaveClickAndroidViewViewOnClickListener;

    public DialogSignInInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogSignInInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments use field-name order, not slot order. For example, editEmailText comes third
        // but lives in slot 9.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tag through which mapBindings placed buttonUpdate in slot 1.
        this.buttonUpdate.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It differs from the handler bit 0x1, but both
                // fall inside the 0x5 mask, so a full invalidate still reinstalls the click
                // listener.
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
        // Ids 4 and 11 select the handler and the ISignInInfo. Any other id returns false.
        if (4 == variableId) {
            setHandler((com.jaltelin.main.dialogs.SignInInfoDialog.EventHandler) variable);
        }
        else if (11 == variableId) {
            setISignInInfo((com.jaltelin.main.interfaces.ISignInInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.jaltelin.main.dialogs.SignInInfoDialog.EventHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // OR keeps bits already pending. For example, an invalidate that has not run yet gives
            // 0x4 | 0x1 = 0x5.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners that id 4 changed, the same id setVariable uses for the
        // handler.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setISignInInfo(@Nullable com.jaltelin.main.interfaces.ISignInInfo SignInInfo) {
        this.mSignInInfo = SignInInfo;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        android.view.View.OnClickListener handlerOnHandleSaveClickAndroidViewViewOnClickListener = null;
        synchronized(this) {
            // Copying and then clearing under the lock means a setter running meanwhile sets bits
            // for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltelin.main.dialogs.SignInInfoDialog.EventHandler handler = mHandler;
        // The 0x5 mask covers the handler bit 0x1 and the invalidate bit 0x4. For example, right
        // after construction the flags are 0x4, and 0x4 & 0x5 = 0x4, so this block runs.
        if ((dirtyFlags & 0x5L) != 0) {

            if (handler != null) {
                // With a non-null handler, setValue returns the listener itself, so a single
                // instance is created once and reused across binds.
                handlerOnHandleSaveClickAndroidViewViewOnClickListener = (((mHandlerOnHandleSaveClickAndroidViewViewOnClickListener == null) ? (mHandlerOnHandleSaveClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnHandleSaveClickAndroidViewViewOnClickListener).setValue(handler));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs even when the handler is null, and installing null then removes any earlier
            // listener from the button.
            this.buttonUpdate.setOnClickListener(handlerOnHandleSaveClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.jaltelin.main.dialogs.SignInInfoDialog.EventHandler value;
        /**
         * Returns null for a null value, so the caller installs no listener rather than one that
         * would fail on click.
         */
        public OnClickListenerImpl setValue(com.jaltelin.main.dialogs.SignInInfoDialog.EventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the handler set by the latest bind. The clicked view is passed through to
            // it.
            this.value.onHandleSaveClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
