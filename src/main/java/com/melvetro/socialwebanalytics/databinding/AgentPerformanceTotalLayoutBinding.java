/*
 * Binds the agent_performance_total_layout: a LinearLayout root holding an agent count TextView
 * and a total handle times TextView. The root is also exposed as totalHandleTimesContainer. Both
 * inflate overloads delegate to bind, which finds the two TextViews by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvetro.socialwebanalytics.R;

public final class AgentPerformanceTotalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agentCountView;

  @NonNull
  public final TextView totalHandleTimes;

  /**
   * This field refers to the root LinearLayout itself, the same object getRoot() returns, not a
   * separate child.
   */
  @NonNull
  public final LinearLayout totalHandleTimesContainer;

  private AgentPerformanceTotalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agentCountView, @NonNull TextView totalHandleTimes,
      @NonNull LinearLayout totalHandleTimesContainer) {
    this.rootView = rootView;
    this.agentCountView = agentCountView;
    this.totalHandleTimes = totalHandleTimes;
    this.totalHandleTimesContainer = totalHandleTimesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentPerformanceTotalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentPerformanceTotalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the LinearLayout root is returned. Attaching is done below
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.agent_performance_total_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentPerformanceTotalLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // The count view is checked first, so if both TextViews are absent the message names
      // agent_count_view.
      id = R.id.agent_count_view;
      TextView agentCountView = rootView.findViewById(id);
      if (agentCountView == null) {
        break missingId;
      }

      id = R.id.total_handle_times;
      TextView totalHandleTimes = rootView.findViewById(id);
      if (totalHandleTimes == null) {
        break missingId;
      }

      // No lookup is needed for the container because it is the root. The cast, like the one on
      // the next line, throws ClassCastException if the root is not a LinearLayout.
      LinearLayout totalHandleTimesContainer = (LinearLayout) rootView;

      return new AgentPerformanceTotalLayoutBinding((LinearLayout) rootView, agentCountView,
          totalHandleTimes, totalHandleTimesContainer);
    }
    // Only the two TextView lookups can reach this line, so id is either R.id.agent_count_view or
    // R.id.total_handle_times.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
