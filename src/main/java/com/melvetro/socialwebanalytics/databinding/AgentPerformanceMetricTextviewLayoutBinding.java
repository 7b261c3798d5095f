/*
 * Wraps the agent_performance_metric_textview_layout, whose root is itself a single TextView,
 * exposed both as the root and as metricNameDropDownView. Inflating ends in bind, which only
 * checks the root for null and casts it, so no missing-view error can arise.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvetro.socialwebanalytics.R;

import java.util.Objects;

public final class AgentPerformanceMetricTextviewLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView metricNameDropDownView;

  private AgentPerformanceMetricTextviewLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView metricNameDropDownView) {
    this.rootView = rootView;
    this.metricNameDropDownView = metricNameDropDownView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentPerformanceMetricTextviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentPerformanceMetricTextviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the TextView root, which is added to the parent only when
    // attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.agent_performance_metric_textview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentPerformanceMetricTextviewLayoutBinding bind(@NonNull View rootView) {
    // The null check covers the only required view, because no children are looked up.
    Objects.requireNonNull(rootView, "rootView");

    // metricNameDropDownView is the root itself, so both fields name one TextView. A root of
    // another type throws ClassCastException.
    TextView metricNameDropDownView = (TextView) rootView;

    return new AgentPerformanceMetricTextviewLayoutBinding((TextView) rootView,
        metricNameDropDownView);
  }
}
