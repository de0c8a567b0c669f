/*
 * Finds the six child views of the item_thread card layout by id and keeps them, with the card
 * root, in final fields. No data binding or dirty tracking is involved. Both inflate overloads
 * inflate the layout and hand its root to bind. bind either returns a complete binding or throws,
 * naming the first id it cannot find.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.jaltelin.R;

public final class ItemThreadBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton notSeenMessage;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productSeller;

  @NonNull
  public final TextView threadLastUpdateTimestamp;

  @NonNull
  public final ImageView userImage;

  /**
   * Private, so every instance comes from bind after all six views have been found non-null.
   */
  private ItemThreadBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton notSeenMessage, @NonNull ImageView productImage,
      @NonNull TextView productName, @NonNull TextView productSeller,
      @NonNull TextView threadLastUpdateTimestamp, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.notSeenMessage = notSeenMessage;
    this.productImage = productImage;
    this.productName = productName;
    this.productSeller = productSeller;
    this.threadLastUpdateTimestamp = threadLastUpdateTimestamp;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that parent still supplies layout params, and
    // adds the view only when attachToParent is true. The binding wraps the new root either way.
    View root = inflater.inflate(R.layout.item_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreadBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits at the first lookup that returns null and leaves id holding that
    // view's id. For example, if productName is missing, id is R.id.productName when the block
    // breaks.
    missingId: {
      id = R.id.notSeenMessage;
      MaterialButton notSeenMessage = ViewBindings.findChildViewById(rootView, id);
      if (notSeenMessage == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productSeller;
      TextView productSeller = ViewBindings.findChildViewById(rootView, id);
      if (productSeller == null) {
        break missingId;
      }

      id = R.id.threadLastUpdateTimestamp;
      TextView threadLastUpdateTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (threadLastUpdateTimestamp == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a MaterialCardView, or the
      // cast throws ClassCastException.
      return new ItemThreadBinding((MaterialCardView) rootView, notSeenMessage, productImage,
          productName, productSeller, threadLastUpdateTimestamp, userImage);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
