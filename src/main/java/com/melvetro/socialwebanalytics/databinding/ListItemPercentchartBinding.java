/*
 * Holds typed references to the views of the percent-chart list item layout, so callers read them
 * as fields instead of looking each one up. Either inflate path creates the layout and hands its
 * root to bind. bind resolves every required child by ID and stops at the first one missing,
 * naming its resource in the exception. The nested previous-time indicator gets its own binding,
 * so that binding's child check also runs inside this bind.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvetro.socialwebanalytics.R;

public final class ListItemPercentchartBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as container, since bind
   * passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alertFlag;

  @NonNull
  public final RelativeLayout container;

  /**
   * Wraps the included indicator layout rather than a bare view, so its own children are reachable
   * as fields.
   */
  @NonNull
  public final PreviousTimeIndicatorLayoutBinding previousTimeLayout;

  @NonNull
  public final TextView summaryValue;

  @NonNull
  public final RelativeLayout tarSlaDataContainer;

  /**
   * bind only checks that this view exists under its ID; it leaves the progress value unset.
   */
  @NonNull
  public final ProgressBar tarSlaPercent;

  @NonNull
  public final TextView valuePercentText;

  @NonNull
  public final LinearLayout widgetAlertContainer;

  @NonNull
  public final TextView widgetAlertText;

  @NonNull
  public final RelativeLayout widgetInfoContainer;

  @NonNull
  public final TextView widgetName;

  /**
   * Private, so every instance comes from bind, which has already found each argument.
   */
  private ListItemPercentchartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alertFlag, @NonNull RelativeLayout container,
      @NonNull PreviousTimeIndicatorLayoutBinding previousTimeLayout,
      @NonNull TextView summaryValue, @NonNull RelativeLayout tarSlaDataContainer,
      @NonNull ProgressBar tarSlaPercent, @NonNull TextView valuePercentText,
      @NonNull LinearLayout widgetAlertContainer, @NonNull TextView widgetAlertText,
      @NonNull RelativeLayout widgetInfoContainer, @NonNull TextView widgetName) {
    this.rootView = rootView;
    this.alertFlag = alertFlag;
    this.container = container;
    this.previousTimeLayout = previousTimeLayout;
    this.summaryValue = summaryValue;
    this.tarSlaDataContainer = tarSlaDataContainer;
    this.tarSlaPercent = tarSlaPercent;
    this.valuePercentText = valuePercentText;
    this.widgetAlertContainer = widgetAlertContainer;
    this.widgetAlertText = widgetAlertText;
    this.widgetInfoContainer = widgetInfoContainer;
    this.widgetName = widgetName;
  }

  /**
   * Returns the same RelativeLayout object that container refers to.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static ListItemPercentchartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets layout params for it, and the
   * inflater never attaches. addView attaches separately, so attachToParent true with a null
   * parent fails there.
   */
  @NonNull
  public static ListItemPercentchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_percentchart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPercentchartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource ID.
    int id;
    // Lookups run in a fixed order and id is set before each one, so a break leaves the ID of the
    // first missing view for the error after the block.
    missingId: {
      id = R.id.alert_flag;
      ImageView alertFlag = rootView.findViewById(id);
      if (alertFlag == null) {
        break missingId;
      }

      // The root is the container; if the layout root is not a RelativeLayout, this throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.previousTimeLayout;
      View previousTimeLayout = rootView.findViewById(id);
      if (previousTimeLayout == null) {
        break missingId;
      }
      // Binding the nested layout here means a missing indicator text inside it throws from that
      // bind before summary_value and the later views are checked.
      PreviousTimeIndicatorLayoutBinding binding_previousTimeLayout = PreviousTimeIndicatorLayoutBinding.bind(previousTimeLayout);

      id = R.id.summary_value;
      TextView summaryValue = rootView.findViewById(id);
      if (summaryValue == null) {
        break missingId;
      }

      id = R.id.tar_sla_data_container;
      RelativeLayout tarSlaDataContainer = rootView.findViewById(id);
      if (tarSlaDataContainer == null) {
        break missingId;
      }

      id = R.id.tar_sla_percent;
      ProgressBar tarSlaPercent = rootView.findViewById(id);
      if (tarSlaPercent == null) {
        break missingId;
      }

      id = R.id.value_percent_text;
      TextView valuePercentText = rootView.findViewById(id);
      if (valuePercentText == null) {
        break missingId;
      }

      id = R.id.widget_alert_container;
      LinearLayout widgetAlertContainer = rootView.findViewById(id);
      if (widgetAlertContainer == null) {
        break missingId;
      }

      id = R.id.widget_alert_text;
      TextView widgetAlertText = rootView.findViewById(id);
      if (widgetAlertText == null) {
        break missingId;
      }

      id = R.id.widget_info_container;
      RelativeLayout widgetInfoContainer = rootView.findViewById(id);
      if (widgetInfoContainer == null) {
        break missingId;
      }

      id = R.id.widget_name;
      TextView widgetName = rootView.findViewById(id);
      if (widgetName == null) {
        break missingId;
      }

      return new ListItemPercentchartBinding((RelativeLayout) rootView, alertFlag, container,
          binding_previousTimeLayout, summaryValue, tarSlaDataContainer, tarSlaPercent,
          valuePercentText, widgetAlertContainer, widgetAlertText, widgetInfoContainer,
          widgetName);
    }
    // For example, if only summary_value is missing, id still holds R.id.summary_value, so the
    // message ends with that view's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
