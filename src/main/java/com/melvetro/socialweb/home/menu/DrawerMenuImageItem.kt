/*
 * A drawer row with an image, an optional caption and a count badge; all values are fixed at
 * construction and written into the row's views when bound.
 */
package com.melvetro.socialweb.home.menu

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melvetro.socialweb.R

class DrawerMenuImageItem(
    val text: String?,
    private val iconResourceId: Int,
    private val badgeCount: Int,
    override val fragmentCls: Class<out Fragment>?
) : IDrawerMenuItem {

    override val title: String?
        get() = text

    override val subtitle: String?
        get() = null

    override val itemId: Long?
        get() = null

    override val itemTypeId: Int
        get() = 5

    override val layoutId: Int
        get() = R.layout.drawer_menu_item_image

    override fun setIcon(view: View) {
        val iv: ImageView = view.findViewById(R.id.menuItemImage)
        // Set as the background rather than the image source, so the drawable is stretched to the
        // view's bounds.
        iv.background = ContextCompat.getDrawable(
                view.context, iconResourceId)
    }

    override fun setText1(view: View) {
        // With null text the caption view is not touched and keeps its layout text.
        if (text != null) {
            val imageText = view.findViewById<TextView>(R.id.menuItemImageText)
            imageText.text = text
        }
    }

    override fun setText2(view: View) {
    }

    override fun setBadgeCount(view: View) {
        val badgeText = view.findViewById<TextView>(R.id.menuItemBadgeCount)
        // For example, badgeCount 3 shows "3". A count of 0 or below hides the badge with GONE, so
        // it takes no space.
        if (badgeCount > 0) {
            badgeText.text = badgeCount.toString()
            badgeText.visibility = View.VISIBLE
        } else {
            badgeText.visibility = View.GONE
        }

    }
}
