/*
 * A video view that implements LannoDexMediaPlayerControl, so LannoDexVideoController can drive it
 * and toggle fullscreen, which it does by switching window flags on the host Activity and tracking
 * the state in fullScreen.
 */
package com.lannodex.core.ui.uikit.video.widget.media;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.VideoView;

public class LannoDexVideoView extends VideoView implements LannoDexVideoController.LannoDexMediaPlayerControl {
    private boolean fullScreen;
    /**
     * Kept for toggleFullScreen, which casts it to Activity, so the view must be created with an
     * Activity context.
     */
    private Context context;

    public LannoDexVideoView(Context context) {
        super(context);
        init(context);
    }

    public LannoDexVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LannoDexVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Typed overload so callers pass the custom controller; it is attached through the normal
     * VideoView path.
     */
    public void setMediaController(LannoDexVideoController controller) {
        super.setMediaController(controller);
    }

    @Override
    public void toggleFullScreen() {
        // Leaving fullscreen sets only FORCE_NOT_FULLSCREEN; entering sets FULLSCREEN and, through
        // the mask, clears FORCE_NOT_FULLSCREEN.
        if (fullScreen) {
            ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            fullScreen = false;
        } else {
            ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            fullScreen = true;
        }
    }
}
