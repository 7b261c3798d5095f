/*
 * extractExtension cuts the query, then the fragment, then the scheme and host, and reads what
 * follows the last dot of the last path segment.
 */
package urls;

/**
 * File extensions of URLs.
 */
public final class UrlExtensions {

    private UrlExtensions() {
    }

    /**
     * The extension of the URL path's last segment, after its last dot, without query or fragment;
     * "" when the path has none. Case is kept.
     */
    public static String extractExtension(String url) {
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) path = path.substring(0, end);
        end = path.indexOf('#');
        if (end >= 0) path = path.substring(0, end);
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            int slash = path.indexOf('/', scheme + 3);
            path = slash >= 0 ? path.substring(slash) : "";
        }
        String segment = path.substring(path.lastIndexOf('/') + 1);
        int dot = segment.lastIndexOf('.');
        return dot >= 0 ? segment.substring(dot + 1) : "";
    }
}
