/*
 * Holds typed references to the children of the graph legend layout: a bullet background view and
 * two text views under a RelativeLayout root. Both inflate overloads end in bind, which resolves
 * every child once, so the fields are never null after construction and need no later lookups.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvetro.socialwebanalytics.R;

public final class GraphLegendViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bulletsBg;

  @NonNull
  public final TextView legendCount;

  @NonNull
  public final TextView legendName;

  private GraphLegendViewBinding(@NonNull RelativeLayout rootView, @NonNull View bulletsBg,
      @NonNull TextView legendCount, @NonNull TextView legendName) {
    this.rootView = rootView;
    this.bulletsBg = bulletsBg;
    this.legendCount = legendCount;
    this.legendName = legendName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphLegendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphLegendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left off here and done by addView below; passing parent still lets the
    // inflater give the root layout params. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.graph_legend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphLegendViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // Each step stores its ID before searching, so a break leaves id on the first missing child:
    // with legend_count and legend_name both absent, only legend_count is named.
    missingId: {
      id = R.id.bullets_bg;
      View bulletsBg = rootView.findViewById(id);
      if (bulletsBg == null) {
        break missingId;
      }

      id = R.id.legend_count;
      TextView legendCount = (TextView) rootView.findViewById(id);
      if (legendCount == null) {
        break missingId;
      }

      id = R.id.legend_name;
      TextView legendName = (TextView) rootView.findViewById(id);
      if (legendName == null) {
        break missingId;
      }

      return new GraphLegendViewBinding((RelativeLayout) rootView, bulletsBg, legendCount,
          legendName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
