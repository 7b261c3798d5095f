/*
 * Jackson holder for one template button's title, which stays null when the key is absent.
 */
package com.melvetro.socialweb.conversation.bottemplates

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One button of a bot template; only its title is shown. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class BotTemplateButton {
    var title: String? = null
}
