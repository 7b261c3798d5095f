/*
 * Gives typed access to the views of the sort_options layout, either by inflating it or by
 * wrapping a view that is already inflated. inflate always hands off to bind, which finds each
 * child by id once and keeps it in a final field, so later code reads fields instead of searching
 * the tree. The apply and cancel children are included layouts, so bind wraps each one in its own
 * binding class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvetro.socialweb.R;

/**
 * Views of the sort_options layout: the option list and the apply and cancel buttons.
 */
public final class SortOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SortOptionsApplyButtonBinding apply;

  @NonNull
  public final SortOptionsCancelButtonBinding cancelButton;

  @NonNull
  public final RecyclerView recyclerView;

  private SortOptionsBinding(@NonNull RelativeLayout rootView, @NonNull SortOptionsApplyButtonBinding apply,
      @NonNull SortOptionsCancelButtonBinding cancelButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.apply = apply;
    this.cancelButton = cancelButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; attaching is done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sort_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortOptionsBinding bind(@NonNull View rootView) {
    // The root must be a RelativeLayout, and the included views must have the root types their
    // bindings cast to, or a ClassCastException is thrown here.
    return new SortOptionsBinding((RelativeLayout) rootView,
        SortOptionsApplyButtonBinding.bind(rootView.findViewById(R.id.apply)),
        SortOptionsCancelButtonBinding.bind(rootView.findViewById(R.id.cancelButton)),
        (RecyclerView) rootView.findViewById(R.id.recyclerView));
  }
}
