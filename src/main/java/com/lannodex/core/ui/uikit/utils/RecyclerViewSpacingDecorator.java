/*
 * Adds vertical spacing between RecyclerView rows, converting the three dp sizes to pixels once in
 * the constructor. The item at adapter position 0 also gets a top offset, the last item gets its
 * own bottom offset, and every other item gets the shared spacing below it.
 */
package com.lannodex.core.ui.uikit.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannodex.core.ui.DimensionsUtils;

public class RecyclerViewSpacingDecorator extends RecyclerView.ItemDecoration {

    private final int pxMargin;
    private final int pxTopMargin;
    private final int pxBottomMargin;

    public RecyclerViewSpacingDecorator(int spacingDp, int topSpacingDp, int bottomSpacingDp) {
        pxMargin = (int) DimensionsUtils.convertDpToPixel(spacingDp);
        pxTopMargin = (int) DimensionsUtils.convertDpToPixel(topSpacingDp);
        pxBottomMargin = (int) DimensionsUtils.convertDpToPixel(bottomSpacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the first item's top offset is set here, so the gap between two rows comes from the
        // upper row's bottom offset alone. With five items, positions 0 to 3 get pxMargin below
        // and position 4 gets pxBottomMargin. With no adapter attached, every item gets pxMargin
        // below.
        final int position = parent.getChildAdapterPosition(view);

        if (position == 0) {
            // add margin to very first item as well.
            outRect.top = pxTopMargin;
        }

        if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1)
            outRect.bottom = pxBottomMargin;
        else
            outRect.bottom = pxMargin;
    }
}
