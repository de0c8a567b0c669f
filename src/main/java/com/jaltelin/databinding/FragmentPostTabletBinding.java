/*
 * Declares the view references for the fragment_post_tablet layout together with three bindable
 * variables: an IPostFinishFragment, an IPostPhotoFragment and a PostViewModel. Each variable is
 * kept in a public field with a getter, while its setter is abstract and left to the concrete
 * subclass. That subclass is where a new value is expected to reach the views. Inflate and bind
 * overloads without a component use DataBindingUtil's default component. They delegate to the
 * Object-component versions, which pass R.layout.fragment_post_tablet to ViewDataBinding.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaltelin.R;
import com.jaltelin.sell.interfaces.IPostFinishFragment;
import com.jaltelin.sell.interfaces.IPostPhotoFragment;
import com.jaltelin.sell.viewmodels.PostViewModel;

/**
 * Holds one public final field per view with an id in the layout, each set once by the constructor
 * and never reassigned.
 */
public abstract class FragmentPostTabletBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final TextView actionBarSubTitle;

  @NonNull
  public final TextView actionBarTitle;

  /**
   * A ConstraintLayout Barrier is a virtual helper positioned from the views it references; it
   * draws nothing of its own.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnFinish;

  @NonNull
  public final MaterialButton buttonChangeLocation;

  @NonNull
  public final MaterialButton buttonSelectAnotherPhoto;

  @NonNull
  public final MaterialButton buttonSelectPhoto;

  @NonNull
  public final MaterialButton buttonTakeAnotherPhoto;

  @NonNull
  public final MaterialButton buttonTakePhoto;

  @NonNull
  public final RelativeLayout closeFragment;

  @NonNull
  public final ImageButton closeFragmentIcon;

  /**
   * Each text field from here on is paired with the TextInputLayout that wraps it and shows its
   * hint and error.
   */
  @NonNull
  public final TextInputEditText editTextBrand;

  @NonNull
  public final TextInputLayout editTextBrandLayout;

  @NonNull
  public final TextInputEditText editTextDescription;

  @NonNull
  public final TextInputLayout editTextDescriptionLayout;

  @NonNull
  public final TextInputEditText editTextHasCellularCapability;

  @NonNull
  public final TextInputLayout editTextHasCellularCapabilityLayout;

  @NonNull
  public final TextInputEditText editTextInternalMemory;

  @NonNull
  public final TextInputLayout editTextInternalMemoryLayout;

  @NonNull
  public final TextInputEditText editTextModel;

  @NonNull
  public final TextInputLayout editTextModelLayout;

  @NonNull
  public final TextInputEditText editTextPrice;

  @NonNull
  public final TextInputLayout editTextPriceLayout;

  @NonNull
  public final TextInputEditText editTextScreenSize;

  @NonNull
  public final TextInputLayout editTextScreenSizeLayout;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ConstraintLayout locationLayout;

  /**
   * A Maps MapView, which needs its host to forward lifecycle calls to it before the map displays.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar processingProgressBar;

  /**
   * Shows nothing until an adapter and a layout manager are set on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * rootLeyaut is held as a NestedScrollView, so content placed inside it scrolls vertically.
   */
  @NonNull
  public final NestedScrollView rootLeyaut;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final TextView textCurrency;

  @NonNull
  public final TextView textTerms;

  @NonNull
  public final TextView textViewCondition;

  @NonNull
  public final TextView textViewConditionTitle;

  @NonNull
  public final TextView textViewCover;

  @NonNull
  public final TextView textViewDescriptionTitle;

  @NonNull
  public final TextView textViewLocation;

  @NonNull
  public final TextView textViewNote;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewSellingFromLabel;

  /**
   * These fields hold the last value given to the abstract setters; assigning them directly skips
   * those setters and whatever the subclass does in them.
   */
  @Bindable
  public IPostFinishFragment mIPostFinishFragment;

  @Bindable
  public IPostPhotoFragment mIPostPhotoFragment;

  @Bindable
  public PostViewModel mPostViewModel;

  /**
   * Arguments arrive in the same order as the fields, and each is stored unchanged in the field of
   * the same name.
   */
  public FragmentPostTabletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, TextView actionBarSubTitle, TextView actionBarTitle,
      Barrier barrier, MaterialButton btnFinish, MaterialButton buttonChangeLocation,
      MaterialButton buttonSelectAnotherPhoto, MaterialButton buttonSelectPhoto,
      MaterialButton buttonTakeAnotherPhoto, MaterialButton buttonTakePhoto,
      RelativeLayout closeFragment, ImageButton closeFragmentIcon,
      TextInputEditText editTextBrand, TextInputLayout editTextBrandLayout,
      TextInputEditText editTextDescription, TextInputLayout editTextDescriptionLayout,
      TextInputEditText editTextHasCellularCapability,
      TextInputLayout editTextHasCellularCapabilityLayout,
      TextInputEditText editTextInternalMemory, TextInputLayout editTextInternalMemoryLayout,
      TextInputEditText editTextModel, TextInputLayout editTextModelLayout,
      TextInputEditText editTextPrice, TextInputLayout editTextPriceLayout,
      TextInputEditText editTextScreenSize, TextInputLayout editTextScreenSizeLayout,
      ImageView imageViewDelete, ConstraintLayout locationLayout, MapView mapView,
      ProgressBar processingProgressBar, RecyclerView recyclerView, NestedScrollView rootLeyaut,
      SeekBar seekBar, ImageView selectedImage, TextView textCurrency, TextView textTerms,
      TextView textViewCondition, TextView textViewConditionTitle, TextView textViewCover,
      TextView textViewDescriptionTitle, TextView textViewLocation, TextView textViewNote,
      TextView textViewPrice, TextView textViewSellingFromLabel) {
    // _localFieldCount tells the superclass how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.actionBarSubTitle = actionBarSubTitle;
    this.actionBarTitle = actionBarTitle;
    this.barrier = barrier;
    this.btnFinish = btnFinish;
    this.buttonChangeLocation = buttonChangeLocation;
    this.buttonSelectAnotherPhoto = buttonSelectAnotherPhoto;
    this.buttonSelectPhoto = buttonSelectPhoto;
    this.buttonTakeAnotherPhoto = buttonTakeAnotherPhoto;
    this.buttonTakePhoto = buttonTakePhoto;
    this.closeFragment = closeFragment;
    this.closeFragmentIcon = closeFragmentIcon;
    this.editTextBrand = editTextBrand;
    this.editTextBrandLayout = editTextBrandLayout;
    this.editTextDescription = editTextDescription;
    this.editTextDescriptionLayout = editTextDescriptionLayout;
    this.editTextHasCellularCapability = editTextHasCellularCapability;
    this.editTextHasCellularCapabilityLayout = editTextHasCellularCapabilityLayout;
    this.editTextInternalMemory = editTextInternalMemory;
    this.editTextInternalMemoryLayout = editTextInternalMemoryLayout;
    this.editTextModel = editTextModel;
    this.editTextModelLayout = editTextModelLayout;
    this.editTextPrice = editTextPrice;
    this.editTextPriceLayout = editTextPriceLayout;
    this.editTextScreenSize = editTextScreenSize;
    this.editTextScreenSizeLayout = editTextScreenSizeLayout;
    this.imageViewDelete = imageViewDelete;
    this.locationLayout = locationLayout;
    this.mapView = mapView;
    this.processingProgressBar = processingProgressBar;
    this.recyclerView = recyclerView;
    this.rootLeyaut = rootLeyaut;
    this.seekBar = seekBar;
    this.selectedImage = selectedImage;
    this.textCurrency = textCurrency;
    this.textTerms = textTerms;
    this.textViewCondition = textViewCondition;
    this.textViewConditionTitle = textViewConditionTitle;
    this.textViewCover = textViewCover;
    this.textViewDescriptionTitle = textViewDescriptionTitle;
    this.textViewLocation = textViewLocation;
    this.textViewNote = textViewNote;
    this.textViewPrice = textViewPrice;
    this.textViewSellingFromLabel = textViewSellingFromLabel;
  }

  /**
   * Left to the subclass, which is expected to store the value in mIPostFinishFragment for the
   * getter below.
   */
  public abstract void setIPostFinishFragment(@Nullable IPostFinishFragment postFinishFragment);

  @Nullable
  public IPostFinishFragment getIPostFinishFragment() {
    // Returns the stored value, which is null until a value is set.
    return mIPostFinishFragment;
  }

  /**
   * Left to the subclass, which is expected to store the value in mIPostPhotoFragment.
   */
  public abstract void setIPostPhotoFragment(@Nullable IPostPhotoFragment postPhotoFragment);

  @Nullable
  public IPostPhotoFragment getIPostPhotoFragment() {
    return mIPostPhotoFragment;
  }

  /**
   * Left to the subclass, which is expected to store the value in mPostViewModel.
   */
  public abstract void setPostViewModel(@Nullable PostViewModel postViewModel);

  @Nullable
  public PostViewModel getPostViewModel() {
    return mPostViewModel;
  }

  @NonNull
  public static FragmentPostTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_post_tablet, root, attachToRoot, component)
   * instead.
   */
  @Deprecated
  @NonNull
  public static FragmentPostTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentPostTabletBinding>inflateInternal(inflater, R.layout.fragment_post_tablet, null, false, component);
  }

  @NonNull
  public static FragmentPostTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_post_tablet, root, attachToRoot, component)
   * instead.
   */
  @Deprecated
  @NonNull
  public static FragmentPostTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root serves as the parent during inflation and, when attachToRoot is true, also receives the
    // inflated view.
    return ViewDataBinding.<FragmentPostTabletBinding>inflateInternal(inflater, R.layout.fragment_post_tablet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPostTabletBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   * instead.
   */
  @Deprecated
  public static FragmentPostTabletBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for an already inflated view of this layout; the cast assumes the view came
    // from fragment_post_tablet.
    return (FragmentPostTabletBinding)bind(component, view, R.layout.fragment_post_tablet);
  }
}
