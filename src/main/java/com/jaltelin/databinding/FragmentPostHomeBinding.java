/*
 * Wraps the fragment_post_home layout so code can reach its views and variables through typed
 * fields instead of repeated view lookups. Each view reference is final and is set once in the
 * constructor, so the view set is fixed for the life of a binding object. Callers first get an
 * instance from an inflate or bind factory, which hands off to ViewDataBinding with the layout id.
 * They then pass in the three variables through the abstract setters, and a concrete subclass
 * applies them to the views.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaltelin.R;
import com.jaltelin.sell.interfaces.IPostFinishFragment;
import com.jaltelin.sell.interfaces.IPostPhotoFragment;
import com.jaltelin.sell.viewmodels.PostViewModel;

/**
 * Being abstract, this type is never built directly; instances come from the static factories
 * below, which return a concrete subclass cast to this type.
 */
public abstract class FragmentPostHomeBinding extends ViewDataBinding {
  /**
   * Every view field is marked NonNull, so whoever calls the constructor must pass a real view for
   * each one; code reading these fields does not need null checks.
   */
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final TextView actionBarSubTitle;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final ChipGroup amenities;

  /**
   * A Barrier is a ConstraintLayout helper that is never drawn. It takes the position of the
   * farthest edge of the views it references, so other views can be constrained to it.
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
  public final RelativeLayout catLayout;

  @NonNull
  public final LinearLayout catLinearLayout;

  /**
   * The cat views and the dog views below form matching sets, each with a container, an inner
   * linear layout, a switch and a label. A change made to one set may need the same change in the
   * other.
   */
  @NonNull
  public final SwitchMaterial catSwitch;

  @NonNull
  public final RelativeLayout catSwitchLayout;

  @NonNull
  public final TextView catText;

  @NonNull
  public final RelativeLayout closeFragment;

  @NonNull
  public final ImageButton closeFragmentIcon;

  @NonNull
  public final LinearLayout conditionLayout;

  @NonNull
  public final RelativeLayout dogLayout;

  @NonNull
  public final LinearLayout dogLinearLayout;

  @NonNull
  public final SwitchMaterial dogSwitch;

  @NonNull
  public final RelativeLayout dogSwitchLayout;

  @NonNull
  public final TextView dogText;

  /**
   * The TextInputEditText fields hold the text the user types, while the TextInputLayout fields
   * are the Material containers that draw hints and error messages. Read values from the former
   * and set errors on the latter.
   */
  @NonNull
  public final TextInputLayout editTextAcTypeLayout;

  @NonNull
  public final TextInputEditText editTextAddress;

  @NonNull
  public final TextInputLayout editTextAddressLayout;

  @NonNull
  public final TextInputEditText editTextAirCondType;

  @NonNull
  public final TextInputEditText editTextArea;

  @NonNull
  public final TextInputLayout editTextAreaLayout;

  @NonNull
  public final TextInputEditText editTextAvailableDate;

  @NonNull
  public final TextInputLayout editTextAvailableDateLayout;

  @NonNull
  public final TextInputEditText editTextBathrooms;

  @NonNull
  public final TextInputLayout editTextBathroomsLayout;

  @NonNull
  public final TextInputEditText editTextBedrooms;

  @NonNull
  public final TextInputLayout editTextBedroomsLayout;

  @NonNull
  public final TextInputEditText editTextDescription;

  @NonNull
  public final TextInputLayout editTextDescriptionLayout;

  @NonNull
  public final TextInputEditText editTextHeatingType;

  @NonNull
  public final TextInputLayout editTextHeatingTypeLayout;

  @NonNull
  public final TextInputEditText editTextHomeType;

  @NonNull
  public final TextInputLayout editTextHometypeLayout;

  @NonNull
  public final TextInputEditText editTextLaundryType;

  @NonNull
  public final TextInputLayout editTextLaundryTypeLayout;

  @NonNull
  public final TextInputEditText editTextLeaseLength;

  @NonNull
  public final TextInputLayout editTextLeaseLengthLayout;

  @NonNull
  public final TextInputEditText editTextLotSize;

  @NonNull
  public final TextInputLayout editTextLotSizeLayout;

  @NonNull
  public final TextInputLayout editTextParkingTypeLayout;

  /**
   * The name ends in TypeType; code refers to it by this exact spelling, so renaming it means
   * changing every caller too.
   */
  @NonNull
  public final TextInputEditText editTextParkingTypeType;

  @NonNull
  public final TextInputEditText editTextPrice;

  @NonNull
  public final TextInputLayout editTextPriceLayout;

  @NonNull
  public final TextInputEditText editTextPropertyType;

  @NonNull
  public final TextInputLayout editTextPropertyTypeLayout;

  @NonNull
  public final TextInputEditText editTextYearBuilt;

  @NonNull
  public final TextInputLayout editTextYearBuiltLayout;

  @NonNull
  public final TextInputEditText editTextYearRenovated;

  @NonNull
  public final TextInputLayout editTextYearRenovatedLayout;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ConstraintLayout locationLayout;

  /**
   * A Google Maps MapView only shows a map if its host forwards lifecycle calls to it, such as
   * onCreate, onResume, onPause and onDestroy. Holding the reference here does not forward them.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar processingProgressBar;

  /**
   * A RecyclerView shows nothing until it has an adapter and a layout manager, so the fragment
   * must attach both after inflation.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The field is spelled rootLeyaut, and callers must use that exact name.
   */
  @NonNull
  public final NestedScrollView rootLeyaut;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final TextView textCurrency;

  @NonNull
  public final TextView textTerms;

  @NonNull
  public final TextView textViewAmenitiesTitle;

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
   * These three variables are public, but assigning one directly skips the abstract setter, so the
   * views are not refreshed. Change them through the setters.
   */
  @Bindable
  public IPostFinishFragment mIPostFinishFragment;

  @Bindable
  public IPostPhotoFragment mIPostPhotoFragment;

  @Bindable
  public PostViewModel mPostViewModel;

  /**
   * The first three arguments go to ViewDataBinding, and the rest are views in the same order as
   * the fields. A caller that swaps two arguments of the same type, for example two TextViews,
   * compiles without error but wires the wrong views.
   */
  public FragmentPostHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, TextView actionBarSubTitle, TextView actionBarTitle,
      ChipGroup amenities, Barrier barrier, MaterialButton btnFinish,
      MaterialButton buttonChangeLocation, MaterialButton buttonSelectAnotherPhoto,
      MaterialButton buttonSelectPhoto, MaterialButton buttonTakeAnotherPhoto,
      MaterialButton buttonTakePhoto, RelativeLayout catLayout, LinearLayout catLinearLayout,
      SwitchMaterial catSwitch, RelativeLayout catSwitchLayout, TextView catText,
      RelativeLayout closeFragment, ImageButton closeFragmentIcon, LinearLayout conditionLayout,
      RelativeLayout dogLayout, LinearLayout dogLinearLayout, SwitchMaterial dogSwitch,
      RelativeLayout dogSwitchLayout, TextView dogText, TextInputLayout editTextAcTypeLayout,
      TextInputEditText editTextAddress, TextInputLayout editTextAddressLayout,
      TextInputEditText editTextAirCondType, TextInputEditText editTextArea,
      TextInputLayout editTextAreaLayout, TextInputEditText editTextAvailableDate,
      TextInputLayout editTextAvailableDateLayout, TextInputEditText editTextBathrooms,
      TextInputLayout editTextBathroomsLayout, TextInputEditText editTextBedrooms,
      TextInputLayout editTextBedroomsLayout, TextInputEditText editTextDescription,
      TextInputLayout editTextDescriptionLayout, TextInputEditText editTextHeatingType,
      TextInputLayout editTextHeatingTypeLayout, TextInputEditText editTextHomeType,
      TextInputLayout editTextHometypeLayout, TextInputEditText editTextLaundryType,
      TextInputLayout editTextLaundryTypeLayout, TextInputEditText editTextLeaseLength,
      TextInputLayout editTextLeaseLengthLayout, TextInputEditText editTextLotSize,
      TextInputLayout editTextLotSizeLayout, TextInputLayout editTextParkingTypeLayout,
      TextInputEditText editTextParkingTypeType, TextInputEditText editTextPrice,
      TextInputLayout editTextPriceLayout, TextInputEditText editTextPropertyType,
      TextInputLayout editTextPropertyTypeLayout, TextInputEditText editTextYearBuilt,
      TextInputLayout editTextYearBuiltLayout, TextInputEditText editTextYearRenovated,
      TextInputLayout editTextYearRenovatedLayout, ImageView imageViewDelete,
      ConstraintLayout locationLayout, MapView mapView, ProgressBar processingProgressBar,
      RecyclerView recyclerView, NestedScrollView rootLeyaut, ImageView selectedImage,
      TextView textCurrency, TextView textTerms, TextView textViewAmenitiesTitle,
      TextView textViewCondition, TextView textViewConditionTitle, TextView textViewCover,
      TextView textViewDescriptionTitle, TextView textViewLocation, TextView textViewNote,
      TextView textViewPrice, TextView textViewSellingFromLabel) {
    // Java requires the super call to come first. It records the binding component, the root view
    // and the count of local observable fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment only stores a reference. No listener, text or visibility is set here; that
    // happens later, once the variables are set.
    this.actionBar = actionBar;
    this.actionBarSubTitle = actionBarSubTitle;
    this.actionBarTitle = actionBarTitle;
    this.amenities = amenities;
    this.barrier = barrier;
    this.btnFinish = btnFinish;
    this.buttonChangeLocation = buttonChangeLocation;
    this.buttonSelectAnotherPhoto = buttonSelectAnotherPhoto;
    this.buttonSelectPhoto = buttonSelectPhoto;
    this.buttonTakeAnotherPhoto = buttonTakeAnotherPhoto;
    this.buttonTakePhoto = buttonTakePhoto;
    this.catLayout = catLayout;
    this.catLinearLayout = catLinearLayout;
    this.catSwitch = catSwitch;
    this.catSwitchLayout = catSwitchLayout;
    this.catText = catText;
    this.closeFragment = closeFragment;
    this.closeFragmentIcon = closeFragmentIcon;
    this.conditionLayout = conditionLayout;
    this.dogLayout = dogLayout;
    this.dogLinearLayout = dogLinearLayout;
    this.dogSwitch = dogSwitch;
    this.dogSwitchLayout = dogSwitchLayout;
    this.dogText = dogText;
    this.editTextAcTypeLayout = editTextAcTypeLayout;
    this.editTextAddress = editTextAddress;
    this.editTextAddressLayout = editTextAddressLayout;
    this.editTextAirCondType = editTextAirCondType;
    this.editTextArea = editTextArea;
    this.editTextAreaLayout = editTextAreaLayout;
    this.editTextAvailableDate = editTextAvailableDate;
    this.editTextAvailableDateLayout = editTextAvailableDateLayout;
    this.editTextBathrooms = editTextBathrooms;
    this.editTextBathroomsLayout = editTextBathroomsLayout;
    this.editTextBedrooms = editTextBedrooms;
    this.editTextBedroomsLayout = editTextBedroomsLayout;
    this.editTextDescription = editTextDescription;
    this.editTextDescriptionLayout = editTextDescriptionLayout;
    this.editTextHeatingType = editTextHeatingType;
    this.editTextHeatingTypeLayout = editTextHeatingTypeLayout;
    this.editTextHomeType = editTextHomeType;
    this.editTextHometypeLayout = editTextHometypeLayout;
    this.editTextLaundryType = editTextLaundryType;
    this.editTextLaundryTypeLayout = editTextLaundryTypeLayout;
    this.editTextLeaseLength = editTextLeaseLength;
    this.editTextLeaseLengthLayout = editTextLeaseLengthLayout;
    this.editTextLotSize = editTextLotSize;
    this.editTextLotSizeLayout = editTextLotSizeLayout;
    this.editTextParkingTypeLayout = editTextParkingTypeLayout;
    this.editTextParkingTypeType = editTextParkingTypeType;
    this.editTextPrice = editTextPrice;
    this.editTextPriceLayout = editTextPriceLayout;
    this.editTextPropertyType = editTextPropertyType;
    this.editTextPropertyTypeLayout = editTextPropertyTypeLayout;
    this.editTextYearBuilt = editTextYearBuilt;
    this.editTextYearBuiltLayout = editTextYearBuiltLayout;
    this.editTextYearRenovated = editTextYearRenovated;
    this.editTextYearRenovatedLayout = editTextYearRenovatedLayout;
    this.imageViewDelete = imageViewDelete;
    this.locationLayout = locationLayout;
    this.mapView = mapView;
    this.processingProgressBar = processingProgressBar;
    this.recyclerView = recyclerView;
    this.rootLeyaut = rootLeyaut;
    this.selectedImage = selectedImage;
    this.textCurrency = textCurrency;
    this.textTerms = textTerms;
    this.textViewAmenitiesTitle = textViewAmenitiesTitle;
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
   * This setter is abstract, so a concrete subclass decides how the bound views refresh. It must
   * also store the value in mIPostFinishFragment, because getIPostFinishFragment only reads that
   * field. The same rule holds for the other two setters.
   */
  public abstract void setIPostFinishFragment(@Nullable IPostFinishFragment iPostFinishFragment);

  /**
   * This getter returns whatever the setter last stored, and it returns null until
   * setIPostFinishFragment has been called with a non-null value.
   */
  @Nullable
  public IPostFinishFragment getIPostFinishFragment() {
    return mIPostFinishFragment;
  }

  /**
   * Like the finish-fragment setter, this one is abstract and must store its argument in
   * mIPostPhotoFragment so that the matching getter sees it.
   */
  public abstract void setIPostPhotoFragment(@Nullable IPostPhotoFragment iPostPhotoFragment);

  @Nullable
  public IPostPhotoFragment getIPostPhotoFragment() {
    // This returns null until setIPostPhotoFragment has been called.
    return mIPostPhotoFragment;
  }

  /**
   * A concrete subclass decides how the view model's data reaches the views. The value must also
   * end up in mPostViewModel, because getPostViewModel only reads that field.
   */
  public abstract void setPostViewModel(@Nullable PostViewModel postViewModel);

  @Nullable
  public PostViewModel getPostViewModel() {
    // This returns null until setPostViewModel has been called.
    return mPostViewModel;
  }

  /**
   * This is the simplest entry point. It uses the default binding component and passes through the
   * deprecated overload at the bottom, which inflates with no parent and attachToRoot set to
   * false.
   */
  @NonNull
  public static FragmentPostHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root is used to build layout parameters for the inflated view. When attachToRoot is true,
   * the new view is also added to root; a fragment's onCreateView usually passes false, because
   * the fragment system adds the view itself.
   */
  @NonNull
  public static FragmentPostHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflation ends here. inflateInternal inflates R.layout.fragment_post_home and builds the
   * binding, and the generic type argument gives the result its static type. The overload is still
   * public but marked deprecated, so new callers should use one without the component argument.
   */
  @NonNull
  @Deprecated
  public static FragmentPostHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPostHomeBinding>inflateInternal(inflater, R.layout.fragment_post_home, root, attachToRoot, component);
  }

  /**
   * Inflating with a null root and attachToRoot false returns a view with no parent. Its root
   * layout parameters are not resolved until the caller adds it to a container.
   */
  @NonNull
  @Deprecated
  public static FragmentPostHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPostHomeBinding>inflateInternal(inflater, R.layout.fragment_post_home, null, false, component);
  }

  /**
   * The view passed in must be the root of a view tree inflated from fragment_post_home, since the
   * binding looks up its views by that layout's ids.
   */
  public static FragmentPostHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind(component, view, layoutId) from ViewDataBinding returns the base type, so
    // the cast narrows it. The layout id tells the lookup which binding class to build for this
    // view tree.
    return (FragmentPostHomeBinding)bind(component, view, R.layout.fragment_post_home);
  }
}
