/*
 * Holds direct references to the views of the voice input layout so callers avoid repeated
 * lookups. inflate builds the layout and then calls bind. bind finds each required child by id and
 * constructs the holder, or throws a NullPointerException naming the first id it could not find.
 * The root ConstraintLayout is stored twice, as the root and as voiceInput.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelin.R;
import com.jaltelin.buy.viewmodels.VoiceMicrophone;
import com.jaltelin.buy.views.RippleView;

public final class VoiceInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView hint;

  @NonNull
  public final VoiceMicrophone microphone;

  @NonNull
  public final RippleView ripple;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView suggestions;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout voiceInput;

  private VoiceInputBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView close,
      @NonNull TextView hint, @NonNull VoiceMicrophone microphone, @NonNull RippleView ripple,
      @NonNull TextView subtitle, @NonNull TextView suggestions, @NonNull TextView title,
      @NonNull ConstraintLayout voiceInput) {
    this.rootView = rootView;
    this.close = close;
    this.hint = hint;
    this.microphone = microphone;
    this.ripple = ripple;
    this.subtitle = subtitle;
    this.suggestions = suggestions;
    this.title = title;
    this.voiceInput = voiceInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. When
    // attachToParent is set, the view is added separately below.
    View root = inflater.inflate(R.layout.voice_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceInputBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it still names the view that was
    // missing.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after the block and skips the
    // return.
    missingId: {
      id = R.id.close;
      // Lookups run in a fixed order: close, hint, microphone, ripple, subtitle, suggestions,
      // title. For example, if hint and title are both absent, the error reports hint.
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.microphone;
      VoiceMicrophone microphone = ViewBindings.findChildViewById(rootView, id);
      if (microphone == null) {
        break missingId;
      }

      id = R.id.ripple;
      RippleView ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.suggestions;
      TextView suggestions = ViewBindings.findChildViewById(rootView, id);
      if (suggestions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // voiceInput is the root itself rather than a child lookup, so it needs no null check. The
      // cast requires the root to be a ConstraintLayout.
      ConstraintLayout voiceInput = (ConstraintLayout) rootView;

      return new VoiceInputBinding((ConstraintLayout) rootView, close, hint, microphone, ripple,
          subtitle, suggestions, title, voiceInput);
    }
    // Turns the id into its resource name for the error message, e.g. "com.jaltelin:id/hint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
