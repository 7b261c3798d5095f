/*
 * Each check pulls the extension once through UrlExtensions.extractExtension and looks it up in
 * one fixed list, or compares it with "pdf". The lists share no entry, so at most one check is
 * true for a given URL.
 */
package media;

import java.util.Arrays;
import java.util.List;

import urls.UrlExtensions;

/**
 * Tells what a media URL points at from the extension of its path. Expects a lower-case URL.
 */
public final class MediaUrls {

    /**
     * A URL without an extension yields "", which no list holds, so every check is false for it.
     */
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif");
    private static final List<String> VIDEO = Arrays.asList("mp4", "m4v", "mov", "webm");
    private static final List<String> VIDEO_STREAM = Arrays.asList("m3u8", "mpd");
    private static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "aac", "wav", "ogg", "oga", "opus", "flac", "amr");

    private MediaUrls() {
    }

    public static boolean isImageUrl(String url) {
        // Matching is exact and case-sensitive: "a/clip.mp4?x=1" gives "mp4" and counts as a
        // video, while "a/photo.JPG" gives "JPG" and matches nothing.
        return IMAGE.contains(UrlExtensions.extractExtension(url));
    }

    public static boolean isVideoUrl(String url) {
        return VIDEO.contains(UrlExtensions.extractExtension(url));
    }

    public static boolean isVideoStreamUrl(String url) {
        return VIDEO_STREAM.contains(UrlExtensions.extractExtension(url));
    }

    public static boolean isPdfUrl(String url) {
        return "pdf".equals(UrlExtensions.extractExtension(url));
    }

    public static boolean isAudioUrl(String url) {
        return AUDIO.contains(UrlExtensions.extractExtension(url));
    }
}
