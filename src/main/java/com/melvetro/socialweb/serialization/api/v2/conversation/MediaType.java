/*
 * Enumerates media kinds and parses them by exact constant name, falling back to UNKNOWN.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum MediaType {

    UNKNOWN,
    IMAGE,
    VIDEO,
    LINK,
    LOCATION,
    TEMPLATE,
    ANIMATED_GIF,
    VIDEO_SHARE,
    VIDEO_SHARE_YOUTUBE,
    VIDEO_INLINE,
    TRANSCODE,
    THUMBNAIL,
    AUDIO,
    PHOTO,
    IMAGE_SHARE,
    STICKER,
    LIST_PICKER,
    TIME_PICKER,
    PDF,
    POSTBACK,
    DOCUMENT,
    SLIDESHOW,
    SPREADSHEET,
    ARCHIVE,
    PLAINTEXT,
    TRANSCRIPTION,
    VOICE_AUDIO_RECORDING,
    MISC;

    /**
     * valueOf is case-sensitive, so "IMAGE" gives IMAGE, but "image" makes valueOf throw
     * IllegalArgumentException, which is caught and yields UNKNOWN. Null and empty input skip the
     * call and also yield UNKNOWN.
     */
    @JsonCreator
    public static MediaType createMediaTypeFromString(String s) {
        if (s != null && !s.isEmpty()) {
            try {
                return MediaType.valueOf(s);
            } catch (Exception e) {
                return UNKNOWN;
            }
        }
        return UNKNOWN;
    }
}
