/*
 * Holds direct references to the views of the fragment_post_vehicle layout, plus three
 * data-binding variables: a post view model and the photo and finish callback interfaces. A
 * fragment can then reach its widgets without looking them up by id. A binding is obtained either
 * through the static inflate overloads, which build the view tree from the layout, or through
 * bind, which attaches to a view tree that already exists. Every overload ends in a
 * ViewDataBinding helper called with the same layout id. The constructor receives each view
 * already resolved and stores it in a final field, so the view set is fixed for the binding's
 * life. The variable setters are abstract, so a concrete subclass decides how a new value is
 * stored and pushed into the layout, while the getters here only read the backing fields.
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
 * Abstract because the three variable setters have no body here; callers get instances from
 * inflate or bind, typed as this class.
 */
public abstract class FragmentPostVehicleBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null, so the constructor must supply each one and the
   * layout is expected to contain a matching view; none of them is reassigned after construction.
   */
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

  /**
   * Form inputs come in pairs: the TextInputEditText holds the typed text, and the TextInputLayout
   * with the matching name wraps it. TextInputLayout features such as an error message or hint
   * apply to the wrapper field, while the value itself is read from the edit field.
   */
  @NonNull
  public final TextInputEditText editTextBody;

  @NonNull
  public final TextInputLayout editTextBodyLayout;

  @NonNull
  public final TextInputEditText editTextDescription;

  @NonNull
  public final TextInputLayout editTextDescriptionLayout;

  @NonNull
  public final TextInputEditText editTextDrivetrain;

  @NonNull
  public final TextInputLayout editTextDrivetrainLayout;

  @NonNull
  public final TextInputEditText editTextExteriorColor;

  @NonNull
  public final TextInputLayout editTextExteriorcolorLayout;

  @NonNull
  public final TextInputEditText editTextFuel;

  @NonNull
  public final TextInputLayout editTextFuelLayout;

  @NonNull
  public final TextInputEditText editTextInteriorColor;

  @NonNull
  public final TextInputLayout editTextInteriorcolorLayout;

  @NonNull
  public final TextInputEditText editTextMake;

  @NonNull
  public final TextInputLayout editTextMakeLayout;

  @NonNull
  public final TextInputEditText editTextMileage;

  @NonNull
  public final TextInputLayout editTextMileageLayout;

  @NonNull
  public final TextInputEditText editTextModel;

  @NonNull
  public final TextInputLayout editTextModelLayout;

  @NonNull
  public final TextInputEditText editTextMoneyOwed;

  @NonNull
  public final TextInputLayout editTextMoneyOwedLayout;

  @NonNull
  public final TextInputEditText editTextOwnersNum;

  @NonNull
  public final TextInputLayout editTextOwnersNumLayout;

  @NonNull
  public final TextInputEditText editTextPrice;

  @NonNull
  public final TextInputLayout editTextPriceLayout;

  @NonNull
  public final TextInputEditText editTextTitleStatus;

  @NonNull
  public final TextInputLayout editTextTitleStatusLayout;

  @NonNull
  public final TextInputEditText editTextTransmissions;

  @NonNull
  public final TextInputLayout editTextTransmissionsLayout;

  @NonNull
  public final TextInputEditText editTextVin;

  @NonNull
  public final TextInputLayout editTextVinLayout;

  @NonNull
  public final TextInputEditText editTextYear;

  @NonNull
  public final TextInputLayout editTextYearLayout;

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

  @Bindable
  public PostViewModel mPostViewModel;

  @Bindable
  public IPostPhotoFragment mIPostPhotoFragment;

  @Bindable
  public IPostFinishFragment mIPostFinishFragment;

  /**
   * Takes the binding component, the root view and the count of locally observed fields, then one
   * argument per view in the same order as the fields. A caller that swaps two arguments of the
   * same type, for example buttonSelectPhoto and buttonTakePhoto, still compiles but binds each
   * field to the wrong widget.
   */
  public FragmentPostVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, TextView actionBarSubTitle, TextView actionBarTitle,
      Barrier barrier, MaterialButton btnFinish, MaterialButton buttonChangeLocation,
      MaterialButton buttonSelectAnotherPhoto, MaterialButton buttonSelectPhoto,
      MaterialButton buttonTakeAnotherPhoto, MaterialButton buttonTakePhoto,
      RelativeLayout closeFragment, ImageButton closeFragmentIcon, TextInputEditText editTextBody,
      TextInputLayout editTextBodyLayout, TextInputEditText editTextDescription,
      TextInputLayout editTextDescriptionLayout, TextInputEditText editTextDrivetrain,
      TextInputLayout editTextDrivetrainLayout, TextInputEditText editTextExteriorColor,
      TextInputLayout editTextExteriorcolorLayout, TextInputEditText editTextFuel,
      TextInputLayout editTextFuelLayout, TextInputEditText editTextInteriorColor,
      TextInputLayout editTextInteriorcolorLayout, TextInputEditText editTextMake,
      TextInputLayout editTextMakeLayout, TextInputEditText editTextMileage,
      TextInputLayout editTextMileageLayout, TextInputEditText editTextModel,
      TextInputLayout editTextModelLayout, TextInputEditText editTextMoneyOwed,
      TextInputLayout editTextMoneyOwedLayout, TextInputEditText editTextOwnersNum,
      TextInputLayout editTextOwnersNumLayout, TextInputEditText editTextPrice,
      TextInputLayout editTextPriceLayout, TextInputEditText editTextTitleStatus,
      TextInputLayout editTextTitleStatusLayout, TextInputEditText editTextTransmissions,
      TextInputLayout editTextTransmissionsLayout, TextInputEditText editTextVin,
      TextInputLayout editTextVinLayout, TextInputEditText editTextYear,
      TextInputLayout editTextYearLayout, ImageView imageViewDelete,
      ConstraintLayout locationLayout, MapView mapView, ProgressBar processingProgressBar,
      RecyclerView recyclerView, NestedScrollView rootLeyaut, SeekBar seekBar,
      ImageView selectedImage, TextView textCurrency, TextView textTerms,
      TextView textViewCondition, TextView textViewConditionTitle, TextView textViewCover,
      TextView textViewDescriptionTitle, TextView textViewLocation, TextView textViewNote,
      TextView textViewPrice, TextView textViewSellingFromLabel) {
    // The base class has to be set up first; it keeps the root view and uses _localFieldCount to
    // size its tracking of observable local fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain reference copies with no lookups: the views were already resolved by the caller, so
    // nothing in this body can fail on a missing id.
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
    this.editTextBody = editTextBody;
    this.editTextBodyLayout = editTextBodyLayout;
    this.editTextDescription = editTextDescription;
    this.editTextDescriptionLayout = editTextDescriptionLayout;
    this.editTextDrivetrain = editTextDrivetrain;
    this.editTextDrivetrainLayout = editTextDrivetrainLayout;
    this.editTextExteriorColor = editTextExteriorColor;
    this.editTextExteriorcolorLayout = editTextExteriorcolorLayout;
    this.editTextFuel = editTextFuel;
    this.editTextFuelLayout = editTextFuelLayout;
    this.editTextInteriorColor = editTextInteriorColor;
    this.editTextInteriorcolorLayout = editTextInteriorcolorLayout;
    this.editTextMake = editTextMake;
    this.editTextMakeLayout = editTextMakeLayout;
    this.editTextMileage = editTextMileage;
    this.editTextMileageLayout = editTextMileageLayout;
    this.editTextModel = editTextModel;
    this.editTextModelLayout = editTextModelLayout;
    this.editTextMoneyOwed = editTextMoneyOwed;
    this.editTextMoneyOwedLayout = editTextMoneyOwedLayout;
    this.editTextOwnersNum = editTextOwnersNum;
    this.editTextOwnersNumLayout = editTextOwnersNumLayout;
    this.editTextPrice = editTextPrice;
    this.editTextPriceLayout = editTextPriceLayout;
    this.editTextTitleStatus = editTextTitleStatus;
    this.editTextTitleStatusLayout = editTextTitleStatusLayout;
    this.editTextTransmissions = editTextTransmissions;
    this.editTextTransmissionsLayout = editTextTransmissionsLayout;
    this.editTextVin = editTextVin;
    this.editTextVinLayout = editTextVinLayout;
    this.editTextYear = editTextYear;
    this.editTextYearLayout = editTextYearLayout;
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

  public abstract void setPostViewModel(@Nullable PostViewModel postViewModel);

  /**
   * Returns the backing field as it stands, so the result is null until mPostViewModel has been
   * assigned.
   */
  @Nullable
  public PostViewModel getPostViewModel() {
    return mPostViewModel;
  }

  /**
   * Implemented by a concrete subclass; null is accepted per the annotation.
   */
  public abstract void setIPostPhotoFragment(@Nullable IPostPhotoFragment iPostPhotoFragment);

  /**
   * Reads mIPostPhotoFragment directly; null until it is assigned.
   */
  @Nullable
  public IPostPhotoFragment getIPostPhotoFragment() {
    return mIPostPhotoFragment;
  }

  /**
   * Implemented by a concrete subclass; null is accepted per the annotation.
   */
  public abstract void setIPostFinishFragment(@Nullable IPostFinishFragment iPostFinishFragment);

  /**
   * Reads mIPostFinishFragment directly; null until it is assigned.
   */
  @Nullable
  public IPostFinishFragment getIPostFinishFragment() {
    return mIPostFinishFragment;
  }

  /**
   * Fills in DataBindingUtil's default component and delegates to the four-argument inflate.
   * Parent handling follows LayoutInflater: with attachToRoot true the new tree is added to root,
   * and with false root only supplies layout parameters.
   */
  @NonNull
  public static FragmentPostVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Goes through the two-argument overload with no parent. The new root view therefore gets no
   * layout parameters from a container and is not attached, so the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentPostVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_post_vehicle and returns the binding created for
   * that layout, typed through the explicit generic argument.
   */
  @NonNull
  @Deprecated
  public static FragmentPostVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPostVehicleBinding>inflateInternal(inflater, R.layout.fragment_post_vehicle, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with root fixed to null and attachToRoot fixed to false.
   */
  @NonNull
  @Deprecated
  public static FragmentPostVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPostVehicleBinding>inflateInternal(inflater, R.layout.fragment_post_vehicle, null, false, component);
  }

  /**
   * Binds a view tree that already exists, using the default component instead of an explicit one.
   */
  public static FragmentPostVehicleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id to ViewDataBinding.bind and casts the result. The view should be the
   * root of a fragment_post_vehicle tree, since the layout id tells the framework which binding to
   * build for it.
   */
  @Deprecated
  public static FragmentPostVehicleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPostVehicleBinding)bind(component, view, R.layout.fragment_post_vehicle);
  }
}
