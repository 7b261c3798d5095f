/*
 * Binds a bar chart list item: a LinearLayout root holding the chart view, a labels row, a widget
 * name, an info container and an alert area with flag, container and text. The inflate overloads
 * create the layout and pass it to bind, which looks up all seven children in a fixed order and
 * builds the binding only when each is present. Callers then read the public fields directly
 * instead of searching the view tree.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.view.AnalyticsBarChart;

public final class ListItemBarchartBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertFlag;

  /**
   * Typed as AnalyticsBarChart, so the layout element with ID chart must be that class or a
   * subclass, or the cast in bind throws.
   */
  @NonNull
  public final AnalyticsBarChart chart;

  @NonNull
  public final LinearLayout lablesViewBar;

  @NonNull
  public final LinearLayout widgetAlertContainer;

  @NonNull
  public final TextView widgetAlertText;

  @NonNull
  public final RelativeLayout widgetInfoContainer;

  @NonNull
  public final TextView widgetName;

  private ListItemBarchartBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertFlag,
      @NonNull AnalyticsBarChart chart, @NonNull LinearLayout lablesViewBar,
      @NonNull LinearLayout widgetAlertContainer, @NonNull TextView widgetAlertText,
      @NonNull RelativeLayout widgetInfoContainer, @NonNull TextView widgetName) {
    this.rootView = rootView;
    this.alertFlag = alertFlag;
    this.chart = chart;
    this.lablesViewBar = lablesViewBar;
    this.widgetAlertContainer = widgetAlertContainer;
    this.widgetAlertText = widgetAlertText;
    this.widgetInfoContainer = widgetInfoContainer;
    this.widgetName = widgetName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBarchartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBarchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand below, so parent only supplies layout params unless
    // attachToParent is true; then parent must not be null.
    View root = inflater.inflate(R.layout.list_item_barchart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBarchartBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // id always holds the ID of the child being searched, so breaking out reports that one; if
    // chart and widget_name are both missing, the message names chart because it is checked
    // earlier.
    missingId: {
      id = R.id.alert_flag;
      ImageView alertFlag = (ImageView) rootView.findViewById(id);
      if (alertFlag == null) {
        break missingId;
      }

      id = R.id.chart;
      AnalyticsBarChart chart = (AnalyticsBarChart) rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.lables_view_bar;
      LinearLayout lablesViewBar = (LinearLayout) rootView.findViewById(id);
      if (lablesViewBar == null) {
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

      id = R.id.widget_info_container;
      RelativeLayout widgetInfoContainer = (RelativeLayout) rootView.findViewById(id);
      if (widgetInfoContainer == null) {
        break missingId;
      }

      id = R.id.widget_name;
      TextView widgetName = (TextView) rootView.findViewById(id);
      if (widgetName == null) {
        break missingId;
      }

      return new ListItemBarchartBinding((LinearLayout) rootView, alertFlag, chart, lablesViewBar,
          widgetAlertContainer, widgetAlertText, widgetInfoContainer, widgetName);
    }
    // Reached only through a break, so the constructor is never called with a null child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
