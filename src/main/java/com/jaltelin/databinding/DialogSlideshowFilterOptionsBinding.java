/*
 * Declares typed handles for the views of the slideshow filter options layout and the static entry
 * points that create them. Each inflate or bind overload fills in DataBindingUtil's default
 * component when none is given. Each ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.dialog_slideshow_filter_options, which yields a concrete subclass whose constructor
 * passes in the views already looked up. All fields are final and set once in the constructor, so
 * callers read them directly after inflation.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.jaltelin.R;

public abstract class DialogSlideshowFilterOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView changeLocation;

  @NonNull
  public final TextView distance;

  @NonNull
  public final RelativeLayout distanceLayout;

  /**
   * This is a Material Slider rather than a platform SeekBar, so its value and change listeners go
   * through the Slider API.
   */
  @NonNull
  public final Slider distanceSeekbar;

  @NonNull
  public final View distanceSeparator;

  @NonNull
  public final TextView distanceTitle;

  @NonNull
  public final View filterOptionsSeparator;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final RadioGroup filtersGroup;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final View locationSeparator;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView locationValue;

  @NonNull
  public final RadioButton nearmeTitle;

  @NonNull
  public final RadioButton newestFirstTitle;

  /**
   * The concrete binding fills this from bindings[0], the root view of the layout.
   */
  @NonNull
  public final ScrollView profileView;

  @NonNull
  public final MaterialButton sellListingsBtn;

  @NonNull
  public final View vArrow;

  /**
   * Views are taken in the order of their field names, not their order in the layout, so a
   * subclass must pass each cast slot in exactly this parameter sequence. _localFieldCount is the
   * number of observable fields the binding tracks.
   */
  public DialogSlideshowFilterOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView changeLocation, TextView distance,
      RelativeLayout distanceLayout, Slider distanceSeekbar, View distanceSeparator,
      TextView distanceTitle, View filterOptionsSeparator, TextView filterTitle,
      RadioGroup filtersGroup, RelativeLayout locationLayout, View locationSeparator,
      TextView locationTitle, TextView locationValue, RadioButton nearmeTitle,
      RadioButton newestFirstTitle, ScrollView profileView, MaterialButton sellListingsBtn,
      View vArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLocation = changeLocation;
    this.distance = distance;
    this.distanceLayout = distanceLayout;
    this.distanceSeekbar = distanceSeekbar;
    this.distanceSeparator = distanceSeparator;
    this.distanceTitle = distanceTitle;
    this.filterOptionsSeparator = filterOptionsSeparator;
    this.filterTitle = filterTitle;
    this.filtersGroup = filtersGroup;
    this.locationLayout = locationLayout;
    this.locationSeparator = locationSeparator;
    this.locationTitle = locationTitle;
    this.locationValue = locationValue;
    this.nearmeTitle = nearmeTitle;
    this.newestFirstTitle = newestFirstTitle;
    this.profileView = profileView;
    this.sellListingsBtn = sellListingsBtn;
    this.vArrow = vArrow;
  }

  @NonNull
  public static DialogSlideshowFilterOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing only the inflater routes to the component overload with no parent, so the view comes
    // back detached and without layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSlideshowFilterOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component. When attachToRoot is true and
    // root is non-null, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSlideshowFilterOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step. The explicit type argument
    // fixes the returned binding type.
    return ViewDataBinding.<DialogSlideshowFilterOptionsBinding>inflateInternal(inflater, R.layout.dialog_slideshow_filter_options, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSlideshowFilterOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the result is a standalone view tree that the
    // caller must add or set as content itself.
    return ViewDataBinding.<DialogSlideshowFilterOptionsBinding>inflateInternal(inflater, R.layout.dialog_slideshow_filter_options, null, false, component);
  }

  /**
   * Binds a view that was already inflated instead of inflating a new one.
   */
  public static DialogSlideshowFilterOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSlideshowFilterOptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_slideshow_filter_options. A view from
    // another layout yields that layout's binding, and the cast throws ClassCastException.
    return (DialogSlideshowFilterOptionsBinding)bind(component, view, R.layout.dialog_slideshow_filter_options);
  }
}
