/*
 * Gives typed access to the two text views of the agent_time_details layout, agentTimeText and
 * agentTimeValue, under a LinearLayout root. Each inflate overload calls bind, which resolves both
 * ids and throws a NullPointerException naming the first one missing.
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

public final class AgentTimeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agentTimeText;

  @NonNull
  public final TextView agentTimeValue;

  private AgentTimeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agentTimeText, @NonNull TextView agentTimeValue) {
    this.rootView = rootView;
    this.agentTimeText = agentTimeText;
    this.agentTimeValue = agentTimeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentTimeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentTimeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build matching layout params. The view is attached by the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.agent_time_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentTimeDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.agent_time_text;
      TextView agentTimeText = rootView.findViewById(id);
      if (agentTimeText == null) {
        break missingId;
      }

      id = R.id.agent_time_value;
      TextView agentTimeValue = rootView.findViewById(id);
      if (agentTimeValue == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new AgentTimeDetailsBinding((LinearLayout) rootView, agentTimeText, agentTimeValue);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, with agent_time_text absent, this runs right after the first lookup and names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
