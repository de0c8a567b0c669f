/*
 * Wraps an inflated category-dialog layout whose root is a CoordinatorLayout, and exposes its
 * select-all button and its list. Both inflate overloads funnel into bind. bind resolves each
 * child by id and either builds the holder or throws, naming the first id it could not find.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jaltelin.R;

public final class FragmentCategoryDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonSelectAllCategory;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so an instance exists only once bind has found every view.
   */
  private FragmentCategoryDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonSelectAllCategory, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonSelectAllCategory = buttonSelectAllCategory;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still gives the root layout params from
    // parent, and it returns the inflated root. Attaching here would return parent instead, so the
    // root is added by hand below.
    View root = inflater.inflate(R.layout.fragment_category_dialog, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryDialogBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported
    int id;
    // A failed lookup breaks out of this block while id still holds that lookup's id. For example,
    // if the button is found but recycler_view is not, the message names recycler_view.
    missingId: {
      id = R.id.button_select_all_category;
      MaterialButton buttonSelectAllCategory = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectAllCategory == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a CoordinatorLayout; any other root type raises
      // ClassCastException.
      return new FragmentCategoryDialogBinding((CoordinatorLayout) rootView, buttonSelectAllCategory,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
