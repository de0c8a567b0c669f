/*
 * Declares the report screen's binding type. It holds thirteen view references from
 * R.layout.activity_report and a bindable ReportViewModel. Static factories inflate that layout or
 * bind an existing view, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies setReportViewModel, which
 * stores the view model and pushes its values into the views.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.jaltelin.R;
import com.jaltelin.common.report.viewmodel.ReportViewModel;

public abstract class ActivityReportBinding extends ViewDataBinding {
  @Bindable
  public ReportViewModel mReportViewModel;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final TextView actionBarSubTitle;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final RelativeLayout closeFragment;

  @NonNull
  public final ImageButton closeFragmentIcon;

  @NonNull
  public final MaterialButton ctaReport;

  @NonNull
  public final EditText editTextReport;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView question;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View reportSeparator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The subclass locates each view from the layout's bindings and passes it in, in this parameter
   * order, with its observable-slot count.
   */
  public ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, TextView actionBarSubTitle, TextView actionBarTitle,
      RelativeLayout closeFragment, ImageButton closeFragmentIcon, MaterialButton ctaReport,
      EditText editTextReport, ImageView image, TextView question, RecyclerView recyclerView,
      View reportSeparator, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.actionBarSubTitle = actionBarSubTitle;
    this.actionBarTitle = actionBarTitle;
    this.closeFragment = closeFragment;
    this.closeFragmentIcon = closeFragmentIcon;
    this.ctaReport = ctaReport;
    this.editTextReport = editTextReport;
    this.image = image;
    this.question = question;
    this.recyclerView = recyclerView;
    this.reportSeparator = reportSeparator;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Each subclass implements this, usually by storing the value in mReportViewModel and requesting
   * a rebind.
   */
  public abstract void setReportViewModel(@Nullable ReportViewModel reportViewModel);

  /**
   * Returns whatever was last stored, which may be null.
   */
  @Nullable
  public ReportViewModel getReportViewModel() {
    return mReportViewModel;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form uses the default component and otherwise matches the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_report and returns the binding the base class created for
    // it.
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached to any parent.
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, null, false, component);
  }

  public static ActivityReportBinding bind(@NonNull View view) {
    // Expects the root view of activity_report.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind method returns a general ViewDataBinding.
    return (ActivityReportBinding)bind(component, view, R.layout.activity_report);
  }
}
