/*
 * Wraps the item_amenity layout, whose whole content is one Material Chip, so the binding holds
 * only its root. Both inflate overloads end in bind, which rejects a null view and casts the view
 * to Chip.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.jaltelin.R;

public final class ItemAmenityBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemAmenityBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAmenityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAmenityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, addView rather than the inflater does the attaching, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_amenity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAmenityBinding bind(@NonNull View rootView) {
    // This check is the only null guard, as there are no child lookups; a view that is not a Chip
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAmenityBinding((Chip) rootView);
  }
}
