/*
 * Concrete binding for the discover layout. A static table maps view ids to slots in a 44-entry
 * array, mapBindings walks the inflated tree to fill those slots, and the private constructor
 * casts each slot into the parent's typed fields. A dirty-flag word, guarded by synchronizing on
 * this, records whether a rebind is pending. invalidateAll sets the flag and schedules a rebind,
 * and executeBindings clears it. No variables or observed fields are wired in, so a rebind does
 * nothing but reset the flag.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltelin.R;

public class FragmentDiscoverBindingImpl extends FragmentDiscoverBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes into the bindings array. Slot 0 has no
        // entry here because it holds the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362817, 1);
        // Unqualified R ids here resolve through the imported R class. The other named ids are
        // qualified with com.jaltelin.R.
        sViewsWithIds.put(R.id.action_bar, 2);
        sViewsWithIds.put(2131361986, 3);
        sViewsWithIds.put(2131362015, 4);
        sViewsWithIds.put(2131362016, 5);
        sViewsWithIds.put(2131361985, 6);
        sViewsWithIds.put(2131362314, 7);
        sViewsWithIds.put(2131362312, 8);
        sViewsWithIds.put(2131361856, 9);
        sViewsWithIds.put(R.id.action_bar_title, 10);
        sViewsWithIds.put(com.jaltelin.R.id.action_bar_subTitle, 11);
        sViewsWithIds.put(com.jaltelin.R.id.messages_menu_layout, 12);
        sViewsWithIds.put(com.jaltelin.R.id.action_search_relativeLayout, 13);
        sViewsWithIds.put(2131361873, 14);
        sViewsWithIds.put(com.jaltelin.R.id.action_category_relativeLayout, 15);
        sViewsWithIds.put(2131361862, 16);
        sViewsWithIds.put(2131362930, 17);
        sViewsWithIds.put(com.jaltelin.R.id.nearMeButton, 18);
        sViewsWithIds.put(com.jaltelin.R.id.newestFirstButton, 19);
        sViewsWithIds.put(com.jaltelin.R.id.viewOnMapButton, 20);
        sViewsWithIds.put(com.jaltelin.R.id.swipe_container, 21);
        sViewsWithIds.put(2131362116, 22);
        sViewsWithIds.put(com.jaltelin.R.id.discoverMapView, 23);
        sViewsWithIds.put(2131362663, 24);
        sViewsWithIds.put(2131362964, 25);
        sViewsWithIds.put(2131362861, 26);
        sViewsWithIds.put(2131362862, 27);
        sViewsWithIds.put(2131362524, 28);
        sViewsWithIds.put(2131362525, 29);
        sViewsWithIds.put(2131362523, 30);
        sViewsWithIds.put(2131362338, 31);
        sViewsWithIds.put(2131362003, 32);
        sViewsWithIds.put(2131362627, 33);
        sViewsWithIds.put(2131361973, 34);
        sViewsWithIds.put(2131362632, 35);
        sViewsWithIds.put(2131362638, 36);
        sViewsWithIds.put(2131362636, 37);
        sViewsWithIds.put(2131362628, 38);
        sViewsWithIds.put(com.jaltelin.R.id.location_icon, 39);
        sViewsWithIds.put(2131362424, 40);
        sViewsWithIds.put(2131362998, 41);
        sViewsWithIds.put(2131362922, 42);
        sViewsWithIds.put(2131362419, 43);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDiscoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 slots: slot 0 for the root plus the 43 id-mapped views, matching the highest index,
        // 43, in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which fits onFieldChange observing nothing. Each argument is the
        // slot registered for its view: R.id.action_bar was put at 2, so bindings[2] becomes
        // actionBar, and action_bar_title was put at 10, so bindings[10] becomes actionBarTitle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageButton) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[32]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (com.google.android.gms.maps.MapView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (android.widget.ProgressBar) bindings[43]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (com.google.android.material.card.MaterialCardView) bindings[33]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageButton) bindings[27]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[21]
            , (android.widget.TextView) bindings[42]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.RadioButton) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[25]
            , (android.widget.TextView) bindings[41]
            );
        // The root layout comes from slot 0 and is kept here, since the parent class has no field
        // for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's view tag once its views have been mapped.
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Requests the first rebind right after construction.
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
            // Any nonzero bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing: the id and value are ignored, and every call returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, executing only clears the flags. hasPendingBindings
        // then reports false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones. The constructor's invalidateAll narrows it to the single bit 0x1 before
     * any rebind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
