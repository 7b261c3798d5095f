/*
 * Reads only template_type from payload JSON; other fields are ignored.
 */
package com.melvetro.socialweb.conversation.bottemplates

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class BotTemplatePayload {
    var template_type: String? = null
}
