/*
 * Wraps the progress-bar layout, whose only referenced view is its RelativeLayout root, so bind
 * just checks and casts that root.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvetro.socialwebanalytics.R;

public final class ProgressbarLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout progressBarView;

  private ProgressbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressBarView) {
    this.rootView = rootView;
    this.progressBarView = progressBarView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; addView attaches only on request, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.progressbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressbarLayoutBinding bind(@NonNull View rootView) {
    // No child lookup exists to produce a resource name, so a null root is reported by parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // progressBarView is the root itself, and a root of another type throws ClassCastException.
    RelativeLayout progressBarView = (RelativeLayout) rootView;

    return new ProgressbarLayoutBinding((RelativeLayout) rootView, progressBarView);
  }
}
