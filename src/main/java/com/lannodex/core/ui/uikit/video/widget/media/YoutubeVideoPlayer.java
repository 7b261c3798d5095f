/*
 * A WebView that plays a video by id: init turns on JavaScript and a zoomed-out wide viewport, and
 * playVideo then loads the HTML page that VideoUtils generates for that id.
 */
package com.lannodex.core.ui.uikit.video.widget.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.lannodex.core.ui.uikit.video.VideoUtils;

public class YoutubeVideoPlayer extends WebView {
    public YoutubeVideoPlayer(Context context) {
        super(context);
        init();
    }

    public YoutubeVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YoutubeVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        // Wide viewport, overview mode and the smallest initial scale make the view start zoomed
        // out.
        setInitialScale(1);
    }

    public void playVideo(String videoId) {
        // A null or empty id is ignored, and the current page stays.
        if (TextUtils.isEmpty(videoId))
            return;

        // The generated page is passed as inline data, marked as UTF-8 HTML.
        loadData(VideoUtils.YoutubeVideoWebPageGenerator.getYoutubeIframePageForVideo(videoId), "text/html; charset=utf-8", "UTF-8");
    }

}
