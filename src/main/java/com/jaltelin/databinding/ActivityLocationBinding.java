/*
 * Exposes the views of the activity_location layout as public fields and holds two data-binding
 * variables: a location activity callback and a location view model. Every static inflate overload
 * ends in ViewDataBinding.inflateInternal with the activity_location layout id, and both bind
 * overloads end in ViewDataBinding.bind with that same id. The library then finds the concrete
 * subclass for that layout, and that subclass calls this constructor with the located views.
 * Setting the variables is left to that subclass through the abstract setters, while the getters
 * return the stored fields.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.jaltelin.R;
import com.jaltelin.common.location.interfaces.ILocationActivity;
import com.jaltelin.common.location.viewmodel.BingoDealLocationViewModel;

public abstract class ActivityLocationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final TextView actionBarSubTitle;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final MaterialButton buttonEnterZipCode;

  @NonNull
  public final MaterialButton buttonGetLocation;

  @NonNull
  public final MaterialButton buttonSelectLocation;

  @NonNull
  public final RelativeLayout closeFragment;

  @NonNull
  public final ImageButton closeFragmentIcon;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final NestedScrollView rootLeyaut;

  @NonNull
  public final CoordinatorLayout snackbarErrorCoordinatorLayout;

  @NonNull
  public final TextView textCurrentLocation;

  @NonNull
  public final TextView textLocationUpdateTitle;

  @NonNull
  public final TextView textViewNote;

  @NonNull
  public final TextView titleNewLocation;

  /**
   * Bindable activity callback, written through the subclass's setILocationActivity and returned
   * as-is by getILocationActivity.
   */
  @Bindable
  public ILocationActivity mILocationActivity;

  /**
   * Bindable location view model, written through the subclass's setLocationViewModel and returned
   * as-is by getLocationViewModel.
   */
  @Bindable
  public BingoDealLocationViewModel mLocationViewModel;

  public ActivityLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, TextView actionBarSubTitle, TextView actionBarTitle,
      MaterialButton buttonEnterZipCode, MaterialButton buttonGetLocation,
      MaterialButton buttonSelectLocation, RelativeLayout closeFragment,
      ImageButton closeFragmentIcon, MapView mapView, NestedScrollView rootLeyaut,
      CoordinatorLayout snackbarErrorCoordinatorLayout, TextView textCurrentLocation,
      TextView textLocationUpdateTitle, TextView textViewNote, TextView titleNewLocation) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass will register;
    // the view arguments are then stored exactly as passed, so their order must match the
    // parameter list.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.actionBarSubTitle = actionBarSubTitle;
    this.actionBarTitle = actionBarTitle;
    this.buttonEnterZipCode = buttonEnterZipCode;
    this.buttonGetLocation = buttonGetLocation;
    this.buttonSelectLocation = buttonSelectLocation;
    this.closeFragment = closeFragment;
    this.closeFragmentIcon = closeFragmentIcon;
    this.mapView = mapView;
    this.rootLeyaut = rootLeyaut;
    this.snackbarErrorCoordinatorLayout = snackbarErrorCoordinatorLayout;
    this.textCurrentLocation = textCurrentLocation;
    this.textLocationUpdateTitle = textLocationUpdateTitle;
    this.textViewNote = textViewNote;
    this.titleNewLocation = titleNewLocation;
  }

  /**
   * Abstract because storing the value and scheduling a rebind is up to the concrete subclass;
   * null is accepted.
   */
  public abstract void setILocationActivity(@Nullable ILocationActivity iLocationActivity);

  @Nullable
  public ILocationActivity getILocationActivity() {
    return mILocationActivity;
  }

  public abstract void setLocationViewModel(
      @Nullable BingoDealLocationViewModel locationViewModel);

  @Nullable
  public BingoDealLocationViewModel getLocationViewModel() {
    return mLocationViewModel;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the library's default binding component and delegates to the two-argument overload,
    // which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The activity_location layout id lets inflateInternal pick the binding class for this layout;
    // root and attachToRoot are forwarded unchanged.
    return ViewDataBinding.<ActivityLocationBinding>inflateInternal(inflater, R.layout.activity_location, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach means the returned root is detached, so the caller has to place it
    // in a view hierarchy.
    return ViewDataBinding.<ActivityLocationBinding>inflateInternal(inflater, R.layout.activity_location, null, false, component);
  }

  public static ActivityLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from activity_location, since bind resolves the binding
    // class from that layout id.
    return (ActivityLocationBinding)bind(component, view, R.layout.activity_location);
  }
}
