package com.melvetro.socialweb.conversation.overflowmenu

/**
 * Different types of menu items that can be associated with an OverflowMenuItem. All
 * OverflowMenuItem instances are able to be clicked.
 *
 */
enum class OverflowMenuType {
    /**
     * Picks the trailing control: a switch, drill-down text and icon, or nothing for ACTION.
     */
    TOGGLE,
    DRILL_DOWN,
    ACTION
}
