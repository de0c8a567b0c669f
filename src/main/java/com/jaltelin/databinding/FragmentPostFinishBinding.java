/*
 * Abstract binding type for the fragment_post_finish layout: it exposes the layout's views as
 * final fields and holds the three bindable variables with their getters. Setters are left
 * abstract so the implementing class can flag each change and schedule a rebind. The static
 * inflate and bind methods create or look up an instance through the binding library's
 * ViewDataBinding helpers.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPostFinishBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnFinish;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnPrevFinish;
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonChangeLocation;
    @NonNull
    public final com.google.android.gms.maps.MapView mapView;
    @NonNull
    public final android.widget.TextView textTerms;
    @NonNull
    public final android.widget.TextView textViewLocation;
    @NonNull
    public final android.widget.TextView textViewNote;
    @NonNull
    public final android.widget.TextView textViewSellingFromLabel;
  /**
   * Written by the subclass setters and read back by the getters and during binding; each of the
   * three variables may be null.
   */
  @Bindable
  public com.jaltelin.sell.fragments.PostFinishFragment.EventHandler mHandler;
  @Bindable
  public com.jaltelin.sell.interfaces.IPostFinishFragment mIPostFinishFragment;
  @Bindable
  public com.jaltelin.sell.viewmodels.PostViewModel mPostViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register. The views arrive
   * already found in the inflated tree, in the order the subclass passes them.
   */
  public FragmentPostFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnFinish,
      com.google.android.material.button.MaterialButton btnPrevFinish,
      com.google.android.material.button.MaterialButton buttonChangeLocation,
      com.google.android.gms.maps.MapView mapView, android.widget.TextView textTerms,
      android.widget.TextView textViewLocation, android.widget.TextView textViewNote,
      android.widget.TextView textViewSellingFromLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.btnPrevFinish = btnPrevFinish;
    this.buttonChangeLocation = buttonChangeLocation;
    this.mapView = mapView;
    this.textTerms = textTerms;
    this.textViewLocation = textViewLocation;
    this.textViewNote = textViewNote;
    this.textViewSellingFromLabel = textViewSellingFromLabel;
  }

  /**
   * Implementations store the handler, mark it dirty and request a rebind, as
   * FragmentPostFinishBindingImpl does.
   */
  public abstract void setHandler(
      @Nullable com.jaltelin.sell.fragments.PostFinishFragment.EventHandler Handler);

  @Nullable
  public com.jaltelin.sell.fragments.PostFinishFragment.EventHandler getHandler() {
    return mHandler;
  }

  public abstract void setIPostFinishFragment(
      @Nullable com.jaltelin.sell.interfaces.IPostFinishFragment iPostFinishFragment);

  @Nullable
  public com.jaltelin.sell.interfaces.IPostFinishFragment getIPostFinishFragment() {
    return mIPostFinishFragment;
  }

  public abstract void setPostViewModel(
      @Nullable com.jaltelin.sell.viewmodels.PostViewModel PostViewModel);

  @Nullable
  public com.jaltelin.sell.viewmodels.PostViewModel getPostViewModel() {
    return mPostViewModel;
  }

  /**
   * Uses the default binding component from DataBindingUtil and inflates with no parent.
   */
  @NonNull
  public static FragmentPostFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPostFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates fragment_post_finish unattached and casts the result. The cast holds only because
    // this layout's binding class extends this type.
    return (FragmentPostFinishBinding) ViewDataBinding.inflateInternal(inflater, com.jaltelin.R.layout.fragment_post_finish, null, false, component);
  }

  @NonNull
  public static FragmentPostFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent so the inflated root gets layout params from it; attachToRoot decides
    // whether the root is also added to that parent.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPostFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPostFinishBinding) ViewDataBinding.inflateInternal(inflater, com.jaltelin.R.layout.fragment_post_finish, root, attachToRoot, component);
  }

  public static FragmentPostFinishBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from fragment_post_finish, using the default
    // component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to expect for the view.
    return (FragmentPostFinishBinding) bind(component, view, com.jaltelin.R.layout.fragment_post_finish);
  }
}
