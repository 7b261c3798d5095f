/*
 * Binds a dashboard list item whose LinearLayout root holds a name text view, an alert image, a
 * favourite image and a wrapper layout. inflate builds the layout and forwards it to bind; bind
 * checks the four children in the order alert, name, favourite, wrapper and throws for the first
 * absent one, otherwise returning a binding whose fields are all set.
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

public final class ListItemDashboardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dashboardAlert;

  @NonNull
  public final TextView dashboardName;

  @NonNull
  public final ImageView favDashboard;

  @NonNull
  public final LinearLayout favItemImageWrapper;

  private ListItemDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dashboardAlert, @NonNull TextView dashboardName,
      @NonNull ImageView favDashboard, @NonNull LinearLayout favItemImageWrapper) {
    this.rootView = rootView;
    this.dashboardAlert = dashboardAlert;
    this.dashboardName = dashboardName;
    this.favDashboard = favDashboard;
    this.favItemImageWrapper = favItemImageWrapper;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only by the addView call below; a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.list_item_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDashboardBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // A break jumps past the return to the error path with id still set to the failed lookup, e.g.
    // a missing fav_dashboard leaves id at R.id.fav_dashboard.
    missingId: {
      id = R.id.dashboard_alert;
      ImageView dashboardAlert = (ImageView) rootView.findViewById(id);
      if (dashboardAlert == null) {
        break missingId;
      }

      id = R.id.dashboard_name;
      TextView dashboardName = (TextView) rootView.findViewById(id);
      if (dashboardName == null) {
        break missingId;
      }

      id = R.id.fav_dashboard;
      ImageView favDashboard = (ImageView) rootView.findViewById(id);
      if (favDashboard == null) {
        break missingId;
      }

      // This ID is written in camel case unlike the others, so its resource name in an error
      // message reads favItemImageWrapper.
      id = R.id.favItemImageWrapper;
      LinearLayout favItemImageWrapper = (LinearLayout) rootView.findViewById(id);
      if (favItemImageWrapper == null) {
        break missingId;
      }

      return new ListItemDashboardBinding((LinearLayout) rootView, dashboardAlert, dashboardName,
          favDashboard, favItemImageWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
