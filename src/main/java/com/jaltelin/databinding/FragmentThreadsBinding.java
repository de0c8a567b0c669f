/*
 * Gives typed access to the four named views of the fragment_threads layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which looks the views up in order and throws
 * a NullPointerException naming the first absent ID; callers holding an already-inflated root can
 * call bind directly.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelin.R;

public final class FragmentThreadsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noResultsImage;

  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final RecyclerView recyclerThreads;

  @NonNull
  public final ConstraintLayout viewEmpty;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private FragmentThreadsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView noResultsImage, @NonNull TextView noResultsText,
      @NonNull RecyclerView recyclerThreads, @NonNull ConstraintLayout viewEmpty) {
    this.rootView = rootView;
    this.noResultsImage = noResultsImage;
    this.noResultsText = noResultsText;
    this.recyclerThreads = recyclerThreads;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThreadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThreadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only supplies layout params; attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_threads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThreadsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the message after the block names whichever view
    // was missing.
    int id;
    missingId: {
      id = R.id.no_results_image;
      ImageView noResultsImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.no_results_image);
      if (noResultsImage == null) {
        break missingId;
      }

      id = R.id.no_results_text;
      TextView noResultsText = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_results_text);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.recycler_threads;
      RecyclerView recyclerThreads = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_threads);
      if (recyclerThreads == null) {
        break missingId;
      }

      id = R.id.view_empty;
      ConstraintLayout viewEmpty = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.view_empty);
      if (viewEmpty == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check; a layout whose root has another type
      // fails here with ClassCastException.
      return new FragmentThreadsBinding((RelativeLayout) rootView, noResultsImage, noResultsText,
          recyclerThreads, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
