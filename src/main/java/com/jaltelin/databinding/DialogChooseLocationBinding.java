/*
 * Declares the binding type for the dialog_choose_location layout. It holds a MaterialButton, a
 * close ImageView, a TextInputEditText, its TextInputLayout and a title TextView, plus two
 * bindable variables: an ILocationActivity and a ChooseZipCodeDialog.EventHandler. Each variable
 * has a public field, an abstract setter and a getter. The inflate overloads inflate the layout
 * through inflateInternal, and the bind overloads attach to an existing view, using the default
 * component when none is given.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaltelin.R;
import com.jaltelin.common.location.interfaces.ILocationActivity;
import com.jaltelin.utils.ChooseZipCodeDialog;

public abstract class DialogChooseLocationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonGetLocation;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextInputEditText editTextZipCode;

  @NonNull
  public final TextInputLayout editTextZipCodeLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Null until setILocationActivity is called on the subclass, and the getter returns that null as
   * is.
   */
  @Bindable
  public ILocationActivity mILocationActivity;

  /**
   * Independent of mILocationActivity, so setting one variable leaves the other unchanged.
   */
  @Bindable
  public ChooseZipCodeDialog.EventHandler mHandler;

  /**
   * Stores the subclass-resolved views in order, after the superclass has been set up with the
   * local field count.
   */
  public DialogChooseLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonGetLocation, ImageView closeDialog, TextInputEditText editTextZipCode,
      TextInputLayout editTextZipCodeLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGetLocation = buttonGetLocation;
    this.closeDialog = closeDialog;
    this.editTextZipCode = editTextZipCode;
    this.editTextZipCodeLayout = editTextZipCodeLayout;
    this.titleView = titleView;
  }

  /**
   * Abstract, so the subclass chooses whether a new value also schedules a rebind.
   */
  public abstract void setILocationActivity(@Nullable ILocationActivity iLocationActivity);

  @Nullable
  public ILocationActivity getILocationActivity() {
    return mILocationActivity;
  }

  /**
   * Same pattern as setILocationActivity, for the event handler variable.
   */
  public abstract void setHandler(@Nullable ChooseZipCodeDialog.EventHandler handler);

  @Nullable
  public ChooseZipCodeDialog.EventHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static DialogChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, keeping the parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the parent only shapes the root's layout params.
    return ViewDataBinding.<DialogChooseLocationBinding>inflateInternal(inflater, R.layout.dialog_choose_location, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds the returned root.
    return ViewDataBinding.<DialogChooseLocationBinding>inflateInternal(inflater, R.layout.dialog_choose_location, null, false, component);
  }

  public static DialogChooseLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this layout's binding for the view. The cast holds only for views
    // inflated from dialog_choose_location.
    return (DialogChooseLocationBinding)bind(component, view, R.layout.dialog_choose_location);
  }
}
