/*
 * Binds the widget alert layout, whose LinearLayout root serves as the alert container and holds
 * one required text view. bind casts the root first, then looks up the text and throws naming it
 * if it is absent. The inflate methods always finish through bind.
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

public final class WidgetAlertContainerLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout widgetAlertContainer;

  @NonNull
  public final TextView widgetAlertText;

  private WidgetAlertContainerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout widgetAlertContainer, @NonNull TextView widgetAlertText) {
    this.rootView = rootView;
    this.widgetAlertContainer = widgetAlertContainer;
    this.widgetAlertText = widgetAlertText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAlertContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAlertContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout params from parent. addView attaches on request and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.widget_alert_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAlertContainerLayoutBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a root of another type throws ClassCastException
    // before any missing-view check. widgetAlertContainer and the root are one object.
    LinearLayout widgetAlertContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.widget_alert_text;
      TextView widgetAlertText = rootView.findViewById(id);
      if (widgetAlertText == null) {
        break missingId;
      }

      return new WidgetAlertContainerLayoutBinding((LinearLayout) rootView,
          widgetAlertContainer, widgetAlertText);
    }
    // Only R.id.widget_alert_text can be in id here, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
