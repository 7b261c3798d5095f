/*
 * Records which media ids have been seen for each response id, so callers can track each media
 * once per response until clear() forgets everything.
 */
package app.giphy.media

/**
 * Prevents tracking the same media more than once for a single response.
 * Clears with [clear].
 */
class ResponseMediaTracker {

    private val mediaIdsByResponse: HashMap<String, HashSet<String>> = HashMap()

    /**
     * Returns true the first time a media id appears for a response and false on repeats; the same
     * media under another response counts as new.
     */
    fun addMediaForResponse(mediaId: String, responseId: String): Boolean {
        val mediaIds: HashSet<String>? = mediaIdsByResponse[responseId]
        return if (mediaIds != null) {
            if (!mediaIds.contains(mediaId)) {
                mediaIds.add(mediaId)
                true
            } else {
                false
            }
        } else {
            mediaIdsByResponse[responseId] = hashSetOf(mediaId)
            true
        }
    }

    fun clear() {
        mediaIdsByResponse.clear()
    }
}
