/*
 * Base for overflow menu items of the DRILL_DOWN type: subclasses supply the drill-down text, and
 * the icon defaults to none.
 */
package com.melvetro.socialweb.conversation.overflowmenu

import android.content.Context

abstract class DrillDownOverflowMenuItem : OverflowMenuItem() {
    override val menuType: OverflowMenuType get() {
        return OverflowMenuType.DRILL_DOWN
    }

    open val drillDownIcon: Int?
        get() = null

    abstract fun getDrillDownItemText(context: Context): String?
}
