/*
 * Holds the six child views of one carousel card row. They are looked up by id once, when the row
 * is inflated, so CarouselCardAdapter can set them on each bind without searching again.
 */
package com.melvetro.socialweb.reach;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.socialweb.R;

public class CarouselCardViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private, so the adapter in this package writes to these fields directly.
     */
    ImageView carouselImageView;
    TextView carouselTitleView;
    TextView carouselDescriptionView;
    TextView carouselUrlView;
    ImageView videoIndicator;
    TextView callToActionView;

    public CarouselCardViewHolder(View itemView) {
        super(itemView);
        carouselImageView = (ImageView) itemView.findViewById(R.id.carouselImageView);
        carouselTitleView = (TextView) itemView.findViewById(R.id.carouselTitle);
        carouselDescriptionView = (TextView) itemView.findViewById(R.id.carouselDescription);
        carouselUrlView = (TextView) itemView.findViewById(R.id.carouselDisplayUrl);
        videoIndicator = (ImageView) itemView.findViewById(R.id.video_indicator);
        callToActionView = (TextView) itemView.findViewById(R.id.callToAction);
    }
}
