/*
 * Exposes the views of the post-photo layout as typed fields. It also holds the two bindable
 * variables that the layout reads from: a PostViewModel and an IPostPhotoFragment. The static
 * inflate overloads build a new view tree, and the bind overloads wrap a tree that already exists.
 * All of them end in the ViewDataBinding base class with R.layout.fragment_post_photo, which
 * returns the concrete subclass. The variable setters are abstract, so storing a value and
 * scheduling a rebind is the subclass's job.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaltelin.R;
import com.jaltelin.sell.interfaces.IPostPhotoFragment;
import com.jaltelin.sell.viewmodels.PostViewModel;

/**
 * Instances come only from inflate or bind, since this type is abstract. The view fields are
 * final, so each points at the same view for the binding's whole life.
 */
public abstract class FragmentPostPhotoBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton buttonSelectAnotherPhoto;

  @NonNull
  public final MaterialButton buttonSelectPhoto;

  @NonNull
  public final MaterialButton buttonTakeAnotherPhoto;

  @NonNull
  public final MaterialButton buttonTakePhoto;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout editTextTitleLayout;

  @NonNull
  public final ImageView imageTags;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final MaterialButton postPhotoNext;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final TextView textViewCover;

  @NonNull
  public final TextView textViewTitle;

  /**
   * May be null. It stays null until setIPostPhotoFragment runs, and the getter returns it as is.
   */
  @Bindable
  public IPostPhotoFragment mIPostPhotoFragment;

  /**
   * May be null. It stays null until setPostViewModel runs, and the getter returns it as is.
   */
  @Bindable
  public PostViewModel mPostViewModel;

  public FragmentPostPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, MaterialButton buttonSelectAnotherPhoto, MaterialButton buttonSelectPhoto,
      MaterialButton buttonTakeAnotherPhoto, MaterialButton buttonTakePhoto,
      TextInputEditText editText, TextInputLayout editTextTitleLayout, ImageView imageTags,
      ImageView imageViewDelete, MaterialButton postPhotoNext, RecyclerView recyclerView,
      ImageView selectedImage, TextView textViewCover, TextView textViewTitle) {
    // The base constructor records the binding component, the root view and how many observable
    // fields the subclass will watch; only after it returns are the view arguments stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.buttonSelectAnotherPhoto = buttonSelectAnotherPhoto;
    this.buttonSelectPhoto = buttonSelectPhoto;
    this.buttonTakeAnotherPhoto = buttonTakeAnotherPhoto;
    this.buttonTakePhoto = buttonTakePhoto;
    this.editText = editText;
    this.editTextTitleLayout = editTextTitleLayout;
    this.imageTags = imageTags;
    this.imageViewDelete = imageViewDelete;
    this.postPhotoNext = postPhotoNext;
    this.recyclerView = recyclerView;
    this.selectedImage = selectedImage;
    this.textViewCover = textViewCover;
    this.textViewTitle = textViewTitle;
  }

  @Nullable
  public IPostPhotoFragment getIPostPhotoFragment() {
    return mIPostPhotoFragment;
  }

  /**
   * The implementation stores the value and schedules a rebind; this type only declares the
   * contract.
   */
  public abstract void setIPostPhotoFragment(@Nullable IPostPhotoFragment iPostPhotoFragment);

  @Nullable
  public PostViewModel getPostViewModel() {
    return mPostViewModel;
  }

  /**
   * A null argument is allowed. The implementation then treats every view-model value as null or
   * false.
   */
  public abstract void setPostViewModel(@Nullable PostViewModel postViewModel);

  @NonNull
  public static FragmentPostPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the application-wide default binding component, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPostPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null, the root is neither attached nor given layout params from a parent. The
    // attachToParent flag then has no effect.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPostPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates this fixed layout id and returns the binding created for its root,
    // cast to this type.
    return ViewDataBinding.<FragmentPostPhotoBinding>inflateInternal(inflater, R.layout.fragment_post_photo, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPostPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned view tree is detached and the caller must add
    // binding.getRoot() to a container.
    return ViewDataBinding.<FragmentPostPhotoBinding>inflateInternal(inflater, R.layout.fragment_post_photo, null, false, component);
  }

  public static FragmentPostPhotoBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_post_photo; it goes through the same default
    // component as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_post_photo; the layout id lets the
    // base class pick the matching binding class.
    return (FragmentPostPhotoBinding)bind(component, view, R.layout.fragment_post_photo);
  }
}
