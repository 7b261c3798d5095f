/*
 * Gives typed access to the activity_listview_time_zone layout: a LinearLayout root with a
 * Toolbar, an EditText and a ListView. Inflating the layout, or binding a root the caller already
 * has, goes through bind. bind resolves each child by id in a fixed order and stores them in final
 * public fields. The first child that cannot be found stops binding with a NullPointerException
 * carrying its resource name.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melvetro.socialwebanalytics.R;

public final class ActivityListviewTimeZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar analyticsToolbar;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ListView timeZoneListView;

  private ActivityListviewTimeZoneBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar analyticsToolbar, @NonNull EditText searchEditText,
      @NonNull ListView timeZoneListView) {
    this.rootView = rootView;
    this.analyticsToolbar = analyticsToolbar;
    this.searchEditText = searchEditText;
    this.timeZoneListView = timeZoneListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListviewTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListviewTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than the inflater, so the binding's root is always
    // the layout's own LinearLayout. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_listview_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListviewTimeZoneBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // Lookups run in the order toolbar, search field, list. If several children are missing,
      // only the first of them in this order is reported.
      id = R.id.analytics_toolbar;
      Toolbar analyticsToolbar = rootView.findViewById(id);
      if (analyticsToolbar == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.timeZoneListView;
      ListView timeZoneListView = rootView.findViewById(id);
      if (timeZoneListView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means bind accepts only a root of that type, and any
      // other view type throws ClassCastException here.
      return new ActivityListviewTimeZoneBinding((LinearLayout) rootView, analyticsToolbar,
          searchEditText, timeZoneListView);
    }
    // At this point id is the lookup that returned null. For example, with the search field absent
    // it is R.id.searchEditText, and the message includes its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
