/*
 * Binds the top-trending tag row layout, exposing its percent-change text and direction image plus
 * the tag name and volume texts. Inflating always goes through bind. bind resolves the four
 * children in a fixed order and stops at the first one missing with a NullPointerException naming
 * its resource. getRoot returns the LinearLayout root for adding to a list or parent.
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

public final class TopTrendingTagItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView percentChange;

  @NonNull
  public final ImageView percentChangeDirection;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final TextView tagVolume;

  private TopTrendingTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView percentChange, @NonNull ImageView percentChangeDirection,
      @NonNull TextView tagName, @NonNull TextView tagVolume) {
    this.rootView = rootView;
    this.percentChange = percentChange;
    this.percentChangeDirection = percentChangeDirection;
    this.tagName = tagName;
    this.tagVolume = tagVolume;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTrendingTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTrendingTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens through addView when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.top_trending_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTrendingTagItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource ID.
    int id;
    // The order is percent_change, percent_change_direction, tag_name, tag_volume. For example, if
    // only tag_volume is missing, three lookups succeed, id ends as R.id.tag_volume, and that name
    // is reported.
    missingId: {
      id = R.id.percent_change;
      TextView percentChange = rootView.findViewById(id);
      if (percentChange == null) {
        break missingId;
      }

      id = R.id.percent_change_direction;
      ImageView percentChangeDirection = rootView.findViewById(id);
      if (percentChangeDirection == null) {
        break missingId;
      }

      id = R.id.tag_name;
      TextView tagName = rootView.findViewById(id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.tag_volume;
      TextView tagVolume = rootView.findViewById(id);
      if (tagVolume == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout, after
      // all four children were found.
      return new TopTrendingTagItemBinding((LinearLayout) rootView, percentChange,
          percentChangeDirection, tagName, tagVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
