package app.tagselection

/**
 * Tracks tag ids in three groups: selected, expanded and uneditable.
 */
interface TagSelectionStore {

    fun toggleSelected(id: Long)
    fun setSelected(ids: Collection<Long>)
    fun getSelected(): Collection<Long>
    fun getExpanded() : Collection<Long>
    fun getUneditable() : Collection<Long>
    fun toggleExpanded(id: Long)

}
