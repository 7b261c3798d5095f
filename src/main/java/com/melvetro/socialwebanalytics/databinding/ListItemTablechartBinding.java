/*
 * Gives typed access to the views of the table-chart list item layout. The inflate methods create
 * the layout, and bind resolves each required child by ID into final fields. A missing child stops
 * bind with a NullPointerException that names its resource. The previous-time indicator is wrapped
 * in its own binding, whose check runs in sequence with the others.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvetro.socialwebanalytics.R;

public final class ListItemTablechartBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout agentsList;

  /**
   * Typed as a plain View, so bind checks only that the ID exists and not its widget class.
   */
  @NonNull
  public final View bottomBgView;

  @NonNull
  public final TextView moreAgentsView;

  @NonNull
  public final TextView performanceMetric;

  @NonNull
  public final PreviousTimeIndicatorLayoutBinding previousTimeLayout;

  @NonNull
  public final TextView widgetName;

  private ListItemTablechartBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout agentsList, @NonNull View bottomBgView,
      @NonNull TextView moreAgentsView, @NonNull TextView performanceMetric,
      @NonNull PreviousTimeIndicatorLayoutBinding previousTimeLayout,
      @NonNull TextView widgetName) {
    this.rootView = rootView;
    this.agentsList = agentsList;
    this.bottomBgView = bottomBgView;
    this.moreAgentsView = moreAgentsView;
    this.performanceMetric = performanceMetric;
    this.previousTimeLayout = previousTimeLayout;
    this.widgetName = widgetName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTablechartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent to get layout params but never lets the inflater attach. addView
   * attaches when asked, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ListItemTablechartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_tablechart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTablechartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource ID.
    int id;
    // The checks run in the order agents_list, bottom_bg_view, more_agents_view,
    // performance_metric, previousTimeLayout and widget_name, and the first absent one leaves its
    // ID in id.
    missingId: {
      id = R.id.agents_list;
      LinearLayout agentsList = rootView.findViewById(id);
      if (agentsList == null) {
        break missingId;
      }

      id = R.id.bottom_bg_view;
      View bottomBgView = rootView.findViewById(id);
      if (bottomBgView == null) {
        break missingId;
      }

      id = R.id.more_agents_view;
      TextView moreAgentsView = rootView.findViewById(id);
      if (moreAgentsView == null) {
        break missingId;
      }

      id = R.id.performance_metric;
      TextView performanceMetric = rootView.findViewById(id);
      if (performanceMetric == null) {
        break missingId;
      }

      id = R.id.previousTimeLayout;
      View previousTimeLayout = rootView.findViewById(id);
      if (previousTimeLayout == null) {
        break missingId;
      }
      // The nested bind throws on its own if the indicator text is missing, before widget_name is
      // checked.
      PreviousTimeIndicatorLayoutBinding binding_previousTimeLayout = PreviousTimeIndicatorLayoutBinding.bind(previousTimeLayout);

      id = R.id.widget_name;
      TextView widgetName = rootView.findViewById(id);
      if (widgetName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ListItemTablechartBinding((RelativeLayout) rootView, agentsList, bottomBgView,
          moreAgentsView, performanceMetric, binding_previousTimeLayout, widgetName);
    }
    // Turns the int ID into a readable name; for example, a missing more_agents_view gives a
    // message ending in its package:id/more_agents_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
