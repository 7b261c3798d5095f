/*
 * Binds the fragment_listview_agents layout. Its RelativeLayout root holds an ExpandableListView,
 * an error area with its own text view, a Spinner and an included layout. The included layout is
 * exposed as a ListItemDateTimeIntervalBinding built during bind rather than as a view, so callers
 * reach its children through that field. bind checks ids in field order and throws a
 * NullPointerException naming the first missing one; the included layout is bound between the
 * include check and the spinner check.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvetro.socialwebanalytics.R;

public final class FragmentListviewAgentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView agentsList;

  @NonNull
  public final LinearLayout errorMessageLayout;

  @NonNull
  public final TextView errorMessageTextView;

  /**
   * Holds a binding rather than a view; its root is the view found under
   * include_date_time_interval_layout.
   */
  @NonNull
  public final ListItemDateTimeIntervalBinding includeDateTimeIntervalLayout;

  @NonNull
  public final Spinner metricPicker;

  private FragmentListviewAgentsBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView agentsList, @NonNull LinearLayout errorMessageLayout,
      @NonNull TextView errorMessageTextView,
      @NonNull ListItemDateTimeIntervalBinding includeDateTimeIntervalLayout,
      @NonNull Spinner metricPicker) {
    this.rootView = rootView;
    this.agentsList = agentsList;
    this.errorMessageLayout = errorMessageLayout;
    this.errorMessageTextView = errorMessageTextView;
    this.includeDateTimeIntervalLayout = includeDateTimeIntervalLayout;
    this.metricPicker = metricPicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListviewAgentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListviewAgentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; when attachToParent is true, addView attaches the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_listview_agents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListviewAgentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.agents_list;
      ExpandableListView agentsList = rootView.findViewById(id);
      if (agentsList == null) {
        break missingId;
      }

      id = R.id.errorMessageLayout;
      LinearLayout errorMessageLayout = rootView.findViewById(id);
      if (errorMessageLayout == null) {
        break missingId;
      }

      id = R.id.errorMessageTextView;
      TextView errorMessageTextView = rootView.findViewById(id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.include_date_time_interval_layout;
      // Fetched as a plain View because only its presence is checked here; its children are
      // reached through the binding made just below.
      View includeDateTimeIntervalLayout = rootView.findViewById(id);
      if (includeDateTimeIntervalLayout == null) {
        break missingId;
      }
      // Any exception from this call leaves bind unchanged. Because it runs before the
      // metric_picker lookup, a failure inside the included layout is raised before the spinner is
      // checked.
      ListItemDateTimeIntervalBinding binding_includeDateTimeIntervalLayout = ListItemDateTimeIntervalBinding.bind(includeDateTimeIntervalLayout);

      id = R.id.metric_picker;
      Spinner metricPicker = rootView.findViewById(id);
      if (metricPicker == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new FragmentListviewAgentsBinding((RelativeLayout) rootView, agentsList,
          errorMessageLayout, errorMessageTextView, binding_includeDateTimeIntervalLayout,
          metricPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
