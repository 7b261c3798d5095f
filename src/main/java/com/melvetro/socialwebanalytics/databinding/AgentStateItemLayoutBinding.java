/*
 * Gives typed access to the agent_state_item_layout: a LinearLayout root with two
 * AppCompatImageViews and an AppCompatTextView. The inflate overloads build the tree and delegate
 * to bind. bind looks up the icon, the selector and the label in that order and keeps them in
 * final public fields. The first lookup that returns null ends binding with a NullPointerException
 * carrying the missing view's resource name.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.melvetro.socialwebanalytics.R;

public final class AgentStateItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The icon and selector share the type AppCompatImageView, so they are told apart only by id and
   * field name, not by type.
   */
  @NonNull
  public final AppCompatImageView ivAgentStateIcon;

  @NonNull
  public final AppCompatImageView ivAgentStateSelector;

  @NonNull
  public final AppCompatTextView tvAgentStateLabel;

  private AgentStateItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAgentStateIcon,
      @NonNull AppCompatImageView ivAgentStateSelector,
      @NonNull AppCompatTextView tvAgentStateLabel) {
    this.rootView = rootView;
    this.ivAgentStateIcon = ivAgentStateIcon;
    this.ivAgentStateSelector = ivAgentStateSelector;
    this.tvAgentStateLabel = tvAgentStateLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentStateItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentStateItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, so the binding gets the row's own LinearLayout. The parent,
    // when attaching is asked for, must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.agent_state_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentStateItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // id is updated before every lookup, so after a break it names exactly the view that was not
      // found.
      id = R.id.ivAgentStateIcon;
      AppCompatImageView ivAgentStateIcon = rootView.findViewById(id);
      if (ivAgentStateIcon == null) {
        break missingId;
      }

      id = R.id.ivAgentStateSelector;
      AppCompatImageView ivAgentStateSelector = rootView.findViewById(id);
      if (ivAgentStateSelector == null) {
        break missingId;
      }

      id = R.id.tvAgentStateLabel;
      AppCompatTextView tvAgentStateLabel = rootView.findViewById(id);
      if (tvAgentStateLabel == null) {
        break missingId;
      }

      // All three children were found. The cast still requires a LinearLayout root and throws
      // ClassCastException for any other type.
      return new AgentStateItemLayoutBinding((LinearLayout) rootView, ivAgentStateIcon,
          ivAgentStateSelector, tvAgentStateLabel);
    }
    // For example, a row layout without the selector leaves id as R.id.ivAgentStateSelector, and
    // the message reports that name; the label is never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
