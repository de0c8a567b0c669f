/*
 * Gives typed access to the views of the R.layout.fragment_post_mobile layout and holds three
 * bindable variables: a finish callback, a photo callback and a PostViewModel. Callers obtain an
 * instance through the static inflate or bind methods, which hand the layout id to ViewDataBinding
 * and receive a concrete subclass. That subclass implements the abstract setters. After creation
 * the view fields are fixed, while the three variables start null and change only through those
 * setters. The getters read the same fields back.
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
 * The class is abstract because the three variable setters have no body here. The instance
 * returned by inflate or bind is a subclass that supplies them, so callers should rely only on the
 * members declared in this type.
 */
public abstract class FragmentPostMobileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final TextView actionBarSubTitle;

  @NonNull
  public final TextView actionBarTitle;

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

  @NonNull
  public final TextInputEditText editTextBrand;

  @NonNull
  public final TextInputLayout editTextBrandLayout;

  @NonNull
  public final TextInputEditText editTextDescription;

  @NonNull
  public final TextInputLayout editTextDescriptionLayout;

  @NonNull
  public final TextInputEditText editTextInternalMemory;

  @NonNull
  public final TextInputLayout editTextInternalMemoryLayout;

  @NonNull
  public final TextInputEditText editTextIsUnLocked;

  @NonNull
  public final TextInputLayout editTextIsUnlockedLayout;

  @NonNull
  public final TextInputEditText editTextModel;

  @NonNull
  public final TextInputLayout editTextModelLayout;

  @NonNull
  public final TextInputEditText editTextNetworkCarrier;

  @NonNull
  public final TextInputLayout editTextNetworkCarrierLayout;

  @NonNull
  public final TextInputEditText editTextPrice;

  @NonNull
  public final TextInputLayout editTextPriceLayout;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ConstraintLayout locationLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar processingProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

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
   * This field is null until setIPostFinishFragment runs. getIPostFinishFragment returns it
   * directly with no default or copy, so callers must handle null.
   */
  @Bindable
  public IPostFinishFragment mIPostFinishFragment;

  /**
   * This field is filled only through setIPostPhotoFragment and read back by
   * getIPostPhotoFragment. It starts as null.
   */
  @Bindable
  public IPostPhotoFragment mIPostPhotoFragment;

  /**
   * This field holds the view model the layout reads from. It stays null until setPostViewModel is
   * called, so any reader that runs earlier sees no model.
   */
  @Bindable
  public PostViewModel mPostViewModel;

  /**
   * The caller passes in every view already looked up from the inflated root, in the order of the
   * parameter list. _localFieldCount is handed unchanged to ViewDataBinding, which uses it to size
   * its tracking of observable local fields.
   */
  public FragmentPostMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, TextView actionBarSubTitle, TextView actionBarTitle,
      Barrier barrier, MaterialButton btnFinish, MaterialButton buttonChangeLocation,
      MaterialButton buttonSelectAnotherPhoto, MaterialButton buttonSelectPhoto,
      MaterialButton buttonTakeAnotherPhoto, MaterialButton buttonTakePhoto,
      RelativeLayout closeFragment, ImageButton closeFragmentIcon, TextInputEditText editTextBrand,
      TextInputLayout editTextBrandLayout, TextInputEditText editTextDescription,
      TextInputLayout editTextDescriptionLayout, TextInputEditText editTextInternalMemory,
      TextInputLayout editTextInternalMemoryLayout, TextInputEditText editTextIsUnLocked,
      TextInputLayout editTextIsUnlockedLayout, TextInputEditText editTextModel,
      TextInputLayout editTextModelLayout, TextInputEditText editTextNetworkCarrier,
      TextInputLayout editTextNetworkCarrierLayout, TextInputEditText editTextPrice,
      TextInputLayout editTextPriceLayout, ImageView imageViewDelete,
      ConstraintLayout locationLayout, MapView mapView, ProgressBar processingProgressBar,
      RecyclerView recyclerView, NestedScrollView rootLeyaut, SeekBar seekBar,
      ImageView selectedImage, TextView textCurrency, TextView textTerms,
      TextView textViewCondition, TextView textViewConditionTitle, TextView textViewCover,
      TextView textViewDescriptionTitle, TextView textViewLocation, TextView textViewNote,
      TextView textViewPrice, TextView textViewSellingFromLabel) {
    // Java requires the superclass constructor to run before anything else. The assignments that
    // follow set each final view field exactly once, so no field can be reassigned later.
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
    this.editTextInternalMemory = editTextInternalMemory;
    this.editTextInternalMemoryLayout = editTextInternalMemoryLayout;
    this.editTextIsUnLocked = editTextIsUnLocked;
    this.editTextIsUnlockedLayout = editTextIsUnlockedLayout;
    this.editTextModel = editTextModel;
    this.editTextModelLayout = editTextModelLayout;
    this.editTextNetworkCarrier = editTextNetworkCarrier;
    this.editTextNetworkCarrierLayout = editTextNetworkCarrierLayout;
    this.editTextPrice = editTextPrice;
    this.editTextPriceLayout = editTextPriceLayout;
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
   * The body belongs to the subclass. The matching getter only returns what that implementation
   * stored in mIPostFinishFragment.
   */
  public abstract void setIPostFinishFragment(@Nullable IPostFinishFragment iPostFinishFragment);

  /**
   * This returns the stored reference as it is. It gives null if the setter was never called or
   * was called with null.
   */
  @Nullable
  public IPostFinishFragment getIPostFinishFragment() {
    return mIPostFinishFragment;
  }

  /**
   * This abstract setter is the only way this type provides to change mIPostPhotoFragment, and
   * null is an allowed value.
   */
  public abstract void setIPostPhotoFragment(@Nullable IPostPhotoFragment iPostPhotoFragment);

  @Nullable
  public IPostPhotoFragment getIPostPhotoFragment() {
    return mIPostPhotoFragment;
  }

  /**
   * Setting null is allowed by the annotation. getPostViewModel will then return null as well.
   */
  public abstract void setPostViewModel(@Nullable PostViewModel postViewModel);

  @Nullable
  public PostViewModel getPostViewModel() {
    return mPostViewModel;
  }

  /**
   * This is the simplest entry point: it uses DataBindingUtil's default component and no parent.
   * Through the overload below, it ends in inflateInternal with a null root and attachToParent set
   * to false.
   */
  @NonNull
  public static FragmentPostMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is fetched on every call, so a later change to DataBindingUtil's
    // default affects only bindings created afterwards.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root is passed to LayoutInflater's usual rule. If it is not null its layout parameters are
   * applied, and attachToParent true also adds the new view to root.
   */
  @NonNull
  public static FragmentPostMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload lets the caller choose the binding component, and both non-deprecated inflate
   * paths eventually reach a deprecated overload.
   */
  @Deprecated
  @NonNull
  public static FragmentPostMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id. The explicit type argument makes it return
    // this binding type without a cast.
    return ViewDataBinding.<FragmentPostMobileBinding>inflateInternal(inflater, R.layout.fragment_post_mobile, root, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPostMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach flag mean the view is created detached. The caller must add
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.<FragmentPostMobileBinding>inflateInternal(inflater, R.layout.fragment_post_mobile, null, false, component);
  }

  /**
   * Use this when the view already exists, for example one inflated elsewhere from
   * fragment_post_mobile, rather than inflating a new one.
   */
  public static FragmentPostMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostMobileBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind receives the layout id, which identifies which binding to
    // build for the view. The cast narrows its general return type to this class.
    return (FragmentPostMobileBinding)bind(component, view, R.layout.fragment_post_mobile);
  }
}
