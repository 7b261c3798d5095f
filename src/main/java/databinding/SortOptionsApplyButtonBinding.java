/*
 * Gives typed access to the apply button and its frame; there is no inflate here, so bind wraps a
 * view already inflated from that layout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melvetro.socialweb.R;

/**
 * Views of the sort_options_apply_button layout.
 */
public final class SortOptionsApplyButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  private SortOptionsApplyButtonBinding(@NonNull FrameLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortOptionsApplyButtonBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout holding a Button with the id button, or the cast fails; a
    // missing id leaves the field null.
    return new SortOptionsApplyButtonBinding((FrameLayout) rootView, (Button) rootView.findViewById(R.id.button));
  }
}
