/*
 * Binds the activity_widget_view layout: a RelativeLayout root holding a Toolbar, two FrameLayout
 * containers and an included agent status bar. The included bar gets its own
 * AgentStatusBarBinding, created inside this class's bind, so callers reach its views through
 * clAgentStateBar. As with the plain children, any required view that cannot be found ends binding
 * with a NullPointerException that names its id.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melvetro.socialwebanalytics.R;

public final class ActivityWidgetViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar analyticsToolbar;

  /**
   * This field is a nested binding, not a view; the bar's root view is clAgentStateBar.getRoot().
   */
  @NonNull
  public final AgentStatusBarBinding clAgentStateBar;

  @NonNull
  public final FrameLayout fullWidgetViewContainer;

  @NonNull
  public final FrameLayout widgetListViewFragment;

  private ActivityWidgetViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar analyticsToolbar, @NonNull AgentStatusBarBinding clAgentStateBar,
      @NonNull FrameLayout fullWidgetViewContainer, @NonNull FrameLayout widgetListViewFragment) {
    this.rootView = rootView;
    this.analyticsToolbar = analyticsToolbar;
    this.clAgentStateBar = clAgentStateBar;
    this.fullWidgetViewContainer = fullWidgetViewContainer;
    this.widgetListViewFragment = widgetListViewFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the binding always gets the layout root.
    // attachToParent then adds it by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_widget_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.analytics_toolbar;
      Toolbar analyticsToolbar = rootView.findViewById(id);
      if (analyticsToolbar == null) {
        break missingId;
      }

      id = R.id.clAgentStateBar;
      // The view is looked up as a plain View because only its presence is checked here; its type
      // and children are handled by AgentStatusBarBinding.bind.
      View clAgentStateBar = rootView.findViewById(id);
      if (clAgentStateBar == null) {
        break missingId;
      }
      // The nested bind runs before the two FrameLayouts are looked up. If the bar's own children
      // are incomplete, that call throws before this method checks the remaining ids.
      AgentStatusBarBinding binding_clAgentStateBar = AgentStatusBarBinding.bind(clAgentStateBar);

      id = R.id.fullWidgetViewContainer;
      FrameLayout fullWidgetViewContainer = rootView.findViewById(id);
      if (fullWidgetViewContainer == null) {
        break missingId;
      }

      id = R.id.widgetListViewFragment;
      FrameLayout widgetListViewFragment = rootView.findViewById(id);
      if (widgetListViewFragment == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, so binding a root of another type throws
      // ClassCastException.
      return new ActivityWidgetViewBinding((RelativeLayout) rootView, analyticsToolbar,
          binding_clAgentStateBar, fullWidgetViewContainer, widgetListViewFragment);
    }
    // id holds the last id tried, for example R.id.fullWidgetViewContainer when that container is
    // the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
