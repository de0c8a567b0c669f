/*
 * Gives typed access to the views of the fragment_post_yard layout and carries the same three
 * data-binding variables as FragmentPostVehicleBinding: a PostViewModel and the photo and finish
 * callback interfaces. Its shape matches that class. The vehicle detail inputs, seek bar and
 * currency label are replaced here by a description field, start and end time inputs, three date
 * inputs, an addMoreDates image and a buttonUseDefaultPhoto button. Bindings come from inflate,
 * which builds the tree from the layout, or from bind on an existing tree, and every path passes
 * R.layout.fragment_post_yard to the ViewDataBinding helpers. Views are fixed at construction, the
 * variable setters are abstract and the getters only read the backing fields.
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
 * Abstract because the variable setters have no body here; obtain instances through inflate or
 * bind.
 */
public abstract class FragmentPostYardBinding extends ViewDataBinding {
  /**
   * All view fields are final and non-null, set once by the constructor and never reassigned.
   */
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final TextView actionBarSubTitle;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final ImageView addMoreDates;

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
  public final MaterialButton buttonUseDefaultPhoto;

  @NonNull
  public final RelativeLayout closeFragment;

  @NonNull
  public final ImageButton closeFragmentIcon;

  @NonNull
  public final TextInputEditText editTextDescription;

  @NonNull
  public final TextInputLayout editTextDescriptionLayout;

  /**
   * Time and date inputs follow the same pairing as the other fields: text is read from the
   * TextInputEditText and wrapper features apply to its TextInputLayout. Three date pairs are
   * fixed fields, so the number of date inputs reachable through this binding is three.
   */
  @NonNull
  public final TextInputEditText editTextEndTime;

  @NonNull
  public final TextInputLayout editTextEndTimeLayout;

  @NonNull
  public final TextInputEditText editTextFirstDate;

  @NonNull
  public final TextInputLayout editTextFirstDateLayout;

  @NonNull
  public final TextInputEditText editTextSecondDate;

  @NonNull
  public final TextInputLayout editTextSecondDateLayout;

  @NonNull
  public final TextInputEditText editTextStartTime;

  @NonNull
  public final TextInputLayout editTextStartTimeLayout;

  @NonNull
  public final TextInputEditText editTextThirdDate;

  @NonNull
  public final TextInputLayout editTextThirdDateLayout;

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
  public final ImageView selectedImage;

  @NonNull
  public final TextView textTerms;

  @NonNull
  public final TextView textViewCover;

  @NonNull
  public final TextView textViewDescriptionTitle;

  @NonNull
  public final TextView textViewLocation;

  @NonNull
  public final TextView textViewNote;

  @NonNull
  public final TextView textViewSellingFromLabel;

  @Bindable
  public PostViewModel mPostViewModel;

  @Bindable
  public IPostPhotoFragment mIPostPhotoFragment;

  @Bindable
  public IPostFinishFragment mIPostFinishFragment;

  /**
   * Argument order must match the field order exactly, because several arguments share a type.
   * Passing editTextFirstDate where editTextSecondDate belongs, for example, compiles but crosses
   * the two fields.
   */
  public FragmentPostYardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, TextView actionBarSubTitle, TextView actionBarTitle,
      ImageView addMoreDates, Barrier barrier, MaterialButton btnFinish,
      MaterialButton buttonChangeLocation, MaterialButton buttonSelectAnotherPhoto,
      MaterialButton buttonSelectPhoto, MaterialButton buttonTakeAnotherPhoto,
      MaterialButton buttonTakePhoto, MaterialButton buttonUseDefaultPhoto,
      RelativeLayout closeFragment, ImageButton closeFragmentIcon,
      TextInputEditText editTextDescription, TextInputLayout editTextDescriptionLayout,
      TextInputEditText editTextEndTime, TextInputLayout editTextEndTimeLayout,
      TextInputEditText editTextFirstDate, TextInputLayout editTextFirstDateLayout,
      TextInputEditText editTextSecondDate, TextInputLayout editTextSecondDateLayout,
      TextInputEditText editTextStartTime, TextInputLayout editTextStartTimeLayout,
      TextInputEditText editTextThirdDate, TextInputLayout editTextThirdDateLayout,
      ImageView imageViewDelete, ConstraintLayout locationLayout, MapView mapView,
      ProgressBar processingProgressBar, RecyclerView recyclerView, NestedScrollView rootLeyaut,
      ImageView selectedImage, TextView textTerms, TextView textViewCover,
      TextView textViewDescriptionTitle, TextView textViewLocation, TextView textViewNote,
      TextView textViewSellingFromLabel) {
    // Base setup first: ViewDataBinding keeps the root and sizes its observer tracking from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    // Only reference copies follow, so construction cannot fail on a missing view.
    this.actionBar = actionBar;
    this.actionBarSubTitle = actionBarSubTitle;
    this.actionBarTitle = actionBarTitle;
    this.addMoreDates = addMoreDates;
    this.barrier = barrier;
    this.btnFinish = btnFinish;
    this.buttonChangeLocation = buttonChangeLocation;
    this.buttonSelectAnotherPhoto = buttonSelectAnotherPhoto;
    this.buttonSelectPhoto = buttonSelectPhoto;
    this.buttonTakeAnotherPhoto = buttonTakeAnotherPhoto;
    this.buttonTakePhoto = buttonTakePhoto;
    this.buttonUseDefaultPhoto = buttonUseDefaultPhoto;
    this.closeFragment = closeFragment;
    this.closeFragmentIcon = closeFragmentIcon;
    this.editTextDescription = editTextDescription;
    this.editTextDescriptionLayout = editTextDescriptionLayout;
    this.editTextEndTime = editTextEndTime;
    this.editTextEndTimeLayout = editTextEndTimeLayout;
    this.editTextFirstDate = editTextFirstDate;
    this.editTextFirstDateLayout = editTextFirstDateLayout;
    this.editTextSecondDate = editTextSecondDate;
    this.editTextSecondDateLayout = editTextSecondDateLayout;
    this.editTextStartTime = editTextStartTime;
    this.editTextStartTimeLayout = editTextStartTimeLayout;
    this.editTextThirdDate = editTextThirdDate;
    this.editTextThirdDateLayout = editTextThirdDateLayout;
    this.imageViewDelete = imageViewDelete;
    this.locationLayout = locationLayout;
    this.mapView = mapView;
    this.processingProgressBar = processingProgressBar;
    this.recyclerView = recyclerView;
    this.rootLeyaut = rootLeyaut;
    this.selectedImage = selectedImage;
    this.textTerms = textTerms;
    this.textViewCover = textViewCover;
    this.textViewDescriptionTitle = textViewDescriptionTitle;
    this.textViewLocation = textViewLocation;
    this.textViewNote = textViewNote;
    this.textViewSellingFromLabel = textViewSellingFromLabel;
  }

  /**
   * Implemented by a concrete subclass; null is permitted by the annotation.
   */
  public abstract void setPostViewModel(@Nullable PostViewModel postViewModel);

  /**
   * Returns mPostViewModel as stored; null before any assignment.
   */
  @Nullable
  public PostViewModel getPostViewModel() {
    return mPostViewModel;
  }

  /**
   * Implemented by a concrete subclass; null is permitted.
   */
  public abstract void setIPostPhotoFragment(@Nullable IPostPhotoFragment iPostPhotoFragment);

  /**
   * Reads the backing field; null before any assignment.
   */
  @Nullable
  public IPostPhotoFragment getIPostPhotoFragment() {
    return mIPostPhotoFragment;
  }

  /**
   * Implemented by a concrete subclass; null is permitted.
   */
  public abstract void setIPostFinishFragment(@Nullable IPostFinishFragment iPostFinishFragment);

  /**
   * Reads the backing field; null before any assignment.
   */
  @Nullable
  public IPostFinishFragment getIPostFinishFragment() {
    return mIPostFinishFragment;
  }

  /**
   * Supplies the default component and delegates; attachToRoot decides whether the tree is added
   * to root or root only supplies layout parameters.
   */
  @NonNull
  public static FragmentPostYardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment; the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentPostYardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_post_yard and returns its binding, typed by the
   * explicit generic argument.
   */
  @NonNull
  @Deprecated
  public static FragmentPostYardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPostYardBinding>inflateInternal(inflater, R.layout.fragment_post_yard, root, attachToRoot, component);
  }

  /**
   * Equivalent to the four-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentPostYardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPostYardBinding>inflateInternal(inflater, R.layout.fragment_post_yard, null, false, component);
  }

  /**
   * Binds an existing view tree using the default component.
   */
  public static FragmentPostYardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for this layout id; the view should be the root of a
   * fragment_post_yard tree.
   */
  @Deprecated
  public static FragmentPostYardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPostYardBinding)bind(component, view, R.layout.fragment_post_yard);
  }
}
