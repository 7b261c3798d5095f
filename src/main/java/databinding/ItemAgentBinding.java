/*
 * Holds typed references to the row's views, found once, so code reads fields instead of searching
 * the layout. inflate builds the row and bind wraps one already built, and both end in the same
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvetro.socialweb.R;

/**
 * Views of the item_agent layout: one agent state row.
 */
public final class ItemAgentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView stateIndicator;

  @NonNull
  public final TextView stateName;

  @NonNull
  public final ImageView activeIndicator;

  private ItemAgentBinding(@NonNull LinearLayout rootView, @NonNull ImageView stateIndicator,
      @NonNull TextView stateName, @NonNull ImageView activeIndicator) {
    this.rootView = rootView;
    this.stateIndicator = stateIndicator;
    this.stateName = stateName;
    this.activeIndicator = activeIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated unattached, so the result is the row itself with the parent's layout
    // params; it is added to the parent by hand when asked, and parent must then not be null.
    View root = inflater.inflate(R.layout.item_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout and the layout must contain all three ids, because the
    // lookups are not checked and a missing id leaves a null field.
    return new ItemAgentBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.stateIndicator),
        (TextView) rootView.findViewById(R.id.stateName),
        (ImageView) rootView.findViewById(R.id.activeIndicator));
  }
}
