/*
 * Declares selected, expanded and uneditable tag id state, with toggles by id.
 */
package app.tagselection

interface TagSelectionStore {

    fun toggleSelected(id: Long)
    var selected: Collection<Long>
    val expanded: Collection<Long>
    val uneditable: Collection<Long>
    fun toggleExpanded(id: Long)

}
