/*
 * Binds the time-zone list item layout: a LinearLayout root with an image and a text view. The
 * inflate methods produce the row and pass it to bind. bind looks up both children and throws with
 * the resource name of the first one missing.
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

public final class TimeZoneListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectorListItemImage;

  @NonNull
  public final TextView selectorListItemText;

  private TimeZoneListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectorListItemImage, @NonNull TextView selectorListItemText) {
    this.rootView = rootView;
    this.selectorListItemImage = selectorListItemImage;
    this.selectorListItemText = selectorListItemText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeZoneListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeZoneListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. When attachToParent is true, addView on that parent
    // does the attaching, so it must not be null.
    View root = inflater.inflate(R.layout.time_zone_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeZoneListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource ID.
    int id;
    // The image is checked before the text, so if both are absent the error names
    // selectorListItemImage.
    missingId: {
      id = R.id.selectorListItemImage;
      ImageView selectorListItemImage = rootView.findViewById(id);
      if (selectorListItemImage == null) {
        break missingId;
      }

      id = R.id.selectorListItemText;
      TextView selectorListItemText = rootView.findViewById(id);
      if (selectorListItemText == null) {
        break missingId;
      }

      // A view found under one of these IDs with a different class throws ClassCastException at
      // assignment, not the missing-view error; the root cast behaves the same way.
      return new TimeZoneListItemBinding((LinearLayout) rootView, selectorListItemImage,
          selectorListItemText);
    }
    // getResourceName renders the int ID as package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
