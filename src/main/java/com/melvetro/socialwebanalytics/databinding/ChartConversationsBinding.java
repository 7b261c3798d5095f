/*
 * Wraps the chart_conversations layout, a LinearLayout whose only bound child is
 * conversationsListView. inflate creates the view tree and hands it to bind. bind checks that one
 * id and throws a NullPointerException with its resource name if it is absent.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvetro.socialwebanalytics.R;

public final class ChartConversationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView conversationsListView;

  private ChartConversationsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView conversationsListView) {
    this.rootView = rootView;
    this.conversationsListView = conversationsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params here. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.chart_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartConversationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.conversationsListView;
      ListView conversationsListView = rootView.findViewById(id);
      if (conversationsListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ChartConversationsBinding((LinearLayout) rootView, conversationsListView);
    }
    // There is a single lookup, so this path always reports conversationsListView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
