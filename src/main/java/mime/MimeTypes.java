/*
 * isInvalid is the inverse of whether Guava's MediaType.parse accepts the text; the parse serves
 * only as a check, and its result is dropped.
 */
package mime;

import com.google.common.net.MediaType;

/**
 * MIME type checks.
 */
public final class MimeTypes {

    private MimeTypes() {
    }

    /**
     * True when the value is missing or is no "type/subtype" MIME type (parameters allowed).
     */
    public static boolean isInvalid(String mimeType) {
        if (mimeType == null) {
            return true;
        }
        try {
            MediaType.parse(mimeType);
            return false;
        } catch (IllegalArgumentException e) {
            return true;
        }
    }
}
