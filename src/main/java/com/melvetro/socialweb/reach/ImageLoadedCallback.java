/*
 * A Picasso load callback that switches a post preview between its loading, image and error states
 * by toggling visibility on views supplied by the caller. Construction already shows the image and
 * its container. onSuccess or onError then hides the progress bar and picks either the image or
 * the error text. In both outcomes the video indicator is shown only for VIDEO media, and
 * showErrorView forces the error state without any load.
 */
package com.melvetro.socialweb.reach;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.socialweb.common.MediaType2;

import com.squareup.picasso.Callback;

public class ImageLoadedCallback implements Callback {
    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final TextView errorView;
    private final View videoIndicatorView;
    private final RelativeLayout postImageContainer;
    private final MediaType2 mediaType;

    public ImageLoadedCallback(ProgressBar progressBar,
                               View videoIndicatorView,
                               TextView errorView, ImageView imageView,
                               RelativeLayout postImageContainer,
                               MediaType2 mediaType) {

        this.progressBar = progressBar;
        this.errorView = errorView;
        this.videoIndicatorView = videoIndicatorView;
        this.postImageContainer = postImageContainer;
        this.imageView = imageView;
        this.mediaType = mediaType;
        // Because this runs in the constructor, the image and container become visible as soon as
        // the callback is created, before any load finishes.
        showImageView();
    }

    @Override
    public void onSuccess() {
        // The container gets a white background only on success; onError leaves its background
        // unchanged.
        if (postImageContainer != null) {
            postImageContainer.setBackgroundColor(Color.WHITE);
        }
        progressBar.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        if (mediaType == MediaType2.VIDEO) {
            videoIndicatorView.setVisibility(View.VISIBLE);
        } else {
            videoIndicatorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Exception e) {
        progressBar.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        // The container is kept visible on error, just as showImageView makes it visible at
        // construction.
        postImageContainer.setVisibility(View.VISIBLE);
        if (mediaType == MediaType2.VIDEO) {
            videoIndicatorView.setVisibility(View.VISIBLE);
        } else {
            videoIndicatorView.setVisibility(View.GONE);
        }
    }

    public void showErrorView(){
        // This routes through onError with a fresh exception that onError never reads, so the
        // result matches a real failed load exactly.
        onError(new Exception());
    }

    public void showImageView() {
        imageView.setVisibility(View.VISIBLE);
        postImageContainer.setVisibility(View.VISIBLE);
    }

}
