/*
 * Adds a nullable payload string to MediaEntry, and Jackson skips unknown JSON fields when reading
 * it instead of failing.
 */
package com.melvetro.socialweb.conversation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.melvetro.socialweb.serialization.api.v2.conversation.MediaEntry

/**
 * Media entry with an attached payload.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MediaEntryPayload : MediaEntry() {
    var payload: String? = null
}
