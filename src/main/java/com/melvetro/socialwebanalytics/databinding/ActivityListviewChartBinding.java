/*
 * Holds typed references to the three child views of the activity_listview_chart layout, a
 * SwipeRefreshLayout, a RadioGroup and a ListView, under a RelativeLayout root. Callers either
 * inflate the layout, optionally adding it to a parent, or hand an existing root to bind. Both
 * paths end in bind, which looks each child up once by id, so later code reads the public fields
 * instead of searching the view tree again. A missing child aborts binding with a
 * NullPointerException that names the absent id.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.melvetro.socialwebanalytics.R;

public final class ActivityListviewChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshDashboard;

  @NonNull
  public final RadioGroup timeRangeRadioGroup;

  @NonNull
  public final ListView widgetListView;

  private ActivityListviewChartBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshDashboard, @NonNull RadioGroup timeRangeRadioGroup,
      @NonNull ListView widgetListView) {
    this.rootView = rootView;
    this.swipeRefreshDashboard = swipeRefreshDashboard;
    this.timeRangeRadioGroup = timeRangeRadioGroup;
    this.widgetListView = widgetListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListviewChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListviewChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout parameters and
    // the returned view is the layout's own root. Attaching, when asked, is done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.activity_listview_chart, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent, because addView is called on
      // it. The one-argument inflate passes null with false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListviewChartBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id whose lookup
      // returned null.
      id = R.id.swipe_refresh_dashboard;
      SwipeRefreshLayout swipeRefreshDashboard = rootView.findViewById(id);
      if (swipeRefreshDashboard == null) {
        break missingId;
      }

      id = R.id.timeRangeRadioGroup;
      RadioGroup timeRangeRadioGroup = rootView.findViewById(id);
      if (timeRangeRadioGroup == null) {
        break missingId;
      }

      id = R.id.widgetListView;
      ListView widgetListView = rootView.findViewById(id);
      if (widgetListView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a root of another type throws
      // ClassCastException even after all three lookups succeed.
      return new ActivityListviewChartBinding((RelativeLayout) rootView, swipeRefreshDashboard,
          timeRangeRadioGroup, widgetListView);
    }
    // For example, if only the RadioGroup is absent, id is R.id.timeRangeRadioGroup here, and the
    // exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
