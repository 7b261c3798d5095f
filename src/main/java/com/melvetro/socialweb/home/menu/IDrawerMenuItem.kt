/*
 * Contract for a drawer row: it names its layout and view type, may name a fragment to open, and
 * binds its own data into the inflated view.
 */
package com.melvetro.socialweb.home.menu

import android.view.View
import androidx.fragment.app.Fragment

interface IDrawerMenuItem {
    val title: String?
    val subtitle: String?
    val itemId: Long?
    val itemTypeId: Int
    val layoutId: Int
    val fragmentCls: Class<out Fragment>?
    fun setText1(view: View)
    fun setText2(view: View)
    fun setIcon(view: View)
    fun setBadgeCount(view: View)

    companion object {
        // Type ids run from 0 with no gaps. The count below must stay one past the largest id,
        // here 6, for the list adapter.
        const val MENU_ITEM_TYPE_ID = 0
        const val MENU_SUB_ITEM_TYPE_ID = 1
        const val MENU_DIVIDER_ITEM_TYPE_ID = 2
        const val MENU_BUTTON_ITEM_TYPE_ID = 3
        const val MENU_PROFILE_ITEM_TYPE_ID = 4
        const val MENU_IMAGE_ITEM_TYPE = 5
        const val MENU_ITEM_TYPE_AGENT_STATE = 6

        // numeric based on the last type. E.g no of view type.
        const val DRAWER_MENU_ITEM_TYPE_COUNT = 7
    }
}
