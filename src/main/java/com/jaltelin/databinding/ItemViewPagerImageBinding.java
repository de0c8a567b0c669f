/*
 * Wraps a layout whose root is a single ImageView. bind only checks and casts that root, since
 * there are no child views to look up.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaltelin.R;

public final class ItemViewPagerImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemViewPagerImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPagerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view to the parent only when asked. The parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_view_pager_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPagerImageBinding bind(@NonNull View rootView) {
    // A null root gets an explicit NullPointerException that names the parameter. A root that is
    // not an ImageView throws a ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemViewPagerImageBinding((ImageView) rootView);
  }
}
