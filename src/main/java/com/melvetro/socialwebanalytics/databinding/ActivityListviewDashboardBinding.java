/*
 * Binds the activity_listview_dashboard layout: a RelativeLayout root holding a SwipeRefreshLayout
 * and a ListView. The inflate overloads build the view tree and then delegate to bind. bind finds
 * both children by id and returns them as final fields, or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.melvetro.socialwebanalytics.R;

public final class ActivityListviewDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final ListView dashboardListView;

  private ActivityListviewDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull ListView dashboardListView) {
    this.rootView = rootView;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.dashboardListView = dashboardListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListviewDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListviewDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but false for attaching, so the inflated root is returned even
    // when a parent is given. addView below does the attaching, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_listview_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListviewDashboardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // The swipe layout is checked first. If both children are absent, the error names this id,
      // not the list's.
      id = R.id.activity_main_swipe_refresh_layout;
      SwipeRefreshLayout activityMainSwipeRefreshLayout = rootView.findViewById(id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.dashboardListView;
      ListView dashboardListView = rootView.findViewById(id);
      if (dashboardListView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to pass. Otherwise a ClassCastException is
      // thrown rather than the missing-view error.
      return new ActivityListviewDashboardBinding((RelativeLayout) rootView,
          activityMainSwipeRefreshLayout, dashboardListView);
    }
    // getResourceName turns the numeric id back into its package, type and entry name, so the
    // message shows which child is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
