/*
 * Holds typed references to nine views of the fragment_about_app layout under its LinearLayout
 * root. inflate builds the tree with LayoutInflater, adds it to the parent only on request and
 * passes it to bind. bind looks up each required child by id in a fixed order. It either returns a
 * new binding or throws an exception naming the first id it could not find. Nothing changes after
 * construction.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jaltelin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAboutAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 aboutBingoDealViewPager;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final TextView actionBarSubTitle;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final TextView buttonSkip;

  @NonNull
  public final RelativeLayout closeFragment;

  @NonNull
  public final ImageButton closeFragmentIcon;

  @NonNull
  public final TabLayout tabDots;

  private FragmentAboutAppBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 aboutBingoDealViewPager, @NonNull ConstraintLayout actionBar,
      @NonNull TextView actionBarSubTitle, @NonNull TextView actionBarTitle,
      @NonNull MaterialButton buttonNext, @NonNull TextView buttonSkip,
      @NonNull RelativeLayout closeFragment, @NonNull ImageButton closeFragmentIcon,
      @NonNull TabLayout tabDots) {
    this.rootView = rootView;
    this.aboutBingoDealViewPager = aboutBingoDealViewPager;
    this.actionBar = actionBar;
    this.actionBarSubTitle = actionBarSubTitle;
    this.actionBarTitle = actionBarTitle;
    this.buttonNext = buttonNext;
    this.buttonSkip = buttonSkip;
    this.closeFragment = closeFragment;
    this.closeFragmentIcon = closeFragmentIcon;
    this.tabDots = tabDots;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view manually keeps the value passed
    // to bind equal to the inflated root; with true, LayoutInflater would return the parent
    // instead.
    View root = inflater.inflate(com.jaltelin.R.layout.fragment_about_app, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutAppBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Each failed lookup breaks out of this block with id still holding the failed id. For
    // example, if button_skip is absent, the block exits after five successful lookups and the
    // message names button_skip.
    missingId: {
      id = com.jaltelin.R.id.aboutBingoDealViewPager;
      // findChildViewById searches the children of rootView for the id and returns null when none
      // matches.
      ViewPager2 aboutBingoDealViewPager = ViewBindings.findChildViewById(rootView, id);
      if (aboutBingoDealViewPager == null) {
        break missingId;
      }

      id = R.id.action_bar;
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = com.jaltelin.R.id.action_bar_subTitle;
      TextView actionBarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarSubTitle == null) {
        break missingId;
      }

      id = R.id.action_bar_title;
      TextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = com.jaltelin.R.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = com.jaltelin.R.id.button_skip;
      TextView buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = com.jaltelin.R.id.close_fragment;
      RelativeLayout closeFragment = ViewBindings.findChildViewById(rootView, id);
      if (closeFragment == null) {
        break missingId;
      }

      id = com.jaltelin.R.id.close_fragment_icon;
      ImageButton closeFragmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeFragmentIcon == null) {
        break missingId;
      }

      id = com.jaltelin.R.id.tab_dots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentAboutAppBinding((LinearLayout) rootView, aboutBingoDealViewPager,
          actionBar, actionBarSubTitle, actionBarTitle, buttonNext, buttonSkip, closeFragment,
          closeFragmentIcon, tabDots);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the rule that a returned binding never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
