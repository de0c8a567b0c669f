/*
 * Gives typed access to the delete icon and tag-name text of the item_tag layout, and holds the
 * bindable tag string. A subclass supplies setTag and decides how a new value reaches the text
 * view. Every inflate overload ends in ViewDataBinding.inflateInternal and both bind overloads in
 * ViewDataBinding.bind. Each uses R.layout.item_tag and the default component unless one is given.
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

import com.jaltelin.R;

public abstract class ItemTagBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final TextView textViewTagName;

  /**
   * Set it through setTag rather than directly, since only the setter schedules the text update.
   */
  @Bindable
  public String mTag;

  public ItemTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewDelete, TextView textViewTagName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewDelete = imageViewDelete;
    this.textViewTagName = textViewTagName;
  }

  /**
   * ItemTagBindingImpl stores the value and schedules a rebind that writes it into
   * textViewTagName.
   */
  public abstract void setTag(@Nullable String tag);

  @Nullable
  public String getTag() {
    // Returns the bound tag string, or null before setTag is first called.
    return mTag;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTagBinding>inflateInternal(inflater, R.layout.item_tag, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTagBinding>inflateInternal(inflater, R.layout.item_tag, null, false, component);
  }

  public static ItemTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTagBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the library's binding for this view and R.layout.item_tag, cast to this type.
    return (ItemTagBinding)bind(component, view, R.layout.item_tag);
  }
}
