/*
 * Wraps the no-data layout, whose only referenced view is its RelativeLayout root, so binding
 * needs no child lookups and just checks and casts the root.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvetro.socialwebanalytics.R;

public final class NoDataViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout noTagsTextContainer;

  /**
   * Both arguments are the same RelativeLayout, because noTagsTextContainer refers to the root
   * itself.
   */
  private NoDataViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout noTagsTextContainer) {
    this.rootView = rootView;
    this.noTagsTextContainer = noTagsTextContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.no_data_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataViewBinding bind(@NonNull View rootView) {
    // With no child lookup there is no resource name to report, so a null root is rejected by
    // parameter name here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RelativeLayout.
    RelativeLayout noTagsTextContainer = (RelativeLayout) rootView;

    return new NoDataViewBinding((RelativeLayout) rootView, noTagsTextContainer);
  }
}
