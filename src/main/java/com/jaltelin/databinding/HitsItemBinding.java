/*
 * Declares the typed view fields of the hits_item data-binding layout and the static entry points
 * that create or attach a binding for it. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads, which hand the
 * hits_item layout ID to ViewDataBinding's inflateInternal or bind to build the concrete binding.
 * No bindable variable is declared, so this layout only exposes its views.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.jaltelin.R;

public abstract class HitsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ConstraintLayout hit;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final MaterialCardView productImageCard;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView timeAgo;

  @NonNull
  public final TextView timeAgoLabel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding as the number of observable fields it
   * tracks; the view arguments are stored as given.
   */
  public HitsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currency, TextView distance, ConstraintLayout hit, TextView price,
      ImageView productImage, MaterialCardView productImageCard, TextView productName,
      TextView timeAgo, TextView timeAgoLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currency = currency;
    this.distance = distance;
    this.hit = hit;
    this.price = price;
    this.productImage = productImage;
    this.productImageCard = productImageCard;
    this.productName = productName;
    this.timeAgo = timeAgo;
    this.timeAgoLabel = timeAgoLabel;
  }

  @NonNull
  public static HitsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HitsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static HitsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HitsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HitsItemBinding>inflateInternal(inflater, R.layout.hits_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HitsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HitsItemBinding>inflateInternal(inflater, R.layout.hits_item, null, false, component);
  }

  @Deprecated
  public static HitsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets the runtime pick the binding class for hits_item; the cast requires the
    // view to have come from that layout.
    return (HitsItemBinding)bind(component, view, R.layout.hits_item);
  }
}
