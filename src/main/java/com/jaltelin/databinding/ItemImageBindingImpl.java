/*
 * Loads an image from a URL string into the ImageView inside a card. setImageUrl stores the URL
 * and sets bit 0x1 of mDirtyFlags, invalidateAll sets bit 0x2, and both request a rebind. When the
 * rebind runs, executeBindings takes and clears the flags under the object lock. If either bit was
 * set, it passes the URL to the Glide adapter's setImage. The root view is tagged with this
 * binding so the binding can be found from the view later.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.library.R;

public class ItemImageBindingImpl extends ItemImageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the layout's tagged views: slot 0 is the card
        // and slot 1 the image, which the casts in the next constructor rely on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.cardViewHome.setTag(null);
        this.image.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the id that is also passed to notifyPropertyChanged is accepted. For any other id
        // nothing is stored and false is returned.
        if (12 == variableId) {
            setImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step. A setter that runs while binding
            // is in progress sets its bit again and gets another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String imageUrl = this.mImageUrl;

            // Example: after setImageUrl alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so setImage
            // runs. With flags at 0 the call is skipped.
            if ((dirtyFlags & 0x3L) != 0) {

                    com.jaltelin.buy.bindings.GlideBindingAdaptersKt.setImage(this.image, imageUrl);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): null
    flag mapping end*/
}
