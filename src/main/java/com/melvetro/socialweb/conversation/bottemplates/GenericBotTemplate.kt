/*
 * Holds a generic bot template read by Jackson and draws it as a list: getView inflates the
 * container layout and adds one row per element, filling title, image and subtitle from that
 * element.
 */
package com.melvetro.socialweb.conversation.bottemplates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.melvetro.socialweb.R
import com.squareup.picasso.Picasso

import template.BotTemplate

import app.util.CollectionUtils

@JsonIgnoreProperties(ignoreUnknown = true)
class GenericBotTemplate : BotTemplate {

    var sharable = false

    var elements:List<GenericElement>? = null

    override fun getType(): BotTemplateType {
        return BotTemplateType.GENERIC
    }

    override fun getView(context: Context, viewGroup: ViewGroup?, picasso: Picasso?): View {

        val view: View = LayoutInflater.from(context).inflate(R.layout.bot_generic_template_button_layout, viewGroup, false)

        val layout = view.findViewById<LinearLayout>(R.id.botElementsListContainer)

        CollectionUtils.orEmpty(elements)!!.forEach{

            val row = LayoutInflater.from(context).inflate(R.layout.bot_generic_list_item, layout, false)

            // Inside each let, it is the field value, not the element; a null field leaves that
            // view as the row layout defines it.
            it.title?.let {
                (row.findViewById<View>(R.id.genericBotTitle) as TextView).text = it
            }

            it.image_url?.let{

                val imageView = row.findViewById<View>(R.id.genericBotImage) as ImageView

                // With no Picasso instance nothing loads; otherwise Picasso fetches image_url
                // asynchronously into the row's image view.
                picasso?.load(it)?.into(imageView)

            }

            it.subtitle?.let {
                (row.findViewById<View>(R.id.genericBotSubTitle) as TextView).text = it
            }

            layout.addView(row)
        }

        return view
    }

}
