/*
 * Holds typed references to the views of the fragment_search layout, so callers do not look each
 * one up. Callers either inflate the layout through one of the inflate overloads, which both end
 * in bind, or pass an already-inflated root to bind directly. bind looks up every required child
 * by ID in a fixed order and throws as soon as one is absent, so a returned object never has a
 * null view field. The root is a ScrollView, and profileView is the same object as the root rather
 * than a separate child.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jaltelin.R;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; callers reach it only through that method.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final TextView actionBarSubTitle;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final LinearLayout boxSearch;

  @NonNull
  public final ImageButton cameraButton;

  @NonNull
  public final RelativeLayout closeFragment;

  @NonNull
  public final ImageButton closeFragmentIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final MaterialButton filters;

  @NonNull
  public final ImageButton micButton;

  @NonNull
  public final RecyclerView productList;

  /**
   * Not looked up as a child: bind assigns it the root view itself, so this field and getRoot()
   * return the same ScrollView.
   */
  @NonNull
  public final ScrollView profileView;

  @NonNull
  public final LinearLayout searchIcons;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so instances come only from bind, which has already checked that every view argument
   * was found.
   */
  private FragmentSearchBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout actionBar,
      @NonNull TextView actionBarSubTitle, @NonNull TextView actionBarTitle,
      @NonNull LinearLayout boxSearch, @NonNull ImageButton cameraButton,
      @NonNull RelativeLayout closeFragment, @NonNull ImageButton closeFragmentIcon,
      @NonNull TextView emptyText, @NonNull MaterialButton filters, @NonNull ImageButton micButton,
      @NonNull RecyclerView productList, @NonNull ScrollView profileView,
      @NonNull LinearLayout searchIcons, @NonNull SearchView searchView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionBarSubTitle = actionBarSubTitle;
    this.actionBarTitle = actionBarTitle;
    this.boxSearch = boxSearch;
    this.cameraButton = cameraButton;
    this.closeFragment = closeFragment;
    this.closeFragmentIcon = closeFragmentIcon;
    this.emptyText = emptyText;
    this.filters = filters;
    this.micButton = micButton;
    this.productList = productList;
    this.profileView = profileView;
    this.searchIcons = searchIcons;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view is left detached and its root layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so parent only supplies layout params;
    // attaching is done by the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so the returned object refers to views already
    // placed in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails it still holds the ID of the missing
    // view and the code after the labelled block can report it.
    int id;
    // Any break out of this labelled block means a required view was not found; the normal path
    // returns from inside it.
    missingId: {
      id = R.id.action_bar;
      // findChildViewById searches the root's descendants; a view that exists but has another type
      // fails at the cast with ClassCastException instead of the missing-view exception.
      ConstraintLayout actionBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.action_bar);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.action_bar_subTitle;
      TextView actionBarSubTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.action_bar_subTitle);
      if (actionBarSubTitle == null) {
        break missingId;
      }

      id = R.id.action_bar_title;
      TextView actionBarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.action_bar_title);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.box_search;
      LinearLayout boxSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.box_search);
      if (boxSearch == null) {
        break missingId;
      }

      id = R.id.camera_button;
      ImageButton cameraButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.camera_button);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.close_fragment;
      RelativeLayout closeFragment = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.close_fragment);
      if (closeFragment == null) {
        break missingId;
      }

      id = R.id.close_fragment_icon;
      ImageButton closeFragmentIcon = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.close_fragment_icon);
      if (closeFragmentIcon == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.empty_text);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.filters;
      MaterialButton filters = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.filters);
      if (filters == null) {
        break missingId;
      }

      id = R.id.mic_button;
      ImageButton micButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.mic_button);
      if (micButton == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.product_list);
      if (productList == null) {
        break missingId;
      }

      // No lookup and no id update here: the root itself serves as profileView, and the cast
      // requires the layout's root to be a ScrollView.
      ScrollView profileView = (ScrollView) rootView;

      id = R.id.searchIcons;
      LinearLayout searchIcons = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.searchIcons);
      if (searchIcons == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, R.id.search_view);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the binding's own root, so rootView and profileView refer to
      // one object.
      return new FragmentSearchBinding((ScrollView) rootView, actionBar, actionBarSubTitle,
          actionBarTitle, boxSearch, cameraButton, closeFragment, closeFragmentIcon, emptyText,
          filters, micButton, productList, profileView, searchIcons, searchView, toolbar);
    }
    // Example: if search_view is absent, id equals R.id.search_view here and getResourceName turns
    // it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
