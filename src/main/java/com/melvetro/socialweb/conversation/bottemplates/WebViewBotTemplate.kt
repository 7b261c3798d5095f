/*
 * Jackson-mapped WEBVIEW bot template whose view is just the inflated webview layout, with no
 * template data bound into it.
 */
package com.melvetro.socialweb.conversation.bottemplates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.melvetro.socialweb.R
import com.squareup.picasso.Picasso

import template.BotTemplate
import template.WebViewPayload

@JsonIgnoreProperties(ignoreUnknown = true)
class WebViewBotTemplate : BotTemplate {

    var payload:WebViewPayload? = null
        // The setter discards the value, so payload always stays null.
        set(value) {}

    override fun getType(): BotTemplateType {
        return BotTemplateType.WEBVIEW
    }

    override fun getView(context: Context, viewGroup: ViewGroup?, picasso: Picasso?): View {
        // With attachToRoot false the returned view is not attached, so the caller adds it to a
        // parent.
        return LayoutInflater.from(context).inflate(R.layout.bot_template_webview_layout, viewGroup, false)
    }

}
