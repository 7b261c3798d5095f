/*
 * Supports tag and deletion screens: one helper maps a tag's sentiment hierarchy to a drawable,
 * and the other shows a styled delete confirmation dialog that names the provider.
 */
package app.util

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.conversation.Tag
import com.melvetro.socialweb.serialization.api.v2.provider.Provider

class TagDialogs {
    companion object {
        private fun dismissDialog(di: DialogInterface, i: Int) {
            di.dismiss()
        }

        /**
         * The checks run in the order positive, negative, neutral, so the first match wins, and 0
         * means there is no sentiment drawable.
         */
        fun getTagImageResource(tag: Tag): Int {
            return if (tag.hierarchy.contains("Sentiment > Positive")) {
                R.drawable.sentiment_positive
            } else if (tag.hierarchy.contains("Sentiment > Negative")) {
                R.drawable.sentiment_negative
            } else if (tag.hierarchy.contains("Sentiment > Neutral")) {
                R.drawable.sentiment_neutral
            } else {
                0
            }
        }

        /**
         * The positive button hands the click to the caller's listener, which may be null, while
         * the negative button only dismisses the dialog.
         */
        fun confirmDelete(activity: Activity, provider: Provider, listener: DialogInterface.OnClickListener?) {
            val builder = AlertDialog.Builder(activity)
            builder.setPositiveButton(R.string.delete_post_text, listener)
            builder.setNegativeButton(R.string.cancel) { di, i -> dismissDialog(di, i) }
            builder.setTitle(R.string.overflow_menu_delete_conformation_title)
            val _source = provider.providerType.getName()
            builder.setMessage(
                activity.getString(
                    R.string.overflow_menu_delete_conformation_desc,
                    StringUtils2.capitalize(_source)
                )
            )
            // The buttons can only be restyled after show(), because getButton returns null before
            // the dialog is created; -1 and -2 are the positive and negative buttons.
            val dialog = builder.show()
            dialog.getButton(-1).setTextColor(ContextCompat.getColor(activity, R.color.khorosBlue))
            dialog.getButton(-1).setTypeface(null, Typeface.BOLD)
            dialog.getButton(-2).setTextColor(ContextCompat.getColor(activity, R.color.khorosBlue))
            dialog.getButton(-2).setTypeface(null, Typeface.BOLD)
        }
    }
}
