/*
 * Supplies a list header row: item type 0, the poly_list_header layout, and binding that writes
 * the given text into its header TextView.
 */
package com.melvetro.socialweb.common

import android.content.Context
import android.view.View
import android.widget.TextView
import com.melvetro.socialweb.R

class HeaderListItem(private val text: String) : ListItemBinder {
    override fun getItemTypeId(): Int = 0

    override fun getLayoutId(): Int = R.layout.poly_list_header

    override fun bindView(context: Context?, view: View?) {
        val headerText = view?.findViewById<View>(R.id.polyListHeaderText) as TextView
        headerText.text = text
    }
}
