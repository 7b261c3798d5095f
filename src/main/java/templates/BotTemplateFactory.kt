/*
 * create picks a target class from the payload's already-read type and then parses the raw string
 * again into that class. One shared mapper does the parsing, so payload and payloadString must
 * describe the same entry.
 */
package templates

import com.fasterxml.jackson.databind.ObjectMapper
import com.melvetro.socialweb.conversation.bottemplates.BotTemplatePayload
import com.melvetro.socialweb.conversation.bottemplates.BotTemplateType
import com.melvetro.socialweb.conversation.bottemplates.ButtonBotTemplate
import com.melvetro.socialweb.conversation.bottemplates.GenericBotTemplate
import com.melvetro.socialweb.conversation.bottemplates.WebViewBotTemplate
import template.BotTemplate

/**
 * Reads a media entry payload as the template class its template_type names. Types without a
 * template class, and payloads that fail to parse, give null.
 */
object BotTemplateFactory {
    /**
     * An ObjectMapper is thread-safe once configured, so one instance serves all calls.
     */
    private val mapper = ObjectMapper()

    fun create(payload: BotTemplatePayload, payloadString: String): BotTemplate? {
        // A missing template_type is looked up as an empty string.
        val cls = when (BotTemplateType.fromString(payload.template_type ?: "")) {
            BotTemplateType.BUTTON -> ButtonBotTemplate::class.java
            BotTemplateType.GENERIC -> GenericBotTemplate::class.java
            BotTemplateType.WEBVIEW -> WebViewBotTemplate::class.java
            else -> return null
        }
        return try {
            mapper.readValue(payloadString, cls)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
