/*
 * Abstract menu row contract: icon resource, localized label, menu type, click action and an
 * in-progress flag.
 */
package com.melvetro.socialweb.conversation.overflowmenu

import android.content.Context

abstract class OverflowMenuItem {
    var inProgress: Boolean = false
    abstract fun getItemIcon(): Int
    abstract fun getItemLabel(context: Context): String
    abstract val menuType: OverflowMenuType
    abstract fun onMenuItemClicked()
}
