/*
 * Base data-binding class for item_image, a card holding one image, with a single bindable String
 * carrying the image URL. setImageUrl is left to a concrete subclass; the static inflate and bind
 * overloads fill in DataBindingUtil's default component and hand the item_image layout ID to
 * ViewDataBinding to build the binding.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltelin.R;

public abstract class ItemImageBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewHome;

  @NonNull
  public final ImageView image;

  /**
   * Holds the URL last given to setImageUrl; set it through that method, since assigning the field
   * alone requests no rebind.
   */
  @Bindable
  public String mImageUrl;

  /**
   * Public so a concrete subclass can call it; the views are stored without null checks.
   */
  public ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewHome, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewHome = cardViewHome;
    this.image = image;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    // Null until a URL has been set.
    return mImageUrl;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.item_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.item_image, null, false, component);
  }

  @Deprecated
  public static ItemImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from an item_image layout.
    return (ItemImageBinding)bind(component, view, R.layout.item_image);
  }
}
