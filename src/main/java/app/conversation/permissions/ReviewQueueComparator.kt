/*
 * Chains its tests so that nullness decides first, then editability, then whether each item can
 * respond. Ids are compared only when both items agree on those tests.
 */
package app.conversation.permissions

import app.message.view.ListItem

/**
 * Orders editable items first, then items that can be responded to, by ascending id; nulls go last.
 */
class ReviewQueueComparator : Comparator<ListItem?> {

    override fun compare(lhs: ListItem?, rhs: ListItem?): Int {
        return when {
            (lhs == null && rhs == null) -> {
                0
            }
            (lhs == null && rhs != null) -> {
                1
            }
            (lhs != null && rhs == null) -> {
                -1
            }
            (lhs!!.isEditable()) && !rhs!!.isEditable() -> {
                -1
            }
            (!lhs.isEditable()) && rhs!!.isEditable() -> {
                1
            }
            (lhs).canRespond() && !rhs!!.canRespond() -> {
                -1
            }
            (lhs).canRespond() -> {
                // Reached when both items can respond and share editability. Ids then compare in
                // ascending order, so id 3 comes before id 8.
                lhs.getItemId().compareTo(rhs?.getItemId() ?: 0L)
            }
            (!rhs!!.canRespond()) -> {
                // Reached when neither item can respond, so ids alone decide the order.
                lhs.getItemId().compareTo(rhs?.getItemId() ?: 0L)
            }
            else -> {
                // Only lhs cannot respond here while rhs can, so lhs sorts after.
                1
            }
        }
    }
}
