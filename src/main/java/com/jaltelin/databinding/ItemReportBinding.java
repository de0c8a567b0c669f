/*
 * Base for the item_report binding: it keeps the MaterialButton reference and the bindable
 * ReportElement, and leaves setReportElement abstract for the subclass that puts the element's
 * title on the button. The inflate overloads all end in ViewDataBinding.inflateInternal with the
 * item_report layout id. When no component is given, they default to DataBindingUtil's.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.jaltelin.R;
import com.jaltelin.common.report.model.ReportElement;

public abstract class ItemReportBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton itemButton;

  /**
   * Exposed through getReportElement. Storing a value here alone does not update the button; the
   * subclass setter does that.
   */
  @Bindable
  public ReportElement mReportElement;

  public ItemReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton itemButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemButton = itemButton;
  }

  public abstract void setReportElement(@Nullable ReportElement reportElement);

  @Nullable
  public ReportElement getReportElement() {
    return mReportElement;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload that takes a component, so no parent is used and the root is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_report, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_report, null, false, component);
  }

  public static ItemReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_report layout for the returned binding to be of this
    // type.
    return (ItemReportBinding)bind(component, view, R.layout.item_report);
  }
}
