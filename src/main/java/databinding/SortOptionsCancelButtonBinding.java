/*
 * Wraps an inflated sort_options_cancel_button view, keeping its FrameLayout root and the TextView
 * found by id; SortOptionsBinding.bind calls bind with the view it finds under the cancelButton
 * id.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melvetro.socialweb.R;

/**
 * Views of the sort_options_cancel_button layout.
 */
public final class SortOptionsCancelButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  private SortOptionsCancelButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortOptionsCancelButtonBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when the view given is not a FrameLayout.
    return new SortOptionsCancelButtonBinding((FrameLayout) rootView, (TextView) rootView.findViewById(R.id.textView));
  }
}
