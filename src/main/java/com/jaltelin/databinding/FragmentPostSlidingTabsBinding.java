/*
 * Declares the view references for the fragment_post_sliding_tabs layout and the static ways to
 * inflate or bind it. The overloads without a component fill in DataBindingUtil's default
 * component. They delegate to the Object-component versions, which hand the layout id to
 * ViewDataBinding. The concrete subclass supplies the views through the constructor. The layout
 * declares no variables, so there are no setters or getters.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.jaltelin.R;
import com.jaltelin.sell.views.SlidingTabLayout;

/**
 * Holds one public final field per view with an id in the layout, each set once by the constructor
 * and never reassigned.
 */
public abstract class FragmentPostSlidingTabsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final TextView actionBarSubTitle;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final RelativeLayout closeFragment;

  @NonNull
  public final ImageButton closeFragmentIcon;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final ViewPager slidingTabsViewpager;

  /**
   * Each view is stored unchanged in the field of the same name; _localFieldCount tells the
   * superclass how many observable fields it tracks.
   */
  public FragmentPostSlidingTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, TextView actionBarSubTitle, TextView actionBarTitle,
      RelativeLayout closeFragment, ImageButton closeFragmentIcon, SlidingTabLayout slidingTabs,
      ViewPager slidingTabsViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.actionBarSubTitle = actionBarSubTitle;
    this.actionBarTitle = actionBarTitle;
    this.closeFragment = closeFragment;
    this.closeFragmentIcon = closeFragmentIcon;
    this.slidingTabs = slidingTabs;
    this.slidingTabsViewpager = slidingTabsViewpager;
  }

  @NonNull
  public static FragmentPostSlidingTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_post_sliding_tabs, root, attachToRoot, component)
   * instead.
   */
  @Deprecated
  @NonNull
  public static FragmentPostSlidingTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentPostSlidingTabsBinding>inflateInternal(inflater, R.layout.fragment_post_sliding_tabs, null, false, component);
  }

  @NonNull
  public static FragmentPostSlidingTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_post_sliding_tabs, root, attachToRoot, component)
   * instead.
   */
  @Deprecated
  @NonNull
  public static FragmentPostSlidingTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root serves as the parent during inflation and, when attachToRoot is true, also receives the
    // inflated view.
    return ViewDataBinding.<FragmentPostSlidingTabsBinding>inflateInternal(inflater, R.layout.fragment_post_sliding_tabs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPostSlidingTabsBinding bind(@NonNull View view) {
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
  public static FragmentPostSlidingTabsBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for an already inflated view of this layout; the cast assumes the view came
    // from fragment_post_sliding_tabs.
    return (FragmentPostSlidingTabsBinding)bind(component, view, R.layout.fragment_post_sliding_tabs);
  }
}
