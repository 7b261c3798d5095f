/*
 * Binds a peak chart list item: three text views for the peak date, the peak value and the widget
 * name under a LinearLayout root. inflate creates the layout and bind resolves the three views by
 * ID, throwing for the first one it cannot find, so a binding exists only with every field set.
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

public final class ListItemPeakchartBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView peakDate;

  @NonNull
  public final TextView peakValue;

  @NonNull
  public final TextView widgetName;

  private ListItemPeakchartBinding(@NonNull LinearLayout rootView, @NonNull TextView peakDate,
      @NonNull TextView peakValue, @NonNull TextView widgetName) {
    this.rootView = rootView;
    this.peakDate = peakDate;
    this.peakValue = peakValue;
    this.widgetName = widgetName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPeakchartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPeakchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater; parent lends layout params either
    // way and receives the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_peakchart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPeakchartBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    missingId: {
      // peakDate and peakValue use camel-case IDs, and those names appear as-is in the error
      // message when either is missing.
      id = R.id.peakDate;
      TextView peakDate = (TextView) rootView.findViewById(id);
      if (peakDate == null) {
        break missingId;
      }

      id = R.id.peakValue;
      TextView peakValue = (TextView) rootView.findViewById(id);
      if (peakValue == null) {
        break missingId;
      }

      id = R.id.widget_name;
      TextView widgetName = (TextView) rootView.findViewById(id);
      if (widgetName == null) {
        break missingId;
      }

      return new ListItemPeakchartBinding((LinearLayout) rootView, peakDate, peakValue, widgetName);
    }
    // id still holds the ID whose lookup failed, for example R.id.peakValue when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
