/*
 * Declares the binding type for the dialog_change_photo_options layout. It holds the dialog's
 * views as final fields and a bindable ProfileViewModel whose setter subclasses implement. The
 * inflate overloads inflate that layout through inflateInternal, and the bind overloads attach a
 * binding to a view that already exists. Overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent().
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

public abstract class DialogChangePhotoOptionsBinding extends ViewDataBinding {
  @NonNull
  public final View cameraSeparator;

  @NonNull
  public final TextView cameraTitle;

  @NonNull
  public final TextView copyTitle;

  @NonNull
  public final View deleteSeparator;

  @NonNull
  public final TextView deleteTitle;

  @NonNull
  public final View gallerySeparator;

  @NonNull
  public final TextView galleryTitle;

  @NonNull
  public final ScrollView profileView;

  /**
   * Public so subclass setters can write it directly. The getter returns it as is and may give
   * null before any setter call.
   */
  @Bindable
  public ProfileViewModel mProfileViewModel;

  /**
   * Takes views already resolved by the subclass from the mapped bindings array and stores them
   * without checks. _localFieldCount sizes the superclass's table of observed fields.
   */
  public DialogChangePhotoOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cameraSeparator, TextView cameraTitle, TextView copyTitle, View deleteSeparator,
      TextView deleteTitle, View gallerySeparator, TextView galleryTitle, ScrollView profileView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraSeparator = cameraSeparator;
    this.cameraTitle = cameraTitle;
    this.copyTitle = copyTitle;
    this.deleteSeparator = deleteSeparator;
    this.deleteTitle = deleteTitle;
    this.gallerySeparator = gallerySeparator;
    this.galleryTitle = galleryTitle;
    this.profileView = profileView;
  }

  /**
   * Abstract so the layout-specific subclass decides whether setting the model also marks bindings
   * dirty.
   */
  public abstract void setProfileViewModel(@Nullable ProfileViewModel profileViewModel);

  @Nullable
  public ProfileViewModel getProfileViewModel() {
    return mProfileViewModel;
  }

  @NonNull
  public static DialogChangePhotoOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, keeping parent and attach
    // handling unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChangePhotoOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangePhotoOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through. With a non-null root and attachToRoot false, the
    // parent only supplies layout params.
    return ViewDataBinding.<DialogChangePhotoOptionsBinding>inflateInternal(inflater, R.layout.dialog_change_photo_options, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogChangePhotoOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated tree detached, and the root's
    // layout params from XML are not resolved against any parent.
    return ViewDataBinding.<DialogChangePhotoOptionsBinding>inflateInternal(inflater, R.layout.dialog_change_photo_options, null, false, component);
  }

  public static DialogChangePhotoOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChangePhotoOptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the base lookup builds the matching binding for that view. The cast
    // assumes the view was inflated from this layout.
    return (DialogChangePhotoOptionsBinding)bind(component, view, R.layout.dialog_change_photo_options);
  }
}
