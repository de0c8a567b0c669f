/*
 * Declares the typed view handles for the user profile dialog layout, along with the static entry
 * points that produce them. Every inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.user_profile_dialog. When
 * no binding component is passed, the overload uses DataBindingUtil.getDefaultComponent(). The
 * concrete subclass implements the view model setter and fills the final view fields through the
 * constructor.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltelin.R;
import com.jaltelin.profile.viewmodel.ProfileViewModel;

public abstract class UserProfileDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTitle;

  @NonNull
  public final ScrollView profileView;

  @NonNull
  public final View reportSeparator;

  @NonNull
  public final TextView reportTitle;

  @NonNull
  public final View shareSeparator;

  @NonNull
  public final TextView shareTitle;

  /**
   * Backing field for getProfileViewModel. It is null until a setter assigns it, and the
   * subclass's setProfileViewModel writes it directly.
   */
  @Bindable
  public ProfileViewModel mProfileViewModel;

  /**
   * The subclass passes each view already resolved from the layout and cast to its type.
   * _localFieldCount goes straight to the superclass, and the subclass passes 0 for it.
   */
  public UserProfileDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTitle, ScrollView profileView, View reportSeparator, TextView reportTitle,
      View shareSeparator, TextView shareTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTitle = cancelTitle;
    this.profileView = profileView;
    this.reportSeparator = reportSeparator;
    this.reportTitle = reportTitle;
    this.shareSeparator = shareSeparator;
    this.shareTitle = shareTitle;
  }

  public abstract void setProfileViewModel(@Nullable ProfileViewModel profileViewModel);

  @Nullable
  public ProfileViewModel getProfileViewModel() {
    return mProfileViewModel;
  }

  @NonNull
  public static UserProfileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserProfileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserProfileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the inflated layout is added to root and its
    // binding is still returned.
    return ViewDataBinding.<UserProfileDialogBinding>inflateInternal(inflater, R.layout.user_profile_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserProfileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must put the returned root view
    // into a hierarchy itself.
    return ViewDataBinding.<UserProfileDialogBinding>inflateInternal(inflater, R.layout.user_profile_dialog, null, false, component);
  }

  public static UserProfileDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProfileDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the dialog's layout id so the superclass can build the binding for that layout around
    // the given view. The result is then cast to this type.
    return (UserProfileDialogBinding)bind(component, view, R.layout.user_profile_dialog);
  }
}
