/*
 * Wraps the views of the agent_status_bar layout in one object with typed, final fields: an arrow
 * image, a duration text and a label text, all under a ConstraintLayout root. Both inflate
 * overloads end in bind, and bind can also wrap a view inflated elsewhere. bind finds each child
 * by id and throws a NullPointerException naming the first id it cannot find; otherwise it returns
 * a holder whose references stay fixed for its lifetime.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvetro.socialwebanalytics.R;

public final class AgentStatusBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAgentStateBarArrow;

  /**
   * Not found by id: bind stores the root view itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final AppCompatTextView tvAgentStateBarDuration;

  @NonNull
  public final AppCompatTextView tvAgentStateBarLabel;

  private AgentStatusBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAgentStateBarArrow,
      @NonNull ConstraintLayout relativeLayout,
      @NonNull AppCompatTextView tvAgentStateBarDuration,
      @NonNull AppCompatTextView tvAgentStateBarLabel) {
    this.rootView = rootView;
    this.ivAgentStateBarArrow = ivAgentStateBarArrow;
    this.relativeLayout = relativeLayout;
    this.tvAgentStateBarDuration = tvAgentStateBarDuration;
    this.tvAgentStateBarLabel = tvAgentStateBarLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type and leaves attaching to the addView below. If attachToParent is true while
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.agent_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentStatusBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.ivAgentStateBarArrow;
      AppCompatImageView ivAgentStateBarArrow = rootView.findViewById(id);
      if (ivAgentStateBarArrow == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout. Checks
      // run in field order, so if both text views were absent the message would name
      // tvAgentStateBarDuration.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.tvAgentStateBarDuration;
      AppCompatTextView tvAgentStateBarDuration = rootView.findViewById(id);
      if (tvAgentStateBarDuration == null) {
        break missingId;
      }

      id = R.id.tvAgentStateBarLabel;
      AppCompatTextView tvAgentStateBarLabel = rootView.findViewById(id);
      if (tvAgentStateBarLabel == null) {
        break missingId;
      }

      return new AgentStatusBarBinding((ConstraintLayout) rootView, ivAgentStateBarArrow,
          relativeLayout, tvAgentStateBarDuration, tvAgentStateBarLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
