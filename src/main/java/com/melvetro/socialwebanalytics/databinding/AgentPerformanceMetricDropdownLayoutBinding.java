/*
 * Binds the agent_performance_metric_dropdown_layout: a RelativeLayout root containing an arrow
 * ImageView and a metric name TextView. inflate builds the tree and calls bind. bind finds both
 * children by id and stores them in final fields, or fails with a NullPointerException naming the
 * first missing id.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvetro.socialwebanalytics.R;

public final class AgentPerformanceMetricDropdownLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dropDownArrow;

  @NonNull
  public final TextView metricNameText;

  private AgentPerformanceMetricDropdownLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dropDownArrow, @NonNull TextView metricNameText) {
    this.rootView = rootView;
    this.dropDownArrow = dropDownArrow;
    this.metricNameText = metricNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentPerformanceMetricDropdownLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentPerformanceMetricDropdownLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root. When attachToParent is set,
    // the code below adds it to the parent, so the parent must not be null in that case.
    View root = inflater.inflate(R.layout.agent_performance_metric_dropdown_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentPerformanceMetricDropdownLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // The arrow is looked up before the text. When both are missing, the reported id is
      // R.id.drop_down_arrow.
      id = R.id.drop_down_arrow;
      ImageView dropDownArrow = rootView.findViewById(id);
      if (dropDownArrow == null) {
        break missingId;
      }

      id = R.id.metric_name_text;
      TextView metricNameText = rootView.findViewById(id);
      if (metricNameText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new AgentPerformanceMetricDropdownLayoutBinding((RelativeLayout) rootView,
          dropDownArrow, metricNameText);
    }
    // getResourceName expands the int id held in id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
