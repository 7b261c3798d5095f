/*
 * Binds the agents_performance_list_item layout, a RelativeLayout holding an avatar and three text
 * views. Its avatar, name and rank ids are the same ones AgentsDetailsPageListItemBinding reads,
 * so the two holders expose parallel fields for those three views. Every path to a holder goes
 * through bind, which throws a NullPointerException naming the first missing id.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvetro.socialweb.mobile.common.CircleImageView;
import com.melvetro.socialwebanalytics.R;

public final class AgentsPerformanceListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView agentAvatar;

  @NonNull
  public final TextView agentName;

  @NonNull
  public final TextView agentRankInList;

  /**
   * This is the one view the row has beyond the shared avatar, name and rank. Its lookup runs
   * last, so it is reported missing only when the other three were found.
   */
  @NonNull
  public final TextView agentSelectedMetricValue;

  private AgentsPerformanceListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView agentAvatar, @NonNull TextView agentName,
      @NonNull TextView agentRankInList, @NonNull TextView agentSelectedMetricValue) {
    this.rootView = rootView;
    this.agentAvatar = agentAvatar;
    this.agentName = agentName;
    this.agentRankInList = agentRankInList;
    this.agentSelectedMetricValue = agentSelectedMetricValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentsPerformanceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentsPerformanceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params only. Attaching is done by addView, which needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.agents_performance_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentsPerformanceListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.agent_avatar;
      CircleImageView agentAvatar = rootView.findViewById(id);
      if (agentAvatar == null) {
        break missingId;
      }

      id = R.id.agent_name;
      TextView agentName = rootView.findViewById(id);
      if (agentName == null) {
        break missingId;
      }

      id = R.id.agent_rank_in_list;
      TextView agentRankInList = rootView.findViewById(id);
      if (agentRankInList == null) {
        break missingId;
      }

      id = R.id.agent_selected_metric_value;
      TextView agentSelectedMetricValue = rootView.findViewById(id);
      if (agentSelectedMetricValue == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AgentsPerformanceListItemBinding((RelativeLayout) rootView, agentAvatar, agentName,
          agentRankInList, agentSelectedMetricValue);
    }
    // Reached only through a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
