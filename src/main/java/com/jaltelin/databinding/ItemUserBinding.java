/*
 * Gives typed access to the buyer layout, separator view and radio button of the item_user layout,
 * and holds a bindable ChatThread. A subclass supplies setThread and so decides how a thread
 * reaches the views. Every inflate overload ends in ViewDataBinding.inflateInternal and both bind
 * overloads in ViewDataBinding.bind. Each uses R.layout.item_user and the default component unless
 * one is passed.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltelin.R;
import com.jaltelin.messages.models.ChatThread;

public abstract class ItemUserBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buyerLayout;

  @NonNull
  public final View settingsSeparator;

  @NonNull
  public final RadioButton userItem;

  /**
   * Returned by getThread. Set it through setThread so the subclass can react to the change.
   */
  @Bindable
  public ChatThread mThread;

  /**
   * Passes the component, root and observed field count to ViewDataBinding, then stores the three
   * views in the order given without checking them for null.
   */
  public ItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buyerLayout, View settingsSeparator, RadioButton userItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyerLayout = buyerLayout;
    this.settingsSeparator = settingsSeparator;
    this.userItem = userItem;
  }

  public abstract void setThread(@Nullable ChatThread thread);

  @Nullable
  public ChatThread getThread() {
    // Returns the last thread stored, or null before setThread is first called.
    return mThread;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All other inflate overloads reach this one. With attachToRoot true the new view is added to
    // root.
    return ViewDataBinding.<ItemUserBinding>inflateInternal(inflater, R.layout.item_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUserBinding>inflateInternal(inflater, R.layout.item_user, null, false, component);
  }

  public static ItemUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the library's binding for this view and R.layout.item_user, cast to this type.
    return (ItemUserBinding)bind(component, view, R.layout.item_user);
  }
}
