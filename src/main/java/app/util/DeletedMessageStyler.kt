/*
 * Switches a TextView between a placeholder look and a normal look. The deleted and private cases
 * set a resource text and then share one private style of a fixed color and italic face.
 * applyColor restores a normal face with a chosen color.
 */
package app.util

import android.content.res.Resources
import android.graphics.Typeface
import android.widget.TextView
import com.melvetro.socialweb.R

class DeletedMessageStyler {
    companion object {

        /**
         * Shared by both placeholder cases so they always look alike. The color comes from a
         * resource, and the italic face replaces the view's current typeface.
         */
        private fun applyPrivateStyle(view: TextView, resources: Resources) {
            view.setTextColor(resources.getColor(R.color.private_or_delete_doc_font_color))
            view.setTypeface(null, Typeface.ITALIC)
        }

        fun showDeletedMessage(textView: TextView, resources: Resources) {
            textView.text = resources.getText(R.string.message_deleted)
            applyPrivateStyle(textView, resources)
        }

        fun showPrivateMessage(textView: TextView, resources: Resources) {
            textView.text = resources.getText(R.string.private_message_string)
            applyPrivateStyle(textView, resources)
        }

        /**
         * Resets the face to NORMAL, so a view styled earlier by showDeletedMessage or
         * showPrivateMessage loses its italic along with the color.
         */
        fun applyColor(textView: TextView, color: Int) {
            textView.setTextColor(color)
            textView.setTypeface(null, Typeface.NORMAL)
        }
    }
}
