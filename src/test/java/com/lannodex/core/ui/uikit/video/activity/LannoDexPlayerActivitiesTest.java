/*
 * Starts each full-screen player activity through Robolectric with an intent built from the
 * activity's own extra key. It then inspects the view the activity filled: the video view's URI
 * through its shadow, and the WebView's last loaded HTML.
 */
package com.lannodex.core.ui.uikit.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lannodex.core.ui.R;
import com.lannodex.core.ui.uikit.video.widget.media.LannoDexVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The chat's full-screen video and YouTube players. */
@RunWith(RobolectricTestRunner.class)
public class LannoDexPlayerActivitiesTest {

    @Test
    public void videoActivityPlaysTheGivenUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LannoDexFullScreenVideoActivity.class)
                .putExtra(LannoDexFullScreenVideoActivity.VIDEO_URL, "https://media.example/clip.mp4");
        LannoDexFullScreenVideoActivity activity = Robolectric.buildActivity(LannoDexFullScreenVideoActivity.class, intent).setup().get();
        LannoDexVideoView video = activity.findViewById(R.id.main_video_view);
        // The URL extra must reach the video view unchanged, and the activity must stay open.
        assertEquals("https://media.example/clip.mp4", shadowOf(video).getVideoURIString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void youtubeActivityLoadsThePlayerOrClosesWithoutAVideoId() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LannoDexFullScreenYoutubePlayerActivity.class)
                .putExtra(LannoDexFullScreenYoutubePlayerActivity.YOUTUBE_VIDEO_ID_EXTRA, "dQw4w9WgXcQ");
        LannoDexFullScreenYoutubePlayerActivity activity = Robolectric.buildActivity(LannoDexFullScreenYoutubePlayerActivity.class, intent).setup().get();
        // The player page is handed to the WebView with loadData, so the HTML itself is checked
        // for an embed link with the given id.
        assertTrue(shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_view_youtube_player)).getLastLoadData().data.contains("embed/dQw4w9WgXcQ"));

        // Reuses the same intent with the id set to empty; the activity must finish during setup
        // and show the in-app error toast.
        intent.putExtra(LannoDexFullScreenYoutubePlayerActivity.YOUTUBE_VIDEO_ID_EXTRA, "");
        assertTrue(Robolectric.buildActivity(LannoDexFullScreenYoutubePlayerActivity.class, intent).setup().get().isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.com_kbm_opening_youtube_video_in_app_error), ShadowToast.getTextOfLatestToast());
    }
}
