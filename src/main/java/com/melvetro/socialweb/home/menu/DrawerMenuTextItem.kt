/*
 * Drawer row showing one line of text that opens the given fragment class. The text doubles as its
 * title, and the icon, second text and badge setters leave the row untouched.
 */
package com.melvetro.socialweb.home.menu

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.melvetro.socialweb.R

class DrawerMenuTextItem(
        val text: String?,
        override val fragmentCls: Class<out Fragment>) : IDrawerMenuItem {

    override val title: String?
        get() = text

    override fun setIcon(view: View) {
    }

    override fun setText2(view: View) {
    }

    override val itemId: Long?
        get() = null

    override fun setBadgeCount(view: View) {
    }

    override val subtitle: String?
        get() = null
    override val itemTypeId: Int
        get() = IDrawerMenuItem.MENU_BUTTON_ITEM_TYPE_ID
    override val layoutId: Int
        get() = R.layout.drawer_menu_item_text

    override fun setText1(view: View) {
        // A null text leaves the row's text view as the layout or a recycled row had it.
        if (text != null) {
            val menuProfileUsername = view.findViewById<View>(R.id.menuTextItemText) as TextView
            menuProfileUsername.text = text
        }
    }
}
