/*
 * Drawer row that shows the active user's profile picture and name. setText1 fills the image and
 * setText2 fills the name text, both read from the user repository each time the row is bound. It
 * exposes no title, subtitle, id or target fragment, and has no icon or badge.
 */
package com.melvetro.socialweb.home.menu

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.melvetro.socialweb.R
import com.melvetro.socialweb.repo.UserRepo
import com.squareup.picasso.Picasso

/**
 * Drawer Menu item profile.
 */
class DrawerMenuProfileItem(private val userRepo: UserRepo, private val picasso: Picasso) : IDrawerMenuItem {
    override val fragmentCls: Class<out Fragment>?
        get() = null

    override fun setIcon(view: View) {
    }

    override val itemId: Long?
        get() = null

    override fun setBadgeCount(view: View) {
    }

    override val subtitle: String?
        get() = null

    /**
     * When there is no active user, or the user has no name, the name view keeps whatever text it
     * already had.
     */
    override fun setText2(view: View) {
        val user = userRepo.getActiveUser()
        if (user != null && user.name != null) {
            val menuProfileUsername = view.findViewById<View>(R.id.menuProfileUsername) as TextView
            menuProfileUsername.text = user.name
        }
    }

    override val itemTypeId: Int
        get() = IDrawerMenuItem.MENU_PROFILE_ITEM_TYPE_ID

    override val layoutId: Int
        get() = R.layout.drawer_menu_profile_item

    override fun setText1(view: View) {
        // Profile pic
        val menuProfileImage = view.findViewById<View>(R.id.menuProfileImage) as ImageView
        // The repository does the image loading into this view, using the Picasso instance given
        // to this item.
        userRepo.loadActiveUserProfileImage(picasso, menuProfileImage)
    }

    override val title: String?
        get() = null
}
