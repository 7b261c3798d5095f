/*
 * One card of a generic template, filled by Jackson with unknown JSON fields ignored.
 */
package com.melvetro.socialweb.conversation.bottemplates

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class GenericElement {

    var title:String? = null

    var image_url:String? = null

    var subtitle:String? = null

    var buttons:List<BotTemplateButton>? = null
}
