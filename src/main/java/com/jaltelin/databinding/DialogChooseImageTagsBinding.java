/*
 * Declares the binding type for the dialog_choose_image_tags layout. It exposes the close area, a
 * LinearLayout, the tag ListView and an ImageView as final fields, along with a bindable
 * IPostPhotoFragment. The inflate overloads inflate that layout through inflateInternal, and the
 * bind overloads attach to an existing view. Overloads without a component use the default
 * component.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltelin.R;
import com.jaltelin.sell.interfaces.IPostPhotoFragment;

public abstract class DialogChooseImageTagsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout closeDialog;

  @NonNull
  public final LinearLayout ggg;

  @NonNull
  public final ListView listViewImageTags;

  @NonNull
  public final ImageView swipToFullscreen;

  /**
   * Public so the subclass setter writes it directly. It stays null until a setter call.
   */
  @Bindable
  public IPostPhotoFragment mIPostPhotoFragment;

  /**
   * Stores views resolved by the subclass, with no null checks, after the superclass is set up
   * with the local field count.
   */
  public DialogChooseImageTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout closeDialog, LinearLayout ggg, ListView listViewImageTags,
      ImageView swipToFullscreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeDialog = closeDialog;
    this.ggg = ggg;
    this.listViewImageTags = listViewImageTags;
    this.swipToFullscreen = swipToFullscreen;
  }

  /**
   * The subclass decides what setting this reference does beyond storing it.
   */
  public abstract void setIPostPhotoFragment(@Nullable IPostPhotoFragment iPostPhotoFragment);

  @Nullable
  public IPostPhotoFragment getIPostPhotoFragment() {
    return mIPostPhotoFragment;
  }

  @NonNull
  public static DialogChooseImageTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChooseImageTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseImageTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Pass a parent with attachToRoot false to get its layout params without adding the view to
    // it.
    return ViewDataBinding.<DialogChooseImageTagsBinding>inflateInternal(inflater, R.layout.dialog_choose_image_tags, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogChooseImageTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add the root view itself.
    return ViewDataBinding.<DialogChooseImageTagsBinding>inflateInternal(inflater, R.layout.dialog_choose_image_tags, null, false, component);
  }

  public static DialogChooseImageTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseImageTagsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base lookup match this view to its binding. The cast assumes the view
    // came from dialog_choose_image_tags.
    return (DialogChooseImageTagsBinding)bind(component, view, R.layout.dialog_choose_image_tags);
  }
}
