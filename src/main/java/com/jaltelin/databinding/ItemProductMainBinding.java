/*
 * Declares the view fields and the bindable product variable for the item_product_main layout
 * binding, and leaves setProduct abstract for the subclass that updates the views. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the layout id. The overloads that take no
 * component supply DataBindingUtil's default one. bind attaches a binding to a view that is
 * already inflated.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltelin.R;
import com.jaltelin.common.model.Product;

public abstract class ItemProductMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView boosted;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView price;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView yardDate;

  @NonNull
  public final ConstraintLayout yardTitleLayout;

  @Bindable
  public Product mProduct;

  public ItemProductMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView boosted, TextView currency, TextView price, ConstraintLayout priceLayout,
      ImageView productImage, TextView yardDate, ConstraintLayout yardTitleLayout) {
    // The local field count is forwarded to ViewDataBinding, which sizes its observable-field
    // tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.boosted = boosted;
    this.currency = currency;
    this.price = price;
    this.priceLayout = priceLayout;
    this.productImage = productImage;
    this.yardDate = yardDate;
    this.yardTitleLayout = yardTitleLayout;
  }

  public abstract void setProduct(@Nullable Product product);

  @Nullable
  public Product getProduct() {
    // Returns whatever was last stored; reading it neither triggers nor waits for a rebind.
    return mProduct;
  }

  @NonNull
  public static ItemProductMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProductMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_product_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemProductMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_product_main, null, false, component);
  }

  public static ItemProductMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the item_product_main layout.
    return (ItemProductMainBinding)bind(component, view, R.layout.item_product_main);
  }
}
