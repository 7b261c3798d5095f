/*
 * Jackson model for one response recipient; name defaults to an empty string when the key is
 * absent.
 */
package com.melvetro.socialweb.conversation.detail.item

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One addressee of a response, read from a message's "response_recipients". Unknown JSON fields
 * are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Recipient {
    var name: String = ""
}
