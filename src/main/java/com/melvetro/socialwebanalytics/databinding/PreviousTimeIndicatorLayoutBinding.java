/*
 * Binds the previous-time indicator layout: a RelativeLayout root holding one required text view.
 * The list item bindings call this bind on their included view, so a missing indicator text
 * surfaces from their bind calls as this method's exception.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvetro.socialwebanalytics.R;

public final class PreviousTimeIndicatorLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout prevTimeIndicatorLayout;

  @NonNull
  public final TextView previousTimeIndicator;

  private PreviousTimeIndicatorLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout prevTimeIndicatorLayout,
      @NonNull TextView previousTimeIndicator) {
    this.rootView = rootView;
    this.prevTimeIndicatorLayout = prevTimeIndicatorLayout;
    this.previousTimeIndicator = previousTimeIndicator;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviousTimeIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviousTimeIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params. Attaching is left to addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.previous_time_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviousTimeIndicatorLayoutBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a wrong root type throws ClassCastException ahead of
    // the missing-view check. prevTimeIndicatorLayout and the root are the same object.
    RelativeLayout prevTimeIndicatorLayout = (RelativeLayout) rootView;

    int id;
    // With a single lookup, this block either returns a binding or leaves
    // R.id.previousTimeIndicator in id for the message.
    missingId: {
      id = R.id.previousTimeIndicator;
      TextView previousTimeIndicator = rootView.findViewById(id);
      if (previousTimeIndicator == null) {
        break missingId;
      }

      return new PreviousTimeIndicatorLayoutBinding((RelativeLayout) rootView,
          prevTimeIndicatorLayout, previousTimeIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
