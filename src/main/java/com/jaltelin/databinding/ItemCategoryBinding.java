/*
 * Base data-binding class for item_category, exposing its image and title views and one bindable
 * Category variable. The setter is abstract: the concrete binding stores the value, marks it dirty
 * and schedules the rebind that puts the category's title and image on screen. The static
 * overloads supply the default component when none is given and pass the item_category layout ID
 * to ViewDataBinding.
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
import com.jaltelin.common.model.Category;

public abstract class ItemCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  /**
   * Read by the concrete class during its rebind; assign it only through setCategory, because
   * writing the field directly does not request a rebind.
   */
  @Bindable
  public Category mCategory;

  public ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView productImage, TextView productName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.productName = productName;
  }

  /**
   * Null is accepted; with the concrete class shown it leads to null being passed to both the text
   * and image setters on the next pass.
   */
  public abstract void setCategory(@Nullable Category Category);

  @Nullable
  public Category getCategory() {
    // Returns the last value given to setCategory, or null before any has been set.
    return mCategory;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, null, false, component);
  }

  @Deprecated
  public static ItemCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets the runtime choose the binding class for item_category; the cast requires
    // the view to come from that layout.
    return (ItemCategoryBinding)bind(component, view, R.layout.item_category);
  }
}
