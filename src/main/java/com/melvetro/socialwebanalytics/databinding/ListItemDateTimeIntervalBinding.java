/*
 * Binds a list item with two text views, a date time period and a time interval, under a
 * LinearLayout root. Callers inflate it or bind an existing view; bind resolves both text views by
 * ID and throws an exception naming the first one it cannot find, so a returned binding always has
 * both fields set.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvetro.socialwebanalytics.R;

public final class ListItemDateTimeIntervalBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTimePeriod;

  @NonNull
  public final TextView timeInterval;

  private ListItemDateTimeIntervalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTimePeriod, @NonNull TextView timeInterval) {
    this.rootView = rootView;
    this.dateTimePeriod = dateTimePeriod;
    this.timeInterval = timeInterval;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDateTimeIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDateTimeIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off and then calling addView keeps layout params from parent while
    // leaving attachment to the flag; parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.list_item_date_time_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDateTimeIntervalBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // date_time_period is checked first, so when both views are missing only its name appears in
    // the message.
    missingId: {
      id = R.id.date_time_period;
      TextView dateTimePeriod = (TextView) rootView.findViewById(id);
      if (dateTimePeriod == null) {
        break missingId;
      }

      id = R.id.time_interval;
      TextView timeInterval = (TextView) rootView.findViewById(id);
      if (timeInterval == null) {
        break missingId;
      }

      return new ListItemDateTimeIntervalBinding((LinearLayout) rootView, dateTimePeriod,
          timeInterval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
