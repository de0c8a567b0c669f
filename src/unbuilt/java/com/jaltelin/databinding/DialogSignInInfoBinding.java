/*
 * Declares typed handles for the sign-in info dialog's views, two bindable variables (an event
 * handler and an ISignInInfo), and the static ways to inflate or bind that layout. The overloads
 * without a component fill in DataBindingUtil's default one and finish in ViewDataBinding with
 * R.layout.dialog_sign_in_info. Variables are read from the public fields through the getters and
 * changed only through the abstract setters, so a concrete subclass decides what a new value
 * triggers.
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
import com.jaltelin.main.dialogs.SignInInfoDialog;
import com.jaltelin.main.interfaces.ISignInInfo;

public abstract class DialogSignInInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonUpdate;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextInputEditText editEmailText;

  @NonNull
  public final TextInputLayout editEmailTextLayout;

  @NonNull
  public final TextInputEditText editUsernameText;

  @NonNull
  public final TextInputLayout editUsernameTextLayout;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView titleView;

  /**
   * The concrete binding wires this handler's save callback to buttonUpdate. A null handler leaves
   * the button with no click listener.
   */
  @Bindable
  public SignInInfoDialog.EventHandler mHandler;

  @Bindable
  public ISignInInfo mSignInInfo;

  /**
   * Parameters follow field-name order. A subclass passes each view cast from its bindings slot,
   * for example buttonUpdate from slot 1.
   */
  public DialogSignInInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonUpdate, ImageView closeDialog, TextInputEditText editEmailText,
      TextInputLayout editEmailTextLayout, TextInputEditText editUsernameText,
      TextInputLayout editUsernameTextLayout, TextView emailTitle, TextView nameTitle,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonUpdate = buttonUpdate;
    this.closeDialog = closeDialog;
    this.editEmailText = editEmailText;
    this.editEmailTextLayout = editEmailTextLayout;
    this.editUsernameText = editUsernameText;
    this.editUsernameTextLayout = editUsernameTextLayout;
    this.emailTitle = emailTitle;
    this.nameTitle = nameTitle;
    this.titleView = titleView;
  }

  /**
   * In the concrete binding, setting this marks a dirty bit and requests a rebind, so the button
   * listener is rebuilt on the next bind.
   */
  public abstract void setHandler(@Nullable SignInInfoDialog.EventHandler handler);

  @Nullable
  public SignInInfoDialog.EventHandler getHandler() {
    return mHandler;
  }

  /**
   * Setter paired with getISignInInfo. The value is kept in mSignInInfo.
   */
  public abstract void setISignInInfo(@Nullable ISignInInfo signInInfo);

  @Nullable
  public ISignInInfo getISignInInfo() {
    return mSignInInfo;
  }

  @NonNull
  public static DialogSignInInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by way of the component overload, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSignInInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSignInInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and returns the binding built for it. Attaching happens only
    // when root is non-null and attachToRoot is true.
    return ViewDataBinding.<DialogSignInInfoBinding>inflateInternal(inflater, R.layout.dialog_sign_in_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSignInInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSignInInfoBinding>inflateInternal(inflater, R.layout.dialog_sign_in_info, null, false, component);
  }

  public static DialogSignInInfoBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignInInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_sign_in_info. Otherwise bind
    // returns another binding type and ClassCastException is thrown.
    return (DialogSignInInfoBinding)bind(component, view, R.layout.dialog_sign_in_info);
  }
}
