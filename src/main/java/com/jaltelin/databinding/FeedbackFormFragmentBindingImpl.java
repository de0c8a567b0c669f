/*
 * Implements the feedback form binding. A static table gives the layout's 31 id-bearing views the
 * slots 1 to 31, and mapBindings fills a 32-slot array from the inflated tree. The private
 * constructor then casts each slot to its view type and passes the views to the superclass in its
 * parameter order, keeping slot 0, the root ConstraintLayout, as mboundView0. No variables or
 * observable fields take part, so the only state is mDirtyFlags, accessed under the instance lock:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltelin.R;

public class FeedbackFormFragmentBindingImpl extends FeedbackFormFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are the indices the constructor reads below. Putting the same id twice into
        // a SparseIntArray keeps only the last slot, and moving a slot means moving the matching
        // cast.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.action_bar_title, 2);
        sViewsWithIds.put(com.jaltelin.R.id.action_bar_subTitle, 3);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment, 4);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment_icon, 5);
        sViewsWithIds.put(com.jaltelin.R.id.rootLeyaut, 6);
        // Slot 7 becomes the superclass field jalteLinCard.
        sViewsWithIds.put(com.jaltelin.R.id.listed_near_me_card, 7);
        sViewsWithIds.put(com.jaltelin.R.id.app_linyarLayout, 8);
        sViewsWithIds.put(com.jaltelin.R.id.feedback_description, 9);
        sViewsWithIds.put(com.jaltelin.R.id.feedback_type_card, 10);
        sViewsWithIds.put(com.jaltelin.R.id.feedback_type_linyarLayout, 11);
        sViewsWithIds.put(com.jaltelin.R.id.feedback_type, 12);
        sViewsWithIds.put(com.jaltelin.R.id.feedback_group, 13);
        sViewsWithIds.put(com.jaltelin.R.id.comments, 14);
        sViewsWithIds.put(com.jaltelin.R.id.questions, 15);
        sViewsWithIds.put(com.jaltelin.R.id.bug_reports, 16);
        sViewsWithIds.put(com.jaltelin.R.id.feature_request, 17);
        sViewsWithIds.put(com.jaltelin.R.id.other, 18);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_other_layout, 19);
        sViewsWithIds.put(com.jaltelin.R.id.editText_other, 20);
        sViewsWithIds.put(com.jaltelin.R.id.feedback_card, 21);
        sViewsWithIds.put(com.jaltelin.R.id.feedback_linyarLayout, 22);
        sViewsWithIds.put(com.jaltelin.R.id.feedback, 23);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_feedback_layout, 24);
        sViewsWithIds.put(com.jaltelin.R.id.feedback_answer, 25);
        sViewsWithIds.put(com.jaltelin.R.id.suggestions_card, 26);
        sViewsWithIds.put(com.jaltelin.R.id.suggestions_linyarLayout, 27);
        sViewsWithIds.put(com.jaltelin.R.id.suggestions_title, 28);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_suggestions_layout, 29);
        sViewsWithIds.put(com.jaltelin.R.id.editText_suggestions, 30);
        sViewsWithIds.put(com.jaltelin.R.id.submit_feedback, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FeedbackFormFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 covers slot 0 plus the 31 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FeedbackFormFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot numbers jump around: actionBar
        // is bindings[1], actionBarSubTitle bindings[3] and actionBarTitle bindings[2]. A cast
        // throws ClassCastException if the view in a slot has another type.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.RadioButton) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (com.google.android.material.card.MaterialCardView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (com.google.android.material.card.MaterialCardView) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            );
        // Slot 0 is the layout's own top view, held here because no superclass field takes it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stored under the dataBinding tag so the library can later return this instance for the
        // same root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty so a first pass is scheduled after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; 0x1L is the only flag this class sets.
                mDirtyFlags = 0x1L;
        }
        // requestRebind leaves it to the library to schedule executeBindings rather than running
        // the pass immediately.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is zero, so there are no observed fields whose change could need a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This class binds no expressions, so clearing the flag is the entire pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
