/*
 * Binds the overall-volume tag row layout and exposes its bar and two text views as final fields.
 * Each inflate call ends in bind, which looks up tag_bar_chart, tag_name and tag_volume in that
 * order and throws naming the first one missing. getRoot returns the row as a LinearLayout.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvetro.socialwebanalytics.R;

public final class OverallVolumeTagItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar tagBarChart;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final TextView tagVolume;

  private OverallVolumeTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar tagBarChart, @NonNull TextView tagName, @NonNull TextView tagVolume) {
    this.rootView = rootView;
    this.tagBarChart = tagBarChart;
    this.tagName = tagName;
    this.tagVolume = tagVolume;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverallVolumeTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverallVolumeTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the inflater never attaches. addView attaches
    // instead when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.overall_volume_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverallVolumeTagItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource ID.
    int id;
    // id is updated before each lookup, so after a break it holds the missing view's ID. If
    // tag_name and tag_volume are both absent, only tag_name is reported.
    missingId: {
      id = R.id.tag_bar_chart;
      ProgressBar tagBarChart = rootView.findViewById(id);
      if (tagBarChart == null) {
        break missingId;
      }

      id = R.id.tag_name;
      TextView tagName = rootView.findViewById(id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.tag_volume;
      TextView tagVolume = rootView.findViewById(id);
      if (tagVolume == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new OverallVolumeTagItemBinding((LinearLayout) rootView, tagBarChart, tagName,
          tagVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
