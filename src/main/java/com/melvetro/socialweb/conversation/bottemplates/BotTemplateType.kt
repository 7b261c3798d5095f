/*
 * Lists the bot template kinds; fromString maps a type string onto them, falling back to UNKNOWN.
 */
package com.melvetro.socialweb.conversation.bottemplates

import android.util.Log

enum class BotTemplateType {
    ACTION,
    LIST_PICKER,
    TIME_PICKER,
    GENERIC,
    UNKNOWN,
    BUTTON,
    LIST,
    PAYMENT,
    WEBVIEW,
    CUSTOM_EXTENSION;

    companion object {

        fun fromString(string: String): BotTemplateType {
            var type = UNKNOWN
            try {
                // uppercase makes the match case-insensitive: "list_picker" gives LIST_PICKER,
                // while "web_view" fails valueOf, so UNKNOWN is returned after a log line.
                type = BotTemplateType.valueOf(string.uppercase())
            } catch (e: Exception) {
                Log.d("LSW", "Unsupported bot template type")
            }
            return type
        }

    }

}
