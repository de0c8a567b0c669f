/*
 * Exposes the views of the post-price layout as typed fields. It also holds two bindable
 * variables: a PostViewModel and a PostPriceFragment.EventHandler. The inflate overloads build a
 * new view tree from R.layout.fragment_post_price, and the bind overloads wrap an existing one.
 * Both go through the ViewDataBinding base class, which returns the concrete subclass that
 * implements the abstract setters.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jaltelin.sell.fragments.PostPriceFragment;
import com.jaltelin.sell.viewmodels.PostViewModel;

/**
 * Instances come only from inflate or bind; the view fields are final and set once by the
 * constructor.
 */
public abstract class FragmentPostPriceBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText editTextPrice;

  @NonNull
  public final TextInputLayout editTextPriceLayout;

  @NonNull
  public final MaterialButton postPriceNext;

  @NonNull
  public final MaterialButton postPricePrev;

  @NonNull
  public final TextView textCurrency;

  @NonNull
  public final TextView textViewPrice;

  /**
   * Null until setPostViewModel runs, and the getter returns it unchanged.
   */
  @Bindable
  public PostViewModel mPostViewModel;

  /**
   * Null until setHandler runs, and the getter returns it unchanged.
   */
  @Bindable
  public PostPriceFragment.EventHandler mHandler;

  public FragmentPostPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText editTextPrice, TextInputLayout editTextPriceLayout,
      MaterialButton postPriceNext, MaterialButton postPricePrev, TextView textCurrency,
      TextView textViewPrice) {
    // The base constructor takes the binding component, the root and the count of watched
    // observable fields before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextPrice = editTextPrice;
    this.editTextPriceLayout = editTextPriceLayout;
    this.postPriceNext = postPriceNext;
    this.postPricePrev = postPricePrev;
    this.textCurrency = textCurrency;
    this.textViewPrice = textViewPrice;
  }

  @Nullable
  public PostViewModel getPostViewModel() {
    return mPostViewModel;
  }

  public abstract void setPostViewModel(@Nullable PostViewModel postViewModel);

  @Nullable
  public PostPriceFragment.EventHandler getHandler() {
    return mHandler;
  }

  public abstract void setHandler(@Nullable PostPriceFragment.EventHandler handler);

  @NonNull
  public static FragmentPostPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the application-wide default binding component, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPostPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPostPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates this fixed layout id and returns the binding for its root, cast to
    // this type.
    return ViewDataBinding.<FragmentPostPriceBinding>inflateInternal(inflater, R.layout.fragment_post_price, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPostPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentPostPriceBinding>inflateInternal(inflater, R.layout.fragment_post_price, null, false, component);
  }

  public static FragmentPostPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostPriceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_post_price, since the layout id
    // selects the binding class.
    return (FragmentPostPriceBinding)bind(component, view, R.layout.fragment_post_price);
  }
}
