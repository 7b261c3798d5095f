package app.workqueue.inject

import com.melvetro.socialweb.workqueue.WorkQueueSortOptionMenuType

/**
 * One row of the work queue sort sheet.
 */
data class WorkQueueSortOptionListItem(
    val name: String,
    val type: WorkQueueSortOptionMenuType,
    var selected: Boolean
)
