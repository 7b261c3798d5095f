/*
 * Maps a media label string to an image, video or unknown type.
 */
package com.melvetro.socialweb.common

enum class MediaType2(val label: String) {
    IMAGE("image"),
    VIDEO("video"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Match is exact and case-sensitive; for example "Image" yields UNKNOWN.
         */
        fun fromLabel(label: String): MediaType2 {
            for (value in MediaType2.values()) {
                if (value.label == label) {
                    return value
                }
            }

            return UNKNOWN
        }
    }
}
