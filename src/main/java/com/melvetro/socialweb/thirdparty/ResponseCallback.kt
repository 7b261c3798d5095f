/*
 * Html.fromHtml passes each tag it does not render itself to handleTag, once at the tag's start
 * and once at its end; only li, ul and ol change the text, in any letter case.
 */
package com.melvetro.socialweb.thirdparty

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Renders the list tags Html.fromHtml leaves out of community (Lithium) posts: each list item
 * starts on its own line with a bullet, and a list ends with a line break.
 */
class ResponseCallback : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
        when (tag.lowercase()) {
            "li" -> if (opening) {
                // A newline is added only in the middle of a line, so no item gets a blank line
                // above it.
                if (output.isNotEmpty() && output[output.length - 1] != '\n') output.append('\n')
                output.append("• ")
            }
            "ul", "ol" -> if (!opening) output.append('\n')
        }
    }
}
