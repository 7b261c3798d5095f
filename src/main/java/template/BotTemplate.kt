/*
 * BotTemplateFactory returns implementations of this interface. getType reports which kind a
 * template is, and getView builds its view, with Picasso optional.
 */
package template

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.melvetro.socialweb.conversation.bottemplates.BotTemplateType
import com.squareup.picasso.Picasso

/**
 * A bot message template parsed from a message's media entries, drawn as its own view.
 */
interface BotTemplate {
    fun getType(): BotTemplateType

    fun getView(context: Context, viewGroup: ViewGroup?, picasso: Picasso?): View
}
