/*
 * Holds the child views of one asset grid cell, looked up once when the cell is created.
 * setSelection shows or hides the selection overlay and the order number.
 */
package com.melvetro.socialweb.reach;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.socialweb.R;

public class AssetGridItemViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout postImageContainer;
    public ImageView assetThumbnailView;
    public ProgressBar progressBar;
    public View videoIndicator;
    public TextView errorView;
    public View selectedView;
    public TextView selectionCountView;

    public AssetGridItemViewHolder(View itemView) {
        super(itemView);

        postImageContainer = (RelativeLayout) itemView.findViewById(R.id.post_image_container);
        assetThumbnailView = (ImageView) itemView.findViewById(R.id.post_image);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        videoIndicator = itemView.findViewById(R.id.video_indicator);
        errorView = (TextView) itemView.findViewById(R.id.error_view);
        selectedView = itemView.findViewById(R.id.selectedItemView);
        selectionCountView = (TextView) itemView.findViewById(R.id.selectionCount);

    }

    /**
     * When the asset is selected and has an index, the overlay appears and the count view shows
     * the number, for example "2". When it is selected with a null index, only the overlay changes
     * and the count view keeps its earlier visibility. When it is unselected, both views are
     * hidden.
     */
    public void setSelection(boolean selected, Integer selectionIndex) {
       if(selected) {
           this.selectedView.setVisibility(View.VISIBLE);
           if(selectionIndex != null) {
               selectionCountView.setVisibility(View.VISIBLE);
               selectionCountView.setText(String.valueOf(selectionIndex));
           }
       } else {
           this.selectedView.setVisibility(View.GONE);
           this.selectionCountView.setVisibility(View.GONE);
       }
    }
}
