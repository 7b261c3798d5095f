/*
 * Binds the fragment_agent_state_overlay layout: a return-to-available button, an icon, and
 * duration and label texts, under a ConstraintLayout root that is also exposed as
 * clAgentStateOverlay. The inflate overloads and direct callers of bind go through the same check.
 * Each child id is looked up in field order, and the first absent one ends the method with a
 * NullPointerException naming it. A returned holder keeps final references, so a different view
 * tree needs a new bind.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvetro.socialwebanalytics.R;

public final class FragmentAgentStateOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnReturnToAvailable;

  /**
   * Same object as the root: bind assigns it by a cast, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout clAgentStateOverlay;

  @NonNull
  public final AppCompatImageView ivAgentStateOverlayIcon;

  @NonNull
  public final AppCompatTextView tvAgentStateOverlayDuration;

  @NonNull
  public final AppCompatTextView tvAgentStateOverlayLabel;

  private FragmentAgentStateOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnReturnToAvailable,
      @NonNull ConstraintLayout clAgentStateOverlay,
      @NonNull AppCompatImageView ivAgentStateOverlayIcon,
      @NonNull AppCompatTextView tvAgentStateOverlayDuration,
      @NonNull AppCompatTextView tvAgentStateOverlayLabel) {
    this.rootView = rootView;
    this.btnReturnToAvailable = btnReturnToAvailable;
    this.clAgentStateOverlay = clAgentStateOverlay;
    this.ivAgentStateOverlayIcon = ivAgentStateOverlayIcon;
    this.tvAgentStateOverlayDuration = tvAgentStateOverlayDuration;
    this.tvAgentStateOverlayLabel = tvAgentStateOverlayLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentStateOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentStateOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; addView attaches the root and needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_agent_state_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentStateOverlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      // The button is looked up before the root cast, so a missing button is reported even when
      // the root has the wrong type. With the button present, a root that is not a
      // ConstraintLayout throws ClassCastException at the cast below.
      id = R.id.btnReturnToAvailable;
      AppCompatButton btnReturnToAvailable = rootView.findViewById(id);
      if (btnReturnToAvailable == null) {
        break missingId;
      }

      ConstraintLayout clAgentStateOverlay = (ConstraintLayout) rootView;

      id = R.id.ivAgentStateOverlayIcon;
      AppCompatImageView ivAgentStateOverlayIcon = rootView.findViewById(id);
      if (ivAgentStateOverlayIcon == null) {
        break missingId;
      }

      id = R.id.tvAgentStateOverlayDuration;
      AppCompatTextView tvAgentStateOverlayDuration = rootView.findViewById(id);
      if (tvAgentStateOverlayDuration == null) {
        break missingId;
      }

      id = R.id.tvAgentStateOverlayLabel;
      AppCompatTextView tvAgentStateOverlayLabel = rootView.findViewById(id);
      if (tvAgentStateOverlayLabel == null) {
        break missingId;
      }

      return new FragmentAgentStateOverlayBinding((ConstraintLayout) rootView,
          btnReturnToAvailable, clAgentStateOverlay, ivAgentStateOverlayIcon,
          tvAgentStateOverlayDuration, tvAgentStateOverlayLabel);
    }
    // Turns the failed id into its resource name. For example, a layout lacking both the icon and
    // the label reports ivAgentStateOverlayIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
