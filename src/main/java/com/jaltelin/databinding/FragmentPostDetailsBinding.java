/*
 * Holds typed references to the views of the fragment_post_details layout and three bindable
 * variables: the post view model, the fragment's event handler and the fragment interface. The
 * static inflate and bind methods turn a layout inflation or an existing root view into an
 * instance through the ViewDataBinding helpers. A concrete subclass implements the abstract
 * setters that assign the variables.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaltelin.R;
import com.jaltelin.sell.fragments.PostDetailsFragment;
import com.jaltelin.sell.interfaces.IPostDetailsFragment;
import com.jaltelin.sell.viewmodels.PostViewModel;

/**
 * View references for the fragment_post_details layout, with the view model, the event handler and
 * the fragment as bindable variables.
 */
public abstract class FragmentPostDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonChangeCategory;

  @NonNull
  public final TextInputEditText editTextDescription;

  @NonNull
  public final TextInputLayout editTextDescriptionLayout;

  @NonNull
  public final MaterialButton postDetailsNext;

  @NonNull
  public final MaterialButton postDetailsPrev;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewCondition;

  @NonNull
  public final TextView textViewConditionTitle;

  @NonNull
  public final TextView textViewDescriptionTitle;

  /**
   * The bindable fields are null until assigned, so each getter below returns null before its
   * setter has run.
   */
  @Bindable
  public PostViewModel mPostViewModel;

  @Bindable
  public PostDetailsFragment.EventHandler mHandler;

  @Bindable
  public IPostDetailsFragment mIPostDetailsFragment;

  public FragmentPostDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonChangeCategory, TextInputEditText editTextDescription,
      TextInputLayout editTextDescriptionLayout, MaterialButton postDetailsNext,
      MaterialButton postDetailsPrev, SeekBar seekBar, TextView textViewCategory,
      TextView textViewCondition, TextView textViewConditionTitle,
      TextView textViewDescriptionTitle) {
    // _localFieldCount tells the superclass how many observable fields this binding tracks. The
    // view references are then stored once in final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonChangeCategory = buttonChangeCategory;
    this.editTextDescription = editTextDescription;
    this.editTextDescriptionLayout = editTextDescriptionLayout;
    this.postDetailsNext = postDetailsNext;
    this.postDetailsPrev = postDetailsPrev;
    this.seekBar = seekBar;
    this.textViewCategory = textViewCategory;
    this.textViewCondition = textViewCondition;
    this.textViewConditionTitle = textViewConditionTitle;
    this.textViewDescriptionTitle = textViewDescriptionTitle;
  }

  @Nullable
  public PostViewModel getPostViewModel() {
    return mPostViewModel;
  }

  public abstract void setPostViewModel(@Nullable PostViewModel postViewModel);

  @Nullable
  public PostDetailsFragment.EventHandler getHandler() {
    return mHandler;
  }

  public abstract void setHandler(@Nullable PostDetailsFragment.EventHandler handler);

  @Nullable
  public IPostDetailsFragment getIPostDetailsFragment() {
    return mIPostDetailsFragment;
  }

  public abstract void setIPostDetailsFragment(@Nullable IPostDetailsFragment iPostDetailsFragment);

  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default binding component, so the
    // caller must add the returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent; with false, parent only
    // supplies layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends here or in the next method, naming the fragment_post_details
    // layout so the result matches this type.
    return ViewDataBinding.<FragmentPostDetailsBinding>inflateInternal(inflater, R.layout.fragment_post_details, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPostDetailsBinding>inflateInternal(inflater, R.layout.fragment_post_details, null, false, component);
  }

  public static FragmentPostDetailsBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_post_details layout; bind looks up or
    // creates its binding under the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding is built for the view, which is what makes
    // the cast to this type hold.
    return (FragmentPostDetailsBinding)bind(component, view, R.layout.fragment_post_details);
  }
}
