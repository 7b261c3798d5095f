/*
 * Shows a full-screen YouTube player for a video id passed as an intent extra. With no extras the
 * screen stays on the empty player layout. An empty or missing id shows an error toast and closes
 * the screen; any other id is passed to the player.
 */
package com.lannodex.core.ui.uikit.video.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannodex.core.ui.R;
import com.lannodex.core.ui.uikit.video.widget.media.YoutubeVideoPlayer;

/**
 * This class is used for
 * playing Full screen YouTube video player
 */
public class LannoDexFullScreenYoutubePlayerActivity extends Activity {
    public static final String YOUTUBE_VIDEO_ID_EXTRA = "YOUTUBE_VIDEO_ID_EXTRA";
    private YoutubeVideoPlayer youtubeVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_player_fullscreen_layout);
        youtubeVideoPlayer = (YoutubeVideoPlayer) findViewById(R.id.web_view_youtube_player);

        Bundle bundle = getIntent().getExtras();
        // Without extras there is no id to read, so the player is left loaded but never given a
        // video.
        if (bundle == null) return;

        String videoId = bundle.getString(YOUTUBE_VIDEO_ID_EXTRA);
        // Both a missing and an empty id lead to the error toast and finish().
        if (TextUtils.isEmpty(videoId)) {
            Toast.makeText(this, getResources().getString(R.string.com_kbm_opening_youtube_video_in_app_error), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            youtubeVideoPlayer.playVideo(videoId);
        }
    }
}
