/*
 * Binds the overall volume tags item: a RelativeLayout root holding a widget name, a tag items
 * container and an included layout bound through PreviousTimeIndicatorLayoutBinding. bind finds
 * the included root by its ID, binds it before looking up the remaining children, and keeps that
 * nested binding as a field, so callers reach its views through previousTimeLayout.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvetro.socialwebanalytics.R;

public final class ListItemOverallVolumeTagsBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view; its root is the view with ID previousTimeLayout.
   */
  @NonNull
  public final PreviousTimeIndicatorLayoutBinding previousTimeLayout;

  @NonNull
  public final LinearLayout tagItems;

  @NonNull
  public final TextView widgetName;

  private ListItemOverallVolumeTagsBinding(@NonNull RelativeLayout rootView,
      @NonNull PreviousTimeIndicatorLayoutBinding previousTimeLayout,
      @NonNull LinearLayout tagItems, @NonNull TextView widgetName) {
    this.rootView = rootView;
    this.previousTimeLayout = previousTimeLayout;
    this.tagItems = tagItems;
    this.widgetName = widgetName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOverallVolumeTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOverallVolumeTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached only through addView below, never by the inflater, so a true flag with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.list_item_overall_volume_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOverallVolumeTagsBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.previousTimeLayout;
      View previousTimeLayout = rootView.findViewById(id);
      if (previousTimeLayout == null) {
        break missingId;
      }
      // The nested bind runs before tag_items and widget_name are checked, so if it throws, that
      // failure surfaces ahead of a missing-view error for those two.
      PreviousTimeIndicatorLayoutBinding binding_previousTimeLayout = PreviousTimeIndicatorLayoutBinding.bind(previousTimeLayout);

      id = R.id.tag_items;
      LinearLayout tagItems = (LinearLayout) rootView.findViewById(id);
      if (tagItems == null) {
        break missingId;
      }

      id = R.id.widget_name;
      TextView widgetName = (TextView) rootView.findViewById(id);
      if (widgetName == null) {
        break missingId;
      }

      return new ListItemOverallVolumeTagsBinding((RelativeLayout) rootView,
          binding_previousTimeLayout, tagItems, widgetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
