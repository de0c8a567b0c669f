/*
 * Declares the view handles and the one bindable variable, an IPostPhotoFragment, for the vehicle
 * options dialog layout, plus static inflate and bind helpers. Every helper ends in
 * ViewDataBinding with R.layout.dialog_vehicle_options, and the overloads without a component fill
 * in DataBindingUtil's default first. The variable is read through getIPostPhotoFragment and
 * written only through the abstract setter, which a concrete subclass supplies.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.jaltelin.sell.interfaces.IPostPhotoFragment;

public abstract class DialogVehicleOptionsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout closeDialog;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final MaterialButton doneBtn;

  @NonNull
  public final TextInputEditText editTextFuelOther;

  @NonNull
  public final TextInputLayout editTextFuelOtherLayout;

  @NonNull
  public final LinearLayout ggg;

  @NonNull
  public final ListView listViewVehiclesYears;

  @NonNull
  public final ImageView swipToFullscreen;

  @Bindable
  public IPostPhotoFragment mPostPhotoFragment;

  /**
   * Views arrive already resolved and cast by the subclass, in this parameter order. The
   * constructor only stores them after the base class records the root and field count.
   */
  public DialogVehicleOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout closeDialog, TextView dialogTitle, MaterialButton doneBtn,
      TextInputEditText editTextFuelOther, TextInputLayout editTextFuelOtherLayout,
      LinearLayout ggg, ListView listViewVehiclesYears,
      ImageView swipToFullscreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeDialog = closeDialog;
    this.dialogTitle = dialogTitle;
    this.doneBtn = doneBtn;
    this.editTextFuelOther = editTextFuelOther;
    this.editTextFuelOtherLayout = editTextFuelOtherLayout;
    this.ggg = ggg;
    this.listViewVehiclesYears = listViewVehiclesYears;
    this.swipToFullscreen = swipToFullscreen;
  }

  /**
   * Abstract, so the concrete binding decides what a new value triggers, such as marking dirty
   * state or requesting a rebind.
   */
  public abstract void setIPostPhotoFragment(@Nullable IPostPhotoFragment postPhotoFragment);

  @Nullable
  public IPostPhotoFragment getIPostPhotoFragment() {
    // Returns whatever the setter last stored, or null if nothing has been set.
    return mPostPhotoFragment;
  }

  @NonNull
  public static DialogVehicleOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload with no parent, so the returned root is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVehicleOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVehicleOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns its binding. With root null,
    // nothing is attached even when attachToRoot is true.
    return ViewDataBinding.<DialogVehicleOptionsBinding>inflateInternal(inflater, R.layout.dialog_vehicle_options, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogVehicleOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogVehicleOptionsBinding>inflateInternal(inflater, R.layout.dialog_vehicle_options, null, false, component);
  }

  public static DialogVehicleOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVehicleOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view came from a different layout, because bind then
    // returns that layout's binding type.
    return (DialogVehicleOptionsBinding)bind(component, view, R.layout.dialog_vehicle_options);
  }
}
