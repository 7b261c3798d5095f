/*
 * Fills FavoriteListAdapter's three hooks for WorkQueue rows. The favorite state is not stored on
 * the queue; WorkQueueRepo is asked each time isFavorite is called.
 */
package app.workqueue.inject

import android.content.Context
import com.melvetro.socialweb.mobile.common.IInteractionHandler
import com.melvetro.socialweb.repo.WorkQueueRepo
import com.melvetro.socialweb.serialization.mobile.workqueue.WorkQueue
import favoritelist.FavoriteListAdapter

/**
 * Work queue rows with their available count.
 */
class WorkQueueAdapter(context: Context?, workQueues: List<WorkQueue>?, handler: IInteractionHandler)
    : FavoriteListAdapter<WorkQueue>(context, workQueues, handler) {

    override fun getName(item: WorkQueue): String? = item.name

    override fun getCount(item: WorkQueue): Long? = item.availableCount

    override fun isFavorite(item: WorkQueue): Boolean = WorkQueueRepo.isFavorite(item)
}
