/*
 * Binds a pager and a dot tab strip that are inflated straight into a parent the caller supplies.
 * The binding's root is therefore that parent, not a new view. inflate requires a parent and then
 * runs the same id lookups as bind, which throws with the resource name of the first view it
 * cannot find.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaltelin.R;

public final class SlidingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager pagerSplash;

  @NonNull
  public final TabLayout tabDots;

  private SlidingViewBinding(@NonNull View rootView, @NonNull ViewPager pagerSplash,
      @NonNull TabLayout tabDots) {
    this.rootView = rootView;
    this.pagerSplash = pagerSplash;
    this.tabDots = tabDots;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no inflate variant without a parent, so a null parent fails here with the parameter
    // name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the inflater attaches the inflated views to the parent, which is why
    // bind then searches the parent itself.
    inflater.inflate(R.layout.sliding_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SlidingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager_splash;
      // Reports pager_splash if absent, and tabDots is then not looked up.
      ViewPager pagerSplash = ViewBindings.findChildViewById(rootView, id);
      if (pagerSplash == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      // rootView is kept as an uncast View, so any container type can serve as the parent.
      return new SlidingViewBinding(rootView, pagerSplash, tabDots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
