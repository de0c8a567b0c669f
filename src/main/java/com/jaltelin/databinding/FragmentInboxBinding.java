/*
 * Typed references to the six views of the inbox layout, layered on ViewDataBinding. The views are
 * an action bar with a title and subtitle, a progress overlay, a SlidingTabLayout and a ViewPager.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload in
 * ViewDataBinding.bind, each with R.layout.fragment_inbox. Where no component is given,
 * DataBindingUtil's default component is used.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class FragmentInboxBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final TextView actionBarSubTitle;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final RelativeLayout processingProgressBar;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final ViewPager slidingTabsViewpager;

  /**
   * A subclass passes the views in this parameter order. Most swaps fail to compile because the
   * types differ, but actionBarSubTitle and actionBarTitle are both TextViews and would be
   * exchanged silently.
   */
  public FragmentInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, TextView actionBarSubTitle, TextView actionBarTitle,
      RelativeLayout processingProgressBar, SlidingTabLayout slidingTabs,
      ViewPager slidingTabsViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.actionBarSubTitle = actionBarSubTitle;
    this.actionBarTitle = actionBarTitle;
    this.processingProgressBar = processingProgressBar;
    this.slidingTabs = slidingTabs;
    this.slidingTabsViewpager = slidingTabsViewpager;
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Component-only path: inflates with a null root and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument makes inflateInternal return this type directly; root is attached to
    // only when attachToRoot is true.
    return ViewDataBinding.<FragmentInboxBinding>inflateInternal(inflater, R.layout.fragment_inbox, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInboxBinding>inflateInternal(inflater, R.layout.fragment_inbox, null, false, component);
  }

  public static FragmentInboxBinding bind(@NonNull View view) {
    // Looks up the binding for an already-inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is a FragmentInboxBinding.
    return (FragmentInboxBinding)bind(component, view, R.layout.fragment_inbox);
  }
}
