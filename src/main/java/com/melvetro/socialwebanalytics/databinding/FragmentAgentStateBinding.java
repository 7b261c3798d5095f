/*
 * Binds the fragment_agent_state layout: a header, a RecyclerView menu, and cancel and title text
 * views, inside a RelativeLayout root. Callers get a holder through inflate or bind. bind checks
 * four child ids in order and throws a NullPointerException naming the first missing one. The
 * rlAgentState field is the root itself, so it and getRoot refer to the same view.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvetro.socialwebanalytics.R;

public final class FragmentAgentStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlAgentState;

  @NonNull
  public final RelativeLayout rlAgentStateHeader;

  /**
   * Found by id but not configured here, so the caller must set its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvAgentStateMenu;

  @NonNull
  public final AppCompatTextView tvAgentStateCancel;

  @NonNull
  public final AppCompatTextView tvAgentStateTitle;

  private FragmentAgentStateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlAgentState, @NonNull RelativeLayout rlAgentStateHeader,
      @NonNull RecyclerView rvAgentStateMenu, @NonNull AppCompatTextView tvAgentStateCancel,
      @NonNull AppCompatTextView tvAgentStateTitle) {
    this.rootView = rootView;
    this.rlAgentState = rlAgentState;
    this.rlAgentStateHeader = rlAgentStateHeader;
    this.rvAgentStateMenu = rvAgentStateMenu;
    this.tvAgentStateCancel = tvAgentStateCancel;
    this.tvAgentStateTitle = tvAgentStateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params; the explicit addView does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_agent_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      // No id is checked for this cast, so it cannot lead to the missing-view path. A root that is
      // not a RelativeLayout throws ClassCastException here instead.
      RelativeLayout rlAgentState = (RelativeLayout) rootView;

      id = R.id.rlAgentStateHeader;
      RelativeLayout rlAgentStateHeader = rootView.findViewById(id);
      if (rlAgentStateHeader == null) {
        break missingId;
      }

      id = R.id.rvAgentStateMenu;
      RecyclerView rvAgentStateMenu = rootView.findViewById(id);
      if (rvAgentStateMenu == null) {
        break missingId;
      }

      id = R.id.tvAgentStateCancel;
      AppCompatTextView tvAgentStateCancel = rootView.findViewById(id);
      if (tvAgentStateCancel == null) {
        break missingId;
      }

      id = R.id.tvAgentStateTitle;
      AppCompatTextView tvAgentStateTitle = rootView.findViewById(id);
      if (tvAgentStateTitle == null) {
        break missingId;
      }

      return new FragmentAgentStateBinding((RelativeLayout) rootView, rlAgentState,
          rlAgentStateHeader, rvAgentStateMenu, tvAgentStateCancel, tvAgentStateTitle);
    }
    // id holds the last id assigned before the break. For example, it names rvAgentStateMenu when
    // the header is present but the menu list is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
