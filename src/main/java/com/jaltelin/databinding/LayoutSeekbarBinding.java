/*
 * Wraps a LinearLayout that holds a seek bar and a text view. inflate creates the layout, and bind
 * looks up both children by id. bind returns a binding only when both are present; otherwise it
 * throws a NullPointerException carrying the missing view's resource name.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelin.R;

public final class LayoutSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar dialogSeekbarBar;

  @NonNull
  public final TextView dialogSeekbarText;

  private LayoutSeekbarBinding(@NonNull LinearLayout rootView, @NonNull SeekBar dialogSeekbarBar,
      @NonNull TextView dialogSeekbarText) {
    this.rootView = rootView;
    this.dialogSeekbarBar = dialogSeekbarBar;
    this.dialogSeekbarText = dialogSeekbarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off, so the layout parameters come from the parent but the view is
    // added by hand. That addView needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeekbarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup returns null the text after the block
    // names that view. For example, it names dialog_seekbar_text when the bar exists but the text
    // is missing.
    missingId: {
      id = R.id.dialog_seekbar_bar;
      SeekBar dialogSeekbarBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogSeekbarBar == null) {
        break missingId;
      }

      id = R.id.dialog_seekbar_text;
      TextView dialogSeekbarText = ViewBindings.findChildViewById(rootView, id);
      if (dialogSeekbarText == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new LayoutSeekbarBinding((LinearLayout) rootView, dialogSeekbarBar, dialogSeekbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
