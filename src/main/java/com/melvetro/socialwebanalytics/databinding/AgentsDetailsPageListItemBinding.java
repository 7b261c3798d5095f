/*
 * Binds the agents_details_page_list_item layout: a CircleImageView avatar and three text views
 * for name, rank and times, under a RelativeLayout root. The inflate overloads feed bind, and only
 * bind checks the view tree. It checks ids in field order and stops at the first missing one with
 * a NullPointerException that names it. A successful call returns a holder whose root and four
 * child references never change.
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

public final class AgentsDetailsPageListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * If agent_avatar resolved to a view of another type, the assignment in bind would throw
   * ClassCastException rather than yield null.
   */
  @NonNull
  public final CircleImageView agentAvatar;

  @NonNull
  public final TextView agentName;

  @NonNull
  public final TextView agentRankInList;

  @NonNull
  public final TextView agentTimes;

  private AgentsDetailsPageListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView agentAvatar, @NonNull TextView agentName,
      @NonNull TextView agentRankInList, @NonNull TextView agentTimes) {
    this.rootView = rootView;
    this.agentAvatar = agentAvatar;
    this.agentName = agentName;
    this.agentRankInList = agentRankInList;
    this.agentTimes = agentTimes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentsDetailsPageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentsDetailsPageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView does the attaching and needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.agents_details_page_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentsDetailsPageListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    // Lookup order decides the error: with agent_name and agent_times both absent, the message
    // names agent_name.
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

      id = R.id.agent_times;
      TextView agentTimes = rootView.findViewById(id);
      if (agentTimes == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or it throws ClassCastException.
      return new AgentsDetailsPageListItemBinding((RelativeLayout) rootView, agentAvatar, agentName,
          agentRankInList, agentTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
