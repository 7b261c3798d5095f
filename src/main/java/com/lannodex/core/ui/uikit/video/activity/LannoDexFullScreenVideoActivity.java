/*
 * Plays a video from a URL passed in the intent extras in a full-screen, title-less window, with
 * the status bar tinted in a brand color. Each onResume builds a new LannoDexVideoController,
 * attaches it to the layout's video view, starts playback and shows the controls. A buffering
 * spinner is shown or hidden from the MediaPlayer's info and error callbacks. Back, onStop and
 * onDestroy run the same teardown: they stop playback only if the video is playing, then clear
 * mVideoView, so later teardown calls find it null and do nothing.
 */
package com.lannodex.core.ui.uikit.video.activity;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

import com.lannodex.core.ui.R;
import com.lannodex.core.ui.uikit.video.widget.media.LannoDexVideoController;
import com.lannodex.core.ui.uikit.video.widget.media.LannoDexVideoView;
import com.lannodex.core.widget.WidgetLocalRepository;

public class LannoDexFullScreenVideoActivity extends Activity {
    /**
     * Intent extra key for the video URL string that onResume reads and parses as a Uri.
     */
    public static final String VIDEO_URL = "VIDEO_URL";
    LannoDexVideoView mVideoView;
    LannoDexVideoController controller;

    /**
     * Chooses the color stored in WidgetLocalRepository, or the theme's themeColorPrimaryDark
     * attribute when none is stored, falling back to the brand primary-dark color resource. A
     * stored string that Color.parseColor cannot read throws IllegalArgumentException.
     */
    private void applyBrandColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color;
            String brandColor = WidgetLocalRepository.getInstance(this).getBrandColor();
            if (TextUtils.isEmpty(brandColor)) {
                color = MaterialColors.getColor(this, R.attr.themeColorPrimaryDark, ContextCompat.getColor(this, R.color.brand_messenger_theme_color_primary_dark));
            } else {
                color = Color.parseColor(brandColor);
            }
            getWindow().setStatusBarColor(color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A luminance above 0.5 sets the light-status-bar flag; white (1.0) sets it and
                // black (0.0) clears all flags.
                View decor = getWindow().getDecorView();
                // use dark status bar icons on a light status bar color
                if (ColorUtils.calculateLuminance(color) > 0.5)
                    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                else
                    decor.setSystemUiVisibility(0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mVideoView != null) {
            if (mVideoView.isPlaying() == true) {
                mVideoView.stopPlayback();
                controller.hide();
                mVideoView.setMediaController(null);
            }
            mVideoView = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.kbm_video_activity);
        applyBrandColor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            if (mVideoView.isPlaying() == true) {
                mVideoView.stopPlayback();
                controller.hide();
                mVideoView.setMediaController(null);
            }
            mVideoView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString(VIDEO_URL);
        // A new controller is made on every resume, because onStop has already cleared the
        // previous video view.
        controller = new LannoDexVideoController(this, false);

        mVideoView = (LannoDexVideoView) findViewById(R.id.main_video_view);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.video_buffering);
        mVideoView.setVideoURI(Uri.parse(url));
        // The controller is linked to the MediaPlayer only once it is prepared. Rendering start
        // and buffering end hide the spinner, and buffering start shows it again.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                controller.setMediaPlayer(mp);
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // Returning false reports the info event as not handled.
                        return false;
                    }
                });
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Hides the spinner on a playback error; returning false leaves the error marked
                // as unhandled.
                progressBar.setVisibility(View.GONE);
                return false;
            }
        });

        // The controller is attached before start and shown after it.
        mVideoView.setMediaController(controller);
        mVideoView.start();
        controller.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoView != null) {
            if (mVideoView.isPlaying() == true) {
                mVideoView.stopPlayback();
                controller.hide();
                mVideoView.setMediaController(null);
            }
            mVideoView = null;
        }
    }
}
