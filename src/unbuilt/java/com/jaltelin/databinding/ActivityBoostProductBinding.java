/*
 * Exposes the views of the activity_boost_product layout as public fields and holds one bindable
 * variable, the boost product view model. The static inflate and bind methods resolve through
 * ViewDataBinding with the activity_boost_product layout id. ActivityBoostProductBindingImpl then
 * calls this constructor with the views found in its bindings array. That subclass also implements
 * setBoostProductViewModel, which reloads the product image and routes the four button clicks to
 * the view model.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.jaltelin.R;
import com.jaltelin.sell.viewmodels.BoostProductViewModel;

public abstract class ActivityBoostProductBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final TextView actionBarSubTitle;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final MaterialTextView bestValue;

  /**
   * Clicks reach the view model's onCTAButtonClick with the clicked view, through callback id 4 in
   * ActivityBoostProductBindingImpl.
   */
  @NonNull
  public final MaterialButton boostCta;

  @NonNull
  public final TextView boostDescription;

  /**
   * Clicks call setSelectedOption(1) on the view model. boostOption2 and boostOption3 pass 2 and 3
   * in the same way, through their own click callbacks.
   */
  @NonNull
  public final MaterialButton boostOption1;

  @NonNull
  public final MaterialButton boostOption2;

  @NonNull
  public final MaterialButton boostOption3;

  @NonNull
  public final TextView boostTerms;

  @NonNull
  public final TextView boosted;

  @NonNull
  public final RelativeLayout closeFragment;

  @NonNull
  public final ImageButton closeFragmentIcon;

  @NonNull
  public final MaterialButton notNow;

  @NonNull
  public final ProgressBar processingProgressBar;

  /**
   * Loaded from the view model product's imageUrl1 whenever the view model or its product LiveData
   * changes.
   */
  @NonNull
  public final ImageView productImage;

  @NonNull
  public final NestedScrollView rootLeyaut;

  @NonNull
  public final CoordinatorLayout snackbarErrorCoordinatorLayout;

  /**
   * Read at the moment executeBindings or a click handler runs, so a replacement takes effect on
   * the next rebind or click.
   */
  @Bindable
  public BoostProductViewModel mBoostProductViewModel;

  /**
   * _localFieldCount is the number of observable slots; ActivityBoostProductBindingImpl passes 1,
   * for the product LiveData.
   */
  public ActivityBoostProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, TextView actionBarSubTitle, TextView actionBarTitle,
      MaterialTextView bestValue, MaterialButton boostCta, TextView boostDescription,
      MaterialButton boostOption1, MaterialButton boostOption2, MaterialButton boostOption3,
      TextView boostTerms, TextView boosted, RelativeLayout closeFragment,
      ImageButton closeFragmentIcon, MaterialButton notNow, ProgressBar processingProgressBar,
      ImageView productImage, NestedScrollView rootLeyaut,
      CoordinatorLayout snackbarErrorCoordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.actionBarSubTitle = actionBarSubTitle;
    this.actionBarTitle = actionBarTitle;
    this.bestValue = bestValue;
    this.boostCta = boostCta;
    this.boostDescription = boostDescription;
    this.boostOption1 = boostOption1;
    this.boostOption2 = boostOption2;
    this.boostOption3 = boostOption3;
    this.boostTerms = boostTerms;
    this.boosted = boosted;
    this.closeFragment = closeFragment;
    this.closeFragmentIcon = closeFragmentIcon;
    this.notNow = notNow;
    this.processingProgressBar = processingProgressBar;
    this.productImage = productImage;
    this.rootLeyaut = rootLeyaut;
    this.snackbarErrorCoordinatorLayout = snackbarErrorCoordinatorLayout;
  }

  /**
   * In ActivityBoostProductBindingImpl this stores the value, sets dirty bit 0x2 and requests a
   * rebind. Null leaves the image URL null and makes every click a no-op.
   */
  public abstract void setBoostProductViewModel(
      @Nullable BoostProductViewModel boostProductViewModel);

  @Nullable
  public BoostProductViewModel getBoostProductViewModel() {
    return mBoostProductViewModel;
  }

  @NonNull
  public static ActivityBoostProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and delegates to the two-argument overload, which
    // inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBoostProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBoostProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing activity_boost_product lets inflateInternal choose the binding class for this
    // layout; root and attachToRoot are forwarded unchanged.
    return ViewDataBinding.<ActivityBoostProductBinding>inflateInternal(inflater, R.layout.activity_boost_product, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBoostProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the returned root is detached and must be added to a hierarchy by
    // the caller.
    return ViewDataBinding.<ActivityBoostProductBinding>inflateInternal(inflater, R.layout.activity_boost_product, null, false, component);
  }

  public static ActivityBoostProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBoostProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_boost_product.
    return (ActivityBoostProductBinding)bind(component, view, R.layout.activity_boost_product);
  }
}
