/*
 * Holds typed references to every view of a filter popup. The popup has four filter rows, for
 * condition, date, distance and price, plus a category header and an icon strip. inflate creates
 * the layout and hands it to bind. bind looks up each required child by id in a fixed order and
 * stops at the first absent one, throwing a NullPointerException with its resource name. The
 * private constructor only stores the views, so every field is non-null once a binding exists.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.jaltelin.R;

public final class PopupFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The category header text view sits beside categoryTitleRelativeLayout and the
   * showCategoryFilter button.
   */
  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final RelativeLayout categoryTitleRelativeLayout;

  /**
   * The condition row has a checkbox, a hint and a slider but no text view or layout. The date,
   * distance and price rows each have five views: a text, a checkbox, a hint, a layout and a
   * slider.
   */
  @NonNull
  public final CheckBox conditionCheckbox;

  @NonNull
  public final TextView conditionHint;

  /**
   * This is a Material Slider, like the other three row sliders, not an Android SeekBar.
   */
  @NonNull
  public final Slider conditionSeekbar;

  @NonNull
  public final TextView date;

  @NonNull
  public final CheckBox dateCheckbox;

  @NonNull
  public final TextView dateHint;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final Slider dateSeekbar;

  @NonNull
  public final TextView distance;

  @NonNull
  public final CheckBox distanceCheckbox;

  @NonNull
  public final TextView distanceHint;

  @NonNull
  public final RelativeLayout distanceLayout;

  @NonNull
  public final Slider distanceSeekbar;

  /**
   * This is the root view itself. bind assigns the cast root to both this field and rootView, so
   * no lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout filterComparison;

  @NonNull
  public final RelativeLayout filtersRelativeLayout;

  @NonNull
  public final LinearLayout linyarLayoutIcons;

  @NonNull
  public final TextView price;

  @NonNull
  public final CheckBox priceCheckbox;

  @NonNull
  public final TextView priceHint;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final Slider priceSeekbar;

  @NonNull
  public final ImageButton showCategoryFilter;

  @NonNull
  public final View vArrow;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. No null checks are made
   * here.
   */
  private PopupFilterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView categoryTitle,
      @NonNull RelativeLayout categoryTitleRelativeLayout, @NonNull CheckBox conditionCheckbox,
      @NonNull TextView conditionHint, @NonNull Slider conditionSeekbar, @NonNull TextView date,
      @NonNull CheckBox dateCheckbox, @NonNull TextView dateHint,
      @NonNull RelativeLayout dateLayout, @NonNull Slider dateSeekbar, @NonNull TextView distance,
      @NonNull CheckBox distanceCheckbox, @NonNull TextView distanceHint,
      @NonNull RelativeLayout distanceLayout, @NonNull Slider distanceSeekbar,
      @NonNull ConstraintLayout filterComparison, @NonNull RelativeLayout filtersRelativeLayout,
      @NonNull LinearLayout linyarLayoutIcons, @NonNull TextView price,
      @NonNull CheckBox priceCheckbox, @NonNull TextView priceHint,
      @NonNull RelativeLayout priceLayout, @NonNull Slider priceSeekbar,
      @NonNull ImageButton showCategoryFilter, @NonNull View vArrow) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.categoryTitleRelativeLayout = categoryTitleRelativeLayout;
    this.conditionCheckbox = conditionCheckbox;
    this.conditionHint = conditionHint;
    this.conditionSeekbar = conditionSeekbar;
    this.date = date;
    this.dateCheckbox = dateCheckbox;
    this.dateHint = dateHint;
    this.dateLayout = dateLayout;
    this.dateSeekbar = dateSeekbar;
    this.distance = distance;
    this.distanceCheckbox = distanceCheckbox;
    this.distanceHint = distanceHint;
    this.distanceLayout = distanceLayout;
    this.distanceSeekbar = distanceSeekbar;
    this.filterComparison = filterComparison;
    this.filtersRelativeLayout = filtersRelativeLayout;
    this.linyarLayoutIcons = linyarLayoutIcons;
    this.price = price;
    this.priceCheckbox = priceCheckbox;
    this.priceHint = priceHint;
    this.priceLayout = priceLayout;
    this.priceSeekbar = priceSeekbar;
    this.showCategoryFilter = showCategoryFilter;
    this.vArrow = vArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the popup gets no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. When attachToParent is true the view is added by
    // hand, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.popup_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFilterBinding bind(@NonNull View rootView) {
    // id is set before every lookup and left unchanged on a null result. After a break it
    // therefore holds the id of the first missing view in this order.
    int id;
    missingId: {
      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.categoryTitleRelativeLayout;
      RelativeLayout categoryTitleRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleRelativeLayout == null) {
        break missingId;
      }

      id = R.id.condition_checkbox;
      CheckBox conditionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (conditionCheckbox == null) {
        break missingId;
      }

      id = R.id.condition_hint;
      TextView conditionHint = ViewBindings.findChildViewById(rootView, id);
      if (conditionHint == null) {
        break missingId;
      }

      id = R.id.condition_seekbar;
      // findChildViewById is generic, so if the view with this id is not a Slider, the assignment
      // throws a ClassCastException instead of breaking out.
      Slider conditionSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (conditionSeekbar == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_checkbox;
      CheckBox dateCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dateCheckbox == null) {
        break missingId;
      }

      id = R.id.date_hint;
      TextView dateHint = ViewBindings.findChildViewById(rootView, id);
      if (dateHint == null) {
        break missingId;
      }

      id = R.id.date_layout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_seekbar;
      Slider dateSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dateSeekbar == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distance_checkbox;
      CheckBox distanceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (distanceCheckbox == null) {
        break missingId;
      }

      id = R.id.distance_hint;
      TextView distanceHint = ViewBindings.findChildViewById(rootView, id);
      if (distanceHint == null) {
        break missingId;
      }

      id = R.id.distance_layout;
      RelativeLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.distance_seekbar;
      Slider distanceSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (distanceSeekbar == null) {
        break missingId;
      }

      // Here id still holds the distance_seekbar id, but no break follows, so that stale value is
      // never reported. A root that is not a ConstraintLayout fails with a ClassCastException at
      // this cast.
      ConstraintLayout filterComparison = (ConstraintLayout) rootView;

      id = R.id.filtersRelativeLayout;
      RelativeLayout filtersRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersRelativeLayout == null) {
        break missingId;
      }

      id = R.id.linyarLayoutIcons;
      LinearLayout linyarLayoutIcons = ViewBindings.findChildViewById(rootView, id);
      if (linyarLayoutIcons == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_checkbox;
      CheckBox priceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckbox == null) {
        break missingId;
      }

      id = R.id.price_hint;
      TextView priceHint = ViewBindings.findChildViewById(rootView, id);
      if (priceHint == null) {
        break missingId;
      }

      id = R.id.price_layout;
      RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_seekbar;
      Slider priceSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (priceSeekbar == null) {
        break missingId;
      }

      id = R.id.showCategoryFilter;
      ImageButton showCategoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (showCategoryFilter == null) {
        break missingId;
      }

      id = R.id.vArrow;
      // Typed as a plain View, so a view of any class with this id is accepted.
      View vArrow = ViewBindings.findChildViewById(rootView, id);
      if (vArrow == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Swapping two of the same
      // type, such as dateHint and distanceHint, would compile yet bind the wrong views.
      return new PopupFilterBinding((ConstraintLayout) rootView, categoryTitle,
          categoryTitleRelativeLayout, conditionCheckbox, conditionHint, conditionSeekbar, date,
          dateCheckbox, dateHint, dateLayout, dateSeekbar, distance, distanceCheckbox, distanceHint,
          distanceLayout, distanceSeekbar, filterComparison, filtersRelativeLayout,
          linyarLayoutIcons, price, priceCheckbox, priceHint, priceLayout, priceSeekbar,
          showCategoryFilter, vArrow);
    }
    // Reached only through a break. getResourceName yields the full package:id/name form for the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
