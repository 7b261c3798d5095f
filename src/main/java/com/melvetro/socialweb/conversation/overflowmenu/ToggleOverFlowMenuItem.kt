/*
 * Toggle item: menuType is always TOGGLE, and isOptionEnabled supplies the switch's checked state.
 */
package com.melvetro.socialweb.conversation.overflowmenu

abstract class ToggleOverFlowMenuItem : OverflowMenuItem() {
    abstract fun isOptionEnabled(): Boolean
    override val menuType: OverflowMenuType get() {
        return OverflowMenuType.TOGGLE
    }
}
