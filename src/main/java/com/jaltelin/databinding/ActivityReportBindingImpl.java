/*
 * Connects the report screen layout to a ReportViewModel: six LiveData fields supply the title,
 * subtitle, question, image and details text, and also decide whether the comment controls are
 * shown. The details EditText writes back into the model, and the report button passes the typed
 * text to it. Each LiveData change or model swap sets a bit in mDirtyFlags, through onFieldChange
 * or setReportViewModel, and requests a rebind. executeBindings later takes and clears those bits
 * and refreshes only the views whose masks they hit. The flags are read and written only under
 * this object's lock.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltelin.R;
import com.jaltelin.BR;

public class ActivityReportBindingImpl extends ActivityReportBinding implements com.jaltelin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view ids that carry no binding expression to fixed slots 8 to 13 of the bindings
     * array; slots 0 to 7 hold the root and the views with expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 8);
        sViewsWithIds.put(R.id.action_bar_title, 9);
        sViewsWithIds.put(com.jaltelin.R.id.action_bar_subTitle, 10);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment, 11);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment_icon, 12);
        sViewsWithIds.put(com.jaltelin.R.id.report_separator, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback27;
    /**
     * Two-way path for the details text: on each text change it reads the EditText's current
     * string and stores it in reportViewModel.details. Nothing is written when no view model is
     * set or its details LiveData is null, so the edits then stay only in the view.
     */
    private InverseBindingListener editTextReportandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of reportViewModel.details.getValue()
            //         is reportViewModel.details.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editTextReport);
            // localize variables for thread safety
            // reportViewModel != null
            boolean reportViewModelJavaLangObjectNull = false;
            // reportViewModel.details
            androidx.lifecycle.MutableLiveData<java.lang.String> reportViewModelDetails = null;
            // reportViewModel
            com.jaltelin.common.report.viewmodel.ReportViewModel reportViewModel = mReportViewModel;
            // reportViewModel.details != null
            boolean reportViewModelDetailsJavaLangObjectNull = false;
            // reportViewModel != null
            reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
            if (reportViewModelJavaLangObjectNull) {
                // reportViewModel.details
                reportViewModelDetails = reportViewModel.getDetails();
                // reportViewModel.details != null
                reportViewModelDetailsJavaLangObjectNull = (reportViewModelDetails) != (null);
                if (reportViewModelDetailsJavaLangObjectNull) {
                    reportViewModelDetails.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // runtime designated vars
    private long mDirtyFlags = -1L;

    /**
     * Builds the 14-slot bindings array from the layout and hands it to the private constructor.
     */
    public ActivityReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields are declared, one for each LiveData slot 0 to 5 used by
        // updateLiveDataRegistration and onFieldChange. The casts fix which array slot feeds each
        // view field of the base class.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags are cleared on each bound view after mapping. The root instead gets this
        // binding under the dataBinding id, so the binding can be found from the view.
        this.ctaReport.setTag(null);
        this.editTextReport.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.question.setTag(null);
        this.recyclerView.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback27 = new com.jaltelin.generated.callback.OnClickListener(this, 1);
        // Must run last, so the first rebind covers every view, including the one-time listener
        // setup under bit 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing into them. 0x80 is in every section mask,
                // so the next pass rereads all six LiveData values and attaches the click and text
                // listeners again.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the 0x80 set at construction, means executeBindings has
            // not yet used up the changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the id of the ReportViewModel variable; any other id returns false and nothing is
        // stored.
        if (19 == variableId) {
            setReportViewModel((com.jaltelin.common.report.viewmodel.ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReportViewModel(@Nullable com.jaltelin.common.report.viewmodel.ReportViewModel ReportViewModel) {
        // The field is written outside the lock, and only the flag update is synchronized. Bit
        // 0x40 is in all six section masks, so a new model, or null, makes executeBindings fetch
        // every LiveData again and register each slot against it.
        this.mReportViewModel = ReportViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 title, 1
        // showCommentsView, 2 subtitle, 3 details, 4 image, 5 question. Each handler returns
        // whether a rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeReportViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeReportViewModelShowCommentsView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeReportViewModelSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeReportViewModelDetails((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeReportViewModelImage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeReportViewModelQuestion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReportViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ReportViewModelTitle, int fieldId) {
        // Only a change reported as BR._all marks the title bit 0x1; any other fieldId is ignored
        // and returns false. The five handlers below follow the same rule, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReportViewModelShowCommentsView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ReportViewModelShowCommentsView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReportViewModelSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> ReportViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReportViewModelDetails(androidx.lifecycle.MutableLiveData<java.lang.String> ReportViewModelDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReportViewModelImage(androidx.lifecycle.MutableLiveData<java.lang.String> ReportViewModelImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReportViewModelQuestion(androidx.lifecycle.MutableLiveData<java.lang.String> ReportViewModelQuestion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The pending bits are taken and cleared in one locked step. A change that arrives during
        // this pass therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltelin.common.report.viewmodel.ReportViewModel reportViewModel = mReportViewModel;
        java.lang.String reportViewModelTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> reportViewModelQuestion = null;
        java.lang.Boolean reportViewModelShowCommentsViewGetValue = null;
        int reportViewModelShowCommentsViewViewVISIBLEViewINVISIBLE = 0;
        int reportViewModelShowCommentsViewViewINVISIBLEViewVISIBLE = 0;
        java.lang.String reportViewModelImageGetValue = null;
        java.lang.String reportViewModelDetailsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> reportViewModelDetails = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> reportViewModelShowCommentsView = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> reportViewModelTitle = null;
        java.lang.String reportViewModelQuestionGetValue = null;
        java.lang.String reportViewModelSubtitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> reportViewModelSubtitle = null;
        boolean reportViewModelShowCommentsViewBooleanFalse = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> reportViewModelImage = null;

        // 0xff covers the six LiveData bits plus 0x40 and 0x80, and each inner block tests its own
        // bit together with 0xc0. Example: a subtitle change alone (0x4) fails 0xc1 but passes
        // 0xc4, so only the subtitle is read and rebound.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (reportViewModel != null) {
                        // read reportViewModel.title
                        reportViewModelTitle = reportViewModel.getTitle();
                    }
                    // Points slot 0 at the current title LiveData, or at null when there is no
                    // model; the value is read only after registering.
                    updateLiveDataRegistration(0, reportViewModelTitle);


                    if (reportViewModelTitle != null) {
                        // read reportViewModel.title.getValue()
                        reportViewModelTitleGetValue = reportViewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (reportViewModel != null) {
                        // read reportViewModel.showCommentsView
                        reportViewModelShowCommentsView = reportViewModel.getShowCommentsView();
                    }
                    updateLiveDataRegistration(1, reportViewModelShowCommentsView);


                    if (reportViewModelShowCommentsView != null) {
                        // read reportViewModel.showCommentsView.getValue()
                        reportViewModelShowCommentsViewGetValue = reportViewModelShowCommentsView.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(reportViewModel.showCommentsView.getValue())
                    reportViewModelShowCommentsViewBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(reportViewModelShowCommentsViewGetValue);
                // safeUnbox has turned a null LiveData or null value into false. Example: true
                // gives ctaReport and editTextReport VISIBLE and recyclerView INVISIBLE, while
                // false or null gives the reverse.
                if((dirtyFlags & 0xc2L) != 0) {
                    if(reportViewModelShowCommentsViewBooleanFalse) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(reportViewModel.showCommentsView.getValue()) ? View.VISIBLE : View.INVISIBLE
                    reportViewModelShowCommentsViewViewVISIBLEViewINVISIBLE = ((reportViewModelShowCommentsViewBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(reportViewModel.showCommentsView.getValue()) ? View.INVISIBLE : View.VISIBLE
                    reportViewModelShowCommentsViewViewINVISIBLEViewVISIBLE = ((reportViewModelShowCommentsViewBooleanFalse) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (reportViewModel != null) {
                        // read reportViewModel.subtitle
                        reportViewModelSubtitle = reportViewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(2, reportViewModelSubtitle);


                    if (reportViewModelSubtitle != null) {
                        // read reportViewModel.subtitle.getValue()
                        reportViewModelSubtitleGetValue = reportViewModelSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (reportViewModel != null) {
                        // read reportViewModel.details
                        reportViewModelDetails = reportViewModel.getDetails();
                    }
                    // Slot 3 is the same LiveData that the inverse listener writes to, so typed
                    // text flows into it and comes back out through setText below.
                    updateLiveDataRegistration(3, reportViewModelDetails);


                    if (reportViewModelDetails != null) {
                        // read reportViewModel.details.getValue()
                        reportViewModelDetailsGetValue = reportViewModelDetails.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (reportViewModel != null) {
                        // read reportViewModel.image
                        reportViewModelImage = reportViewModel.getImage();
                    }
                    updateLiveDataRegistration(4, reportViewModelImage);


                    if (reportViewModelImage != null) {
                        // read reportViewModel.image.getValue()
                        reportViewModelImageGetValue = reportViewModelImage.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (reportViewModel != null) {
                        // read reportViewModel.question
                        reportViewModelQuestion = reportViewModel.getQuestion();
                    }
                    updateLiveDataRegistration(5, reportViewModelQuestion);


                    if (reportViewModelQuestion != null) {
                        // read reportViewModel.question.getValue()
                        reportViewModelQuestionGetValue = reportViewModelQuestion.getValue();
                    }
            }
        }
        // Only a full invalidation attaches the listeners, so they are set once per invalidateAll
        // rather than on every data change. The text watcher's only callback is the inverse
        // listener.
        if ((dirtyFlags & 0x80L) != 0) {

            this.ctaReport.setOnClickListener(mCallback27);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextReport, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextReportandroidTextAttrChanged);
        }
        // The button and the input share one value and the list gets the opposite one, so only one
        // of the two areas shows at a time. INVISIBLE keeps the hidden views' space in the layout.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.ctaReport.setVisibility(reportViewModelShowCommentsViewViewVISIBLEViewINVISIBLE);
            this.editTextReport.setVisibility(reportViewModelShowCommentsViewViewVISIBLEViewINVISIBLE);
            this.recyclerView.setVisibility(reportViewModelShowCommentsViewViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Receives null when there is no model, no details LiveData or no value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextReport, reportViewModelDetailsGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Passes the image string to the app's Glide adapter, or null when there is no model
            // or no value.
            com.jaltelin.buy.bindings.GlideBindingAdaptersKt.setImage(this.image, reportViewModelImageGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.question, reportViewModelQuestionGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, reportViewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, reportViewModelTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // reportViewModel != null
        boolean reportViewModelJavaLangObjectNull = false;
        // reportViewModel
        com.jaltelin.common.report.viewmodel.ReportViewModel reportViewModel = mReportViewModel;



        reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
        if (reportViewModelJavaLangObjectNull) {


            // Sends the EditText's current text rather than the details LiveData value, so the
            // click still works when details is null. With no view model the click does nothing.
            reportViewModel.onCTAReportClick(editTextReport.getText().toString());
        }
    }
}
