/*
 * Declares typed references to the 43 views of the discover screen, layered on ViewDataBinding's
 * binding machinery. The views include action bar parts, a radio group of buy options, a map, a
 * list, a product card and a slideshow pager. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, each with
 * R.layout.fragment_discover. Overloads without a component argument use DataBindingUtil's default
 * component. FragmentDiscoverBindingImpl extends this class and fills the fields from the mapped
 * view tree through this constructor.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaltelin.R;

/**
 * Abstract: a subclass supplies every view through the constructor, and the final fields then stay
 * fixed for the life of the binding.
 */
public abstract class FragmentDiscoverBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final ConstraintLayout actionBarMain;

  @NonNull
  public final TextView actionBarSubTitle;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final ImageButton actionCategory;

  @NonNull
  public final RelativeLayout actionCategoryRelativeLayout;

  @NonNull
  public final ImageButton actionSearch;

  @NonNull
  public final RelativeLayout actionSearchRelativeLayout;

  @NonNull
  public final ImageButton cancelCard;

  @NonNull
  public final ConstraintLayout categoryLayout;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final MaterialButton chooseLocationButton;

  @NonNull
  public final RelativeLayout closeSlideShow;

  @NonNull
  public final ImageButton closeSlideShowIcon;

  @NonNull
  public final MapView discoverMapView;

  @NonNull
  public final RecyclerView discoverRecyclerView;

  @NonNull
  public final ImageButton filterIcon;

  @NonNull
  public final ImageButton filterOptions;

  @NonNull
  public final MaterialButton getLocationButton;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationValue;

  @NonNull
  public final ConstraintLayout messagesMenuLayout;

  @NonNull
  public final RadioButton nearMeButton;

  @NonNull
  public final RadioButton newestFirstButton;

  @NonNull
  public final TextView noLocationPermission;

  @NonNull
  public final ImageView noResultsImage;

  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final MaterialCardView productCard;

  @NonNull
  public final TextView productCurrencycode;

  @NonNull
  public final ImageView productImage1;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final RelativeLayout relativeLayoutSlider;

  @NonNull
  public final FloatingActionButton slideShowIcon;

  @NonNull
  public final ImageButton swipToLeft;

  @NonNull
  public final ImageButton swipToRight;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView timeAgo;

  @NonNull
  public final RadioGroup toggleButtonBuyOptions;

  @NonNull
  public final RadioButton viewOnMapButton;

  @NonNull
  public final ViewPager viewPagerMain;

  @NonNull
  public final TextView yardDateTime;

  /**
   * Assigns each argument to the field of the same name and passes _localFieldCount through to
   * ViewDataBinding. Argument order must match the subclass's super call. Two views of the same
   * type swapped by mistake still compile but bind the wrong widget, for example actionBarSubTitle
   * and actionBarTitle, which are both TextViews.
   */
  public FragmentDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, ConstraintLayout actionBarMain, TextView actionBarSubTitle,
      TextView actionBarTitle, ImageButton actionCategory,
      RelativeLayout actionCategoryRelativeLayout, ImageButton actionSearch,
      RelativeLayout actionSearchRelativeLayout, ImageButton cancelCard,
      ConstraintLayout categoryLayout, TextView categoryTitle, MaterialButton chooseLocationButton,
      RelativeLayout closeSlideShow, ImageButton closeSlideShowIcon, MapView discoverMapView,
      RecyclerView discoverRecyclerView, ImageButton filterIcon, ImageButton filterOptions,
      MaterialButton getLocationButton, ProgressBar loadingSpinner, ImageView locationIcon,
      TextView locationValue, ConstraintLayout messagesMenuLayout, RadioButton nearMeButton,
      RadioButton newestFirstButton, TextView noLocationPermission, ImageView noResultsImage,
      TextView noResultsText, MaterialCardView productCard, TextView productCurrencycode,
      ImageView productImage1, TextView productPrice, TextView productTitle,
      RelativeLayout relativeLayoutSlider, FloatingActionButton slideShowIcon,
      ImageButton swipToLeft, ImageButton swipToRight, SwipeRefreshLayout swipeContainer,
      TextView timeAgo, RadioGroup toggleButtonBuyOptions, RadioButton viewOnMapButton,
      ViewPager viewPagerMain, TextView yardDateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.actionBarMain = actionBarMain;
    this.actionBarSubTitle = actionBarSubTitle;
    this.actionBarTitle = actionBarTitle;
    this.actionCategory = actionCategory;
    this.actionCategoryRelativeLayout = actionCategoryRelativeLayout;
    this.actionSearch = actionSearch;
    this.actionSearchRelativeLayout = actionSearchRelativeLayout;
    this.cancelCard = cancelCard;
    this.categoryLayout = categoryLayout;
    this.categoryTitle = categoryTitle;
    this.chooseLocationButton = chooseLocationButton;
    this.closeSlideShow = closeSlideShow;
    this.closeSlideShowIcon = closeSlideShowIcon;
    this.discoverMapView = discoverMapView;
    this.discoverRecyclerView = discoverRecyclerView;
    this.filterIcon = filterIcon;
    this.filterOptions = filterOptions;
    this.getLocationButton = getLocationButton;
    this.loadingSpinner = loadingSpinner;
    this.locationIcon = locationIcon;
    this.locationValue = locationValue;
    this.messagesMenuLayout = messagesMenuLayout;
    this.nearMeButton = nearMeButton;
    this.newestFirstButton = newestFirstButton;
    this.noLocationPermission = noLocationPermission;
    this.noResultsImage = noResultsImage;
    this.noResultsText = noResultsText;
    this.productCard = productCard;
    this.productCurrencycode = productCurrencycode;
    this.productImage1 = productImage1;
    this.productPrice = productPrice;
    this.productTitle = productTitle;
    this.relativeLayoutSlider = relativeLayoutSlider;
    this.slideShowIcon = slideShowIcon;
    this.swipToLeft = swipToLeft;
    this.swipToRight = swipToRight;
    this.swipeContainer = swipeContainer;
    this.timeAgo = timeAgo;
    this.toggleButtonBuyOptions = toggleButtonBuyOptions;
    this.viewOnMapButton = viewOnMapButton;
    this.viewPagerMain = viewPagerMain;
    this.yardDateTime = yardDateTime;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component-only overload, which inflates with a null root and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed by the generic argument.
    // With attachToRoot true the view is added to root; otherwise root only provides layout
    // params.
    return ViewDataBinding.<FragmentDiscoverBinding>inflateInternal(inflater, R.layout.fragment_discover, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, but with a null root and no attach, so the inflated
    // view gets no parent layout params.
    return ViewDataBinding.<FragmentDiscoverBinding>inflateInternal(inflater, R.layout.fragment_discover, null, false, component);
  }

  public static FragmentDiscoverBinding bind(@NonNull View view) {
    // Finds the binding for a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a ViewDataBinding for the layout id; the cast assumes it is of
    // this type.
    return (FragmentDiscoverBinding)bind(component, view, R.layout.fragment_discover);
  }
}
