/*
 * Declares typed references to the views of the feedback_form_fragment layout, along with the
 * static entry points that produce a binding for it. Each inflate overload ends in inflateInternal
 * for that layout. Each bind overload ends in the superclass bind for the same layout. When no
 * component is given, the default one from DataBindingUtil is used. A subclass fills every final
 * field through the single constructor. The fields cover action bar pieces, cards with their
 * linear layouts, five radio buttons and a radio group, text input layouts with their edit texts,
 * a NestedScrollView and a submit button.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaltelin.R;

public abstract class FeedbackFormFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final TextView actionBarSubTitle;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final LinearLayout appLinyarLayout;

  @NonNull
  public final RadioButton bugReports;

  @NonNull
  public final RelativeLayout closeFragment;

  @NonNull
  public final ImageButton closeFragmentIcon;

  @NonNull
  public final RadioButton comments;

  @NonNull
  public final TextInputLayout editTextFeedbackLayout;

  @NonNull
  public final TextInputEditText editTextOther;

  @NonNull
  public final TextInputLayout editTextOtherLayout;

  @NonNull
  public final TextInputEditText editTextSuggestions;

  @NonNull
  public final TextInputLayout editTextSuggestionsLayout;

  @NonNull
  public final RadioButton featureRequest;

  /**
   * A plain TextView, distinct from feedbackAnswer, which is the editable field.
   */
  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextInputEditText feedbackAnswer;

  @NonNull
  public final MaterialCardView feedbackCard;

  @NonNull
  public final TextView feedbackDescription;

  /**
   * The radio buttons bugReports, comments, featureRequest, other and questions are separate
   * fields, so their checked state is read from them or from this group directly.
   */
  @NonNull
  public final RadioGroup feedbackGroup;

  @NonNull
  public final LinearLayout feedbackLinyarLayout;

  @NonNull
  public final TextView feedbackType;

  @NonNull
  public final MaterialCardView feedbackTypeCard;

  @NonNull
  public final LinearLayout feedbackTypeLinyarLayout;

  @NonNull
  public final MaterialCardView jalteLinCard;

  @NonNull
  public final RadioButton other;

  @NonNull
  public final RadioButton questions;

  @NonNull
  public final NestedScrollView rootLeyaut;

  @NonNull
  public final MaterialButton submitFeedback;

  @NonNull
  public final MaterialCardView suggestionsCard;

  @NonNull
  public final LinearLayout suggestionsLinyarLayout;

  @NonNull
  public final TextView suggestionsTitle;

  /**
   * A subclass must pass the views in exactly this parameter order, because same-typed parameters
   * such as the three TextInputEditTexts cannot be told apart by type. Each view is assigned
   * unchanged to the final field of the same name, and _localFieldCount goes to the superclass as
   * the number of observable fields to track.
   */
  public FeedbackFormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, TextView actionBarSubTitle, TextView actionBarTitle,
      LinearLayout appLinyarLayout, RadioButton bugReports, RelativeLayout closeFragment,
      ImageButton closeFragmentIcon, RadioButton comments, TextInputLayout editTextFeedbackLayout,
      TextInputEditText editTextOther, TextInputLayout editTextOtherLayout,
      TextInputEditText editTextSuggestions, TextInputLayout editTextSuggestionsLayout,
      RadioButton featureRequest, TextView feedback, TextInputEditText feedbackAnswer,
      MaterialCardView feedbackCard, TextView feedbackDescription, RadioGroup feedbackGroup,
      LinearLayout feedbackLinyarLayout, TextView feedbackType, MaterialCardView feedbackTypeCard,
      LinearLayout feedbackTypeLinyarLayout, MaterialCardView jalteLinCard, RadioButton other,
      RadioButton questions, NestedScrollView rootLeyaut, MaterialButton submitFeedback,
      MaterialCardView suggestionsCard, LinearLayout suggestionsLinyarLayout,
      TextView suggestionsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.actionBarSubTitle = actionBarSubTitle;
    this.actionBarTitle = actionBarTitle;
    this.appLinyarLayout = appLinyarLayout;
    this.bugReports = bugReports;
    this.closeFragment = closeFragment;
    this.closeFragmentIcon = closeFragmentIcon;
    this.comments = comments;
    this.editTextFeedbackLayout = editTextFeedbackLayout;
    this.editTextOther = editTextOther;
    this.editTextOtherLayout = editTextOtherLayout;
    this.editTextSuggestions = editTextSuggestions;
    this.editTextSuggestionsLayout = editTextSuggestionsLayout;
    this.featureRequest = featureRequest;
    this.feedback = feedback;
    this.feedbackAnswer = feedbackAnswer;
    this.feedbackCard = feedbackCard;
    this.feedbackDescription = feedbackDescription;
    this.feedbackGroup = feedbackGroup;
    this.feedbackLinyarLayout = feedbackLinyarLayout;
    this.feedbackType = feedbackType;
    this.feedbackTypeCard = feedbackTypeCard;
    this.feedbackTypeLinyarLayout = feedbackTypeLinyarLayout;
    this.jalteLinCard = jalteLinCard;
    this.other = other;
    this.questions = questions;
    this.rootLeyaut = rootLeyaut;
    this.submitFeedback = submitFeedback;
    this.suggestionsCard = suggestionsCard;
    this.suggestionsLinyarLayout = suggestionsLinyarLayout;
    this.suggestionsTitle = suggestionsTitle;
  }

  @NonNull
  public static FeedbackFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component from DataBindingUtil, which stays null unless the program has
    // set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated tree and, when attachToRoot is true,
    // becomes its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.feedback_form_fragment through DataBindingUtil and returns
    // the binding created for it, typed as this class.
    return ViewDataBinding.<FeedbackFormFragmentBinding>inflateInternal(inflater, R.layout.feedback_form_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FeedbackFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path with no parent and attachToRoot false, so the returned tree is detached.
    return ViewDataBinding.<FeedbackFormFragmentBinding>inflateInternal(inflater, R.layout.feedback_form_fragment, null, false, component);
  }

  public static FeedbackFormFragmentBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(android.view.View)} (View)}
   */
  @Deprecated
  public static FeedbackFormFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from feedback_form_fragment, since that is the layout
    // id handed to the superclass bind.
    return (FeedbackFormFragmentBinding)bind(component, view, R.layout.feedback_form_fragment);
  }
}
