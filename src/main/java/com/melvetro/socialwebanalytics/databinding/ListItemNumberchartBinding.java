/*
 * Binds a single-value chart list item: a LinearLayout root with a summary value text, a widget
 * name, an info container, an alert flag and alert text. Unlike the bar and line chart items it
 * has no chart view and no alert container, so bind looks up five children only. inflate produces
 * the layout and bind returns a binding only if all five are found.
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

public final class ListItemNumberchartBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by alert_flag, the same ID the bar and line chart items use for their flag.
   */
  @NonNull
  public final ImageView alertFlag;

  @NonNull
  public final TextView summaryValue;

  @NonNull
  public final TextView widgetAlertText;

  @NonNull
  public final RelativeLayout widgetInfoContainer;

  @NonNull
  public final TextView widgetName;

  private ListItemNumberchartBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertFlag,
      @NonNull TextView summaryValue, @NonNull TextView widgetAlertText,
      @NonNull RelativeLayout widgetInfoContainer, @NonNull TextView widgetName) {
    this.rootView = rootView;
    this.alertFlag = alertFlag;
    this.summaryValue = summaryValue;
    this.widgetAlertText = widgetAlertText;
    this.widgetInfoContainer = widgetInfoContainer;
    this.widgetName = widgetName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNumberchartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNumberchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but attached only by the addView
    // below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_numberchart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNumberchartBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // Order of lookups decides the error message: if summary_value and widget_name are both
    // absent, the exception names summary_value, the earlier one.
    missingId: {
      id = R.id.alert_flag;
      ImageView alertFlag = (ImageView) rootView.findViewById(id);
      if (alertFlag == null) {
        break missingId;
      }

      id = R.id.summary_value;
      TextView summaryValue = (TextView) rootView.findViewById(id);
      if (summaryValue == null) {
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

      return new ListItemNumberchartBinding((LinearLayout) rootView, alertFlag, summaryValue,
          widgetAlertText, widgetInfoContainer, widgetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, never after the return, so no binding is built while a child
    // is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
