/*
 * Holds direct references to the six child views of the item_message layout, under a
 * RelativeLayout root, resolved once when the binding is created. Both inflate overloads inflate
 * the layout without attaching it, attach it to the parent only when requested, and pass the root
 * to bind. bind looks up each id in a fixed order and stops at the first one not found, turning
 * its resource id into a name for the thrown NullPointerException. The binding is built only when
 * all six views are found.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelin.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTimeImageView;

  @NonNull
  public final TextView dateTimeTextView;

  @NonNull
  public final LinearLayout messageHolder;

  @NonNull
  public final LinearLayout messageHolderImage;

  @NonNull
  public final ImageView messageImageView;

  @NonNull
  public final TextView messageTextView;

  private ItemMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateTimeImageView, @NonNull TextView dateTimeTextView,
      @NonNull LinearLayout messageHolder, @NonNull LinearLayout messageHolderImage,
      @NonNull ImageView messageImageView, @NonNull TextView messageTextView) {
    this.rootView = rootView;
    this.dateTimeImageView = dateTimeImageView;
    this.dateTimeTextView = dateTimeTextView;
    this.messageHolder = messageHolder;
    this.messageHolderImage = messageHolderImage;
    this.messageImageView = messageImageView;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is inflated without layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; addView below does the attaching, so the returned
    // binding's root is the inflated view either way.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id of the first
    // missing view. For example, if messageHolder is absent, the reported name is that of
    // R.id.messageHolder and the later lookups never run.
    missingId: {
      id = R.id.dateTimeImageView;
      TextView dateTimeImageView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeImageView == null) {
        break missingId;
      }

      id = R.id.dateTimeTextView;
      TextView dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextView == null) {
        break missingId;
      }

      id = R.id.messageHolder;
      LinearLayout messageHolder = ViewBindings.findChildViewById(rootView, id);
      if (messageHolder == null) {
        break missingId;
      }

      id = R.id.messageHolderImage;
      LinearLayout messageHolderImage = ViewBindings.findChildViewById(rootView, id);
      if (messageHolderImage == null) {
        break missingId;
      }

      id = R.id.messageImageView;
      ImageView messageImageView = ViewBindings.findChildViewById(rootView, id);
      if (messageImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // This cast requires the root view to be a RelativeLayout.
      return new ItemMessageBinding((RelativeLayout) rootView, dateTimeImageView, dateTimeTextView,
          messageHolder, messageHolderImage, messageImageView, messageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
