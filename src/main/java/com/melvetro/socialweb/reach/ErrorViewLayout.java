/*
 * A RelativeLayout that acts as a Picasso Target, so an image load can be aimed at the layout
 * itself and it updates its own children. A loaded bitmap goes into the post_image child. A
 * failure hides that image and reveals the error_view child.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvetro.socialweb.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ErrorViewLayout extends RelativeLayout implements Target {

    public ErrorViewLayout(Context context) {
        super(context);
    }

    public ErrorViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The bitmap is wrapped in a BitmapDrawable built with this view's resources so it is scaled
     * for screen density; post_image's visibility is not touched, so an image hidden by an earlier
     * failure stays hidden.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        ((ImageView)findViewById(R.id.post_image)).setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        findViewById(R.id.error_view).setVisibility(View.VISIBLE);
        findViewById(R.id.post_image).setVisibility(View.GONE);
    }

    /**
     * No placeholder is applied while loading, and the current children are left as they are.
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
