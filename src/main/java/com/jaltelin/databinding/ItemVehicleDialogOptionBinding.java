/*
 * Wraps a RelativeLayout row that holds a title, a subtitle and a radio button, so callers get
 * typed fields instead of id lookups. inflate builds the layout and hands it to bind. bind finds
 * each child by id and fails with the resource name of the first child that is absent.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelin.R;

public final class ItemVehicleDialogOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView item;

  @NonNull
  public final RadioButton itemRadiobtn;

  @NonNull
  public final TextView itemSubtitle;

  /**
   * This is the same object as the root view, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final RelativeLayout vehicleItem;

  private ItemVehicleDialogOptionBinding(@NonNull RelativeLayout rootView, @NonNull TextView item,
      @NonNull RadioButton itemRadiobtn, @NonNull TextView itemSubtitle,
      @NonNull RelativeLayout vehicleItem) {
    this.rootView = rootView;
    this.item = item;
    this.itemRadiobtn = itemRadiobtn;
    this.itemSubtitle = itemSubtitle;
    this.vehicleItem = vehicleItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleDialogOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the row's layout parameters are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleDialogOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is done by hand. A true
    // attachToParent therefore needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_vehicle_dialog_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleDialogOptionBinding bind(@NonNull View rootView) {
    int id;
    // After each failed lookup, id still holds the id just tried. The message after the block
    // therefore names the first missing view in lookup order.
    missingId: {
      id = R.id.item;
      TextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.item_radiobtn;
      RadioButton itemRadiobtn = ViewBindings.findChildViewById(rootView, id);
      if (itemRadiobtn == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException, not with the
      // missing-view message.
      RelativeLayout vehicleItem = (RelativeLayout) rootView;

      return new ItemVehicleDialogOptionBinding((RelativeLayout) rootView, item, itemRadiobtn,
          itemSubtitle, vehicleItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
