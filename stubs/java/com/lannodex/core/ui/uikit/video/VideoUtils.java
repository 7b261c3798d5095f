package com.lannodex.core.ui.uikit.video;

/**
 * Stand-in for the support-chat SDK's video helpers (SDK core not served): the page that plays a
 * YouTube video in a web view through YouTube's embed player.
 */
public class VideoUtils {

    public static class YoutubeVideoWebPageGenerator {

        public static String getYoutubeIframePageForVideo(String videoId) {
            return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                    + "<style>html,body{margin:0;height:100%;background:#000}iframe{border:0;width:100%;height:100%}</style></head>"
                    + "<body><iframe src=\"https://www.youtube.com/embed/" + android.net.Uri.encode(videoId)
                    + "?autoplay=1&playsinline=1\" allow=\"autoplay; encrypted-media\" allowfullscreen></iframe></body></html>";
        }
    }
}
