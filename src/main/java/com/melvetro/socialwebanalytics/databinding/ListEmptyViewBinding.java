/*
 * Binds the empty-list layout, whose root is a LinearLayout holding one text view. inflate creates
 * the layout and hands it to bind; bind can also be called on a view inflated elsewhere, and
 * throws an exception naming the ID when the text view is absent.
 */
package com.melvetro.socialwebanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvetro.socialwebanalytics.R;

public final class ListEmptyViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyListItem;

  @NonNull
  public final TextView emptyViewText;

  private ListEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyListItem,
      @NonNull TextView emptyViewText) {
    this.rootView = rootView;
    this.emptyListItem = emptyListItem;
    this.emptyViewText = emptyViewText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmptyViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    missingId: {
      // No lookup is needed for the root, so the only ID that can be reported missing is
      // empty_view_text; a root that is not a LinearLayout fails this cast with
      // ClassCastException.
      LinearLayout emptyListItem = (LinearLayout) rootView;

      id = R.id.empty_view_text;
      TextView emptyViewText = (TextView) rootView.findViewById(id);
      if (emptyViewText == null) {
        break missingId;
      }

      return new ListEmptyViewBinding((LinearLayout) rootView, emptyListItem, emptyViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
