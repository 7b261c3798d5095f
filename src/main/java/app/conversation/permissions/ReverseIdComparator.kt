package app.conversation.permissions

import app.message.view.ListItem

/**
 * Orders items by descending id.
 */
class ReverseIdComparator : Comparator<ListItem?> {
    override fun compare(lhs: ListItem?, rhs: ListItem?): Int {
        return when {
            (lhs == null && rhs == null) -> {
                0
            }
            else -> {
                // A null lhs or rhs counts as id 0.
                (rhs?.getItemId() ?: 0L).compareTo(lhs?.getItemId() ?: 0L)
            }
        }
    }
}
