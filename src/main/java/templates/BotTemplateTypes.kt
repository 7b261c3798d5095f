/*
 * isSupported accepts the same three types that BotTemplateFactory maps, and a null type is never
 * supported.
 */
package templates

import com.melvetro.socialweb.conversation.bottemplates.BotTemplateType

/**
 * The bot template types the message list can draw.
 */
object BotTemplateTypes {
    private val SUPPORTED = setOf(BotTemplateType.BUTTON, BotTemplateType.GENERIC, BotTemplateType.WEBVIEW)

    fun isSupported(type: BotTemplateType?): Boolean = type in SUPPORTED
}
