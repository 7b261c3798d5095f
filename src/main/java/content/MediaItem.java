package content;

/**
 * A media item of a network message: Media (by url) or S3Media (by bucket and path).
 */
public interface MediaItem {
}
