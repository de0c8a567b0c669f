/*
 * Declares the base binding for the camera screen layout: 20 views covering the action bar, a
 * CameraX PreviewView, the take, add, edit, delete and save photo buttons with their wrapping
 * RelativeLayouts, a media RecyclerView, the selected image and a CoordinatorLayout. All fields
 * are final and set once by the constructor from views the subclass has already found. The static
 * inflate and bind methods route through the deprecated overloads, which inflate or bind
 * R.layout.camera_activity through ViewDataBinding.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltelin.R;

public abstract class CameraActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBarMain;

  @NonNull
  public final TextView actionBarSubTitle;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final ImageButton addPhoto;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final RelativeLayout closeFragment;

  @NonNull
  public final ImageButton closeFragmentIcon;

  @NonNull
  public final ImageButton deletePhoto;

  @NonNull
  public final ImageButton editPhoto;

  /**
   * No adapter is set in this class; the code that uses the binding must supply one.
   */
  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  public final RelativeLayout relativeLayoutAddPhoto;

  @NonNull
  public final RelativeLayout relativeLayoutDeletePhoto;

  @NonNull
  public final RelativeLayout relativeLayoutEditPhoto;

  @NonNull
  public final RelativeLayout relativeLayoutSavePhoto;

  @NonNull
  public final ImageButton savePhoto;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final LinearLayout sendLayout;

  @NonNull
  public final CoordinatorLayout snackbarErrorCoordinatorLayout;

  @NonNull
  public final ImageButton takePhoto;

  /**
   * Holds the layout's PreviewView; nothing in this class connects a camera to it.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * The parameters follow the alphabetical order of the field names, and callers must pass the
   * views in exactly this order. Swapping two views of the same type, such as two ImageButtons,
   * would still compile but would bind the wrong view.
   */
  public CameraActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBarMain, TextView actionBarSubTitle, TextView actionBarTitle,
      ImageButton addPhoto, LinearLayout buttons, RelativeLayout closeFragment,
      ImageButton closeFragmentIcon, ImageButton deletePhoto, ImageButton editPhoto,
      RecyclerView mediaList, RelativeLayout relativeLayoutAddPhoto,
      RelativeLayout relativeLayoutDeletePhoto, RelativeLayout relativeLayoutEditPhoto,
      RelativeLayout relativeLayoutSavePhoto, ImageButton savePhoto, ImageView selectedImage,
      LinearLayout sendLayout, CoordinatorLayout snackbarErrorCoordinatorLayout,
      ImageButton takePhoto, PreviewView viewFinder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarMain = actionBarMain;
    this.actionBarSubTitle = actionBarSubTitle;
    this.actionBarTitle = actionBarTitle;
    this.addPhoto = addPhoto;
    this.buttons = buttons;
    this.closeFragment = closeFragment;
    this.closeFragmentIcon = closeFragmentIcon;
    this.deletePhoto = deletePhoto;
    this.editPhoto = editPhoto;
    this.mediaList = mediaList;
    this.relativeLayoutAddPhoto = relativeLayoutAddPhoto;
    this.relativeLayoutDeletePhoto = relativeLayoutDeletePhoto;
    this.relativeLayoutEditPhoto = relativeLayoutEditPhoto;
    this.relativeLayoutSavePhoto = relativeLayoutSavePhoto;
    this.savePhoto = savePhoto;
    this.selectedImage = selectedImage;
    this.sendLayout = sendLayout;
    this.snackbarErrorCoordinatorLayout = snackbarErrorCoordinatorLayout;
    this.takePhoto = takePhoto;
    this.viewFinder = viewFinder;
  }

  /**
   * Uses the default binding component; whether the view is attached to root follows attachToRoot.
   */
  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and its layout params are not resolved against
    // any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for R.layout.camera_activity, cast to this type.
    return ViewDataBinding.<CameraActivityBinding>inflateInternal(inflater, R.layout.camera_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CameraActivityBinding>inflateInternal(inflater, R.layout.camera_activity, null, false, component);
  }

  @Deprecated
  public static CameraActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from camera_activity and casts the result to this type.
    return (CameraActivityBinding)bind(component, view, R.layout.camera_activity);
  }
}
