/*
 * Holds a button bot template read by Jackson and draws it: getView inflates the button layout,
 * puts text in the title view and adds one row per titled button to the list container.
 */
package com.melvetro.socialweb.conversation.bottemplates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.melvetro.socialweb.R
import com.squareup.picasso.Picasso

import template.BotTemplate

import app.util.CollectionUtils

@JsonIgnoreProperties(ignoreUnknown = true)
class ButtonBotTemplate : BotTemplate {

    var text:String? = null
    var buttons:List<BotTemplateButton>? = null

    override fun getType(): BotTemplateType {
        return BotTemplateType.BUTTON
    }

    override fun getView(context: Context, viewGroup: ViewGroup?, picasso: Picasso?): View {

        val view: View = LayoutInflater.from(context).inflate(R.layout.bot_template_button_layout, viewGroup, false)

        view.findViewById<TextView>(R.id.titleTextView).text = text

        val layout = view.findViewById<LinearLayout>(R.id.botButtonListContainer)

        CollectionUtils.orEmpty(buttons)!!.forEach{

            // Buttons without a title are skipped, and return@forEach moves on to the next one, so
            // [A, untitled, B] gives two rows.
            if(it.title == null) {
                return@forEach
            }

            // Inflating with the container but attachToRoot false gives the row its layout params
            // without adding it, and addView then adds it once.
            val row = LayoutInflater.from(context).inflate(R.layout.bot_button_list_item, layout, false)
            val label = row.findViewById<TextView>(R.id.botButtonLabel)
            label?.text = it.title
            layout.addView(row)
        }

        return view
    }

}
