/*
 * Concrete binding for the sliding tabs layout that only collects views. mapBindings fills an
 * array of 8, with the root at index 0 and the seven id-bearing views at 1 to 7. The constructor
 * casts them into the superclass fields. No variables or observed fields exist, so setVariable,
 * onFieldChange and executeBindings have nothing to apply and only manage the single dirty flag.
 */
package com.jaltelin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.jaltelin.R;
import com.jaltelin.sell.views.SlidingTabLayout;

public class FragmentPostSlidingTabsBindingImpl extends FragmentPostSlidingTabsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 7 here must match the casts in the private constructor; the title sits at 2
        // and the subtitle at 3, which the constructor passes in subtitle-then-title order.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.action_bar_title, 2);
        sViewsWithIds.put(com.jaltelin.R.id.action_bar_subTitle, 3);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment, 4);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment_icon, 5);
        sViewsWithIds.put(com.jaltelin.R.id.sliding_tabs, 6);
        sViewsWithIds.put(com.jaltelin.R.id.sliding_tabs_viewpager, 7);
    }
    @NonNull
    private final LinearLayout rootView;

    public FragmentPostSlidingTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the length of the bindings array: the root plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPostSlidingTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so no field change can reach onFieldChange.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[4]
            , (ImageButton) bindings[5]
            , (SlidingTabLayout) bindings[6]
            , (ViewPager) bindings[7]
            );
        // Index 0 is the layout's root, cast to LinearLayout and cleared of its mapping tag.
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag; setting it makes hasPendingBindings report true until
                // executeBindings clears it.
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
        // Reports true for every id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind, since no view here depends on data.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
