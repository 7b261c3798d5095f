/*
 * Binds a line chart list item: a LinearLayout root with an AnalyticsLineChart, a labels row, a
 * widget name and an alert area made of flag, container and text. It uses the same IDs as the bar
 * chart item for chart, alert_flag and widget_name, but its chart field is typed for the line
 * chart and its labels row uses lables_view_line. Both inflate overloads end in bind, which must
 * find all six children before a binding exists.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.view.AnalyticsLineChart;

public final class ListItemLinechartBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertFlag;

  @NonNull
  public final AnalyticsLineChart chart;

  @NonNull
  public final LinearLayout lablesViewLine;

  @NonNull
  public final LinearLayout widgetAlertContainer;

  @NonNull
  public final TextView widgetAlertText;

  @NonNull
  public final TextView widgetName;

  private ListItemLinechartBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertFlag,
      @NonNull AnalyticsLineChart chart, @NonNull LinearLayout lablesViewLine,
      @NonNull LinearLayout widgetAlertContainer, @NonNull TextView widgetAlertText,
      @NonNull TextView widgetName) {
    this.rootView = rootView;
    this.alertFlag = alertFlag;
    this.chart = chart;
    this.lablesViewLine = lablesViewLine;
    this.widgetAlertContainer = widgetAlertContainer;
    this.widgetAlertText = widgetAlertText;
    this.widgetName = widgetName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLinechartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root receives no layout params from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLinechartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_linechart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLinechartBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // Lookups run in field order and stop at the first null; id then holds that view's ID, which
    // the code after the block turns into a resource name for the exception message.
    missingId: {
      id = R.id.alert_flag;
      ImageView alertFlag = (ImageView) rootView.findViewById(id);
      if (alertFlag == null) {
        break missingId;
      }

      id = R.id.chart;
      // If the view with ID chart is some other class, this cast throws ClassCastException rather
      // than taking the missing-view path.
      AnalyticsLineChart chart = (AnalyticsLineChart) rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.lables_view_line;
      LinearLayout lablesViewLine = (LinearLayout) rootView.findViewById(id);
      if (lablesViewLine == null) {
        break missingId;
      }

      id = R.id.widget_alert_container;
      LinearLayout widgetAlertContainer = (LinearLayout) rootView.findViewById(id);
      if (widgetAlertContainer == null) {
        break missingId;
      }

      id = R.id.widget_alert_text;
      TextView widgetAlertText = (TextView) rootView.findViewById(id);
      if (widgetAlertText == null) {
        break missingId;
      }

      id = R.id.widget_name;
      TextView widgetName = (TextView) rootView.findViewById(id);
      if (widgetName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView is cast to LinearLayout here, so a
      // root of another type fails at this point.
      return new ListItemLinechartBinding((LinearLayout) rootView, alertFlag, chart, lablesViewLine,
          widgetAlertContainer, widgetAlertText, widgetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
