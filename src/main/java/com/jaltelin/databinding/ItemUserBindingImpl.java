/*
 * Binds a ChatThread to a user row. The sender photo goes to a circular image view through a
 * Glide-based adapter, and the sender name goes to a text view. setThread and invalidateAll set
 * bits in mDirtyFlags under the object lock and ask for a rebind. executeBindings later takes and
 * clears those bits and pushes the thread's values into the views. The views are resolved once in
 * the constructor from the five-slot array that mapBindings fills.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltelin.R;

public class ItemUserBindingImpl extends ItemUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views with plain ids are listed here. They land in slots 3 and 4 of the bindings
        // array, which the private constructor passes to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buyerLayout, 3);
        sViewsWithIds.put(R.id.settings_separator, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView1;

    public ItemUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.RadioButton) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each mapped view's tag is reset to null, and the root is then tagged with this binding
        // under the dataBinding id.
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.userItem.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This runs after the field initializer of mDirtyFlags, so the all-ones start value
        // becomes 0x2. The first pass still binds, because 0x2 & 0x3 is nonzero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still passes the 0x3 check in executeBindings, so every view is
                // rewritten even when no thread has been set.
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
        // Any id other than 21 is ignored and reported back as false. The same id is passed to
        // notifyPropertyChanged in setThread.
        if (21 == variableId) {
            setThread((com.jaltelin.messages.models.ChatThread) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThread(@Nullable com.jaltelin.messages.models.ChatThread Thread) {
        // The field is written before the flag is set, so a pass that sees bit 0x1 reads the new
        // thread.
        this.mThread = Thread;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared in one locked step. A setThread that arrives mid-pass
            // sets its bit again and triggers another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        com.jaltelin.messages.models.ChatThread thread = this.mThread;
        java.lang.String threadSenderPhoto = null;
        java.lang.String threadSenderName = null;

        // For example, after a lone setThread the flags are 0x1, and 0x1 & 0x3 = 1, so the values
        // are read. A null thread leaves both strings null, and they are still written to the
        // views below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (thread != null) {
                    // read thread.senderPhoto
                    threadSenderPhoto = thread.getSenderPhoto();
                    // read thread.senderName
                    threadSenderName = thread.getSenderName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.jaltelin.buy.bindings.GlideBindingAdaptersKt.setProfileImage(this.mboundView1, threadSenderPhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userItem, threadSenderName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): thread
        flag 1 (0x2L): null
    flag mapping end*/
}
