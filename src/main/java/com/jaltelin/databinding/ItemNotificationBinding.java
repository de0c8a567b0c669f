/*
 * Gives typed access to the seven child views of the item_notification layout, whose root is a
 * MaterialCardView, including a MaterialButton and an ImageButton. inflate always inflates without
 * attaching, adds the root to the parent afterward if asked, and hands it to bind. bind resolves
 * the ids in a fixed order. At the first id not found, it throws a NullPointerException carrying
 * that id's resource name. The constructor is private, so bind is the only way to get an instance.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.jaltelin.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout detailFragment;

  @NonNull
  public final ImageButton fabDelete;

  @NonNull
  public final LinearLayout linyarLayout;

  @NonNull
  public final MaterialButton notSeenMessage;

  @NonNull
  public final ImageView notificationPhoto;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView notificationTimestamp;

  private ItemNotificationBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout detailFragment, @NonNull ImageButton fabDelete,
      @NonNull LinearLayout linyarLayout, @NonNull MaterialButton notSeenMessage,
      @NonNull ImageView notificationPhoto, @NonNull TextView notificationText,
      @NonNull TextView notificationTimestamp) {
    this.rootView = rootView;
    this.detailFragment = detailFragment;
    this.fabDelete = fabDelete;
    this.linyarLayout = linyarLayout;
    this.notSeenMessage = notSeenMessage;
    this.notificationPhoto = notificationPhoto;
    this.notificationText = notificationText;
    this.notificationTimestamp = notificationTimestamp;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported.
    int id;
    // Lookups run in field order, from detailFragment to notificationTimestamp. Because id is
    // overwritten just before each lookup, a break leaves it pointing at the first missing view.
    // For example, a layout lacking fabDelete reports R.id.fabDelete even if later views are also
    // missing.
    missingId: {
      id = R.id.detailFragment;
      RelativeLayout detailFragment = ViewBindings.findChildViewById(rootView, id);
      if (detailFragment == null) {
        break missingId;
      }

      id = R.id.fabDelete;
      ImageButton fabDelete = ViewBindings.findChildViewById(rootView, id);
      if (fabDelete == null) {
        break missingId;
      }

      id = R.id.linyarLayout;
      LinearLayout linyarLayout = ViewBindings.findChildViewById(rootView, id);
      if (linyarLayout == null) {
        break missingId;
      }

      id = R.id.notSeenMessage;
      // findChildViewById is generic, so the declared type on the left sets the expected class. A
      // view with this id but of another type causes a ClassCastException rather than the
      // missing-view error.
      MaterialButton notSeenMessage = ViewBindings.findChildViewById(rootView, id);
      if (notSeenMessage == null) {
        break missingId;
      }

      id = R.id.notificationPhoto;
      ImageView notificationPhoto = ViewBindings.findChildViewById(rootView, id);
      if (notificationPhoto == null) {
        break missingId;
      }

      id = R.id.notificationText;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.notificationTimestamp;
      TextView notificationTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (notificationTimestamp == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView for this cast to succeed.
      return new ItemNotificationBinding((MaterialCardView) rootView, detailFragment, fabDelete,
          linyarLayout, notSeenMessage, notificationPhoto, notificationText, notificationTimestamp);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
