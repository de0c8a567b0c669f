/*
 * Gives typed access to the views of the item_slider layout and holds its two bindable variables,
 * a SliderAdapterViewModel and a SliderAdapter. The constructor only stores the views a subclass
 * passes in. The subclass supplies setProductViewModel and setAdapter, and so decides what a new
 * value triggers. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_slider, and both bind overloads go through ViewDataBinding.bind with the same
 * layout id. Each uses the default binding component from DataBindingUtil unless the caller passes
 * one.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.jaltelin.R;
import com.jaltelin.buy.adapters.SliderAdapter;
import com.jaltelin.buy.viewmodels.SliderAdapterViewModel;

public abstract class ItemSliderBinding extends ViewDataBinding {
  @NonNull
  public final TextView boosted;

  @NonNull
  public final RelativeLayout detailFragment;

  @NonNull
  public final TextView distance;

  @NonNull
  public final RelativeLayout distanceFragment;

  @NonNull
  public final MaterialButton fabContactSeller;

  @NonNull
  public final MaterialButton fabMakeOffer;

  @NonNull
  public final TextView favCount;

  @NonNull
  public final ImageButton favProducts;

  @NonNull
  public final ProgressBar favProgressBar;

  @NonNull
  public final RelativeLayout favoritesFraghment;

  @NonNull
  public final LinearLayout linyarLayout;

  @NonNull
  public final LinearLayout linyarLayoutIcons;

  @NonNull
  public final LinearLayout linyarLayoutInfo;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final RelativeLayout mainFragment;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final RelativeLayout postDateFragment;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout priceFraghment;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productLocation;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final RelativeLayout shareFragment;

  @NonNull
  public final TextView views;

  @NonNull
  public final RelativeLayout viewsFragment;

  /**
   * Read by executeBindings in ItemSliderBindingImpl. Set it through setProductViewModel rather
   * than directly, since only that setter marks the binding dirty and requests a rebind.
   */
  @Bindable
  public SliderAdapterViewModel mProductViewModel;

  /**
   * Stored by setAdapter, but executeBindings in ItemSliderBindingImpl never reads it.
   */
  @Bindable
  public SliderAdapter mAdapter;

  public ItemSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView boosted, RelativeLayout detailFragment, TextView distance,
      RelativeLayout distanceFragment, MaterialButton fabContactSeller,
      MaterialButton fabMakeOffer, TextView favCount, ImageButton favProducts,
      ProgressBar favProgressBar, RelativeLayout favoritesFraghment, LinearLayout linyarLayout,
      LinearLayout linyarLayoutIcons, LinearLayout linyarLayoutInfo, RelativeLayout locationLayout,
      RelativeLayout mainFragment, TextView postDate, RelativeLayout postDateFragment,
      TextView price, RelativeLayout priceFraghment, ImageView productImage,
      TextView productLocation, TextView productTitle, ImageButton shareButton,
      RelativeLayout shareFragment, TextView views, RelativeLayout viewsFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boosted = boosted;
    this.detailFragment = detailFragment;
    this.distance = distance;
    this.distanceFragment = distanceFragment;
    this.fabContactSeller = fabContactSeller;
    this.fabMakeOffer = fabMakeOffer;
    this.favCount = favCount;
    this.favProducts = favProducts;
    this.favProgressBar = favProgressBar;
    this.favoritesFraghment = favoritesFraghment;
    this.linyarLayout = linyarLayout;
    this.linyarLayoutIcons = linyarLayoutIcons;
    this.linyarLayoutInfo = linyarLayoutInfo;
    this.locationLayout = locationLayout;
    this.mainFragment = mainFragment;
    this.postDate = postDate;
    this.postDateFragment = postDateFragment;
    this.price = price;
    this.priceFraghment = priceFraghment;
    this.productImage = productImage;
    this.productLocation = productLocation;
    this.productTitle = productTitle;
    this.shareButton = shareButton;
    this.shareFragment = shareFragment;
    this.views = views;
    this.viewsFragment = viewsFragment;
  }

  /**
   * ItemSliderBindingImpl stores the value, sets a dirty bit and schedules a rebind that refreshes
   * the product views.
   */
  public abstract void setProductViewModel(@Nullable SliderAdapterViewModel productViewModel);

  /**
   * In ItemSliderBindingImpl this only stores the reference and schedules nothing.
   */
  public abstract void setAdapter(@Nullable SliderAdapter adapter);

  @Nullable
  public SliderAdapterViewModel getProductViewModel() {
    // Returns the last value stored, which is null until setProductViewModel is first called.
    return mProductViewModel;
  }

  @Nullable
  public SliderAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Uses the default component. With attachToRoot false, root only shapes the inflation and the
   * new view is not added to it.
   */
  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every other inflate overload ends here. Passing R.layout.item_slider makes the result the
    // binding for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_slider, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSliderBinding>inflateInternal(inflater, R.layout.item_slider, null, false, component);
  }

  /**
   * Binds an already inflated item_slider view using the default component.
   */
  public static ItemSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSliderBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the library builds for this view and R.layout.item_slider, cast to this
    // type.
    return (ItemSliderBinding)bind(component, view, R.layout.item_slider);
  }
}
