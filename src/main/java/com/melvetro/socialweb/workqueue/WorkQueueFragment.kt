/*
 * Shows the conversations of one work queue as a paginated list and lets the agent favorite the
 * queue or change how it is sorted. onAttach injects the repositories, and onCreate then reads the
 * queue id from the fragment arguments and looks up the cached queue. Every list, count, paging
 * and refresh call passes that id to listRepo. Toggling the favorite sends a request through
 * favoriteRepo, shows a progress dialog and waits for a FavoriteResponseEvent on the bus. The
 * handler for that event dismisses the dialog, updates the cached queue and rebuilds the menu.
 */
package com.melvetro.socialweb.workqueue

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import app.util.AlertDialogs
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.ConversationQueueItem
import com.melvetro.socialweb.conversation.queue.ConversationQueue
import com.melvetro.socialweb.conversation.queue.PaginatedQueueFragment
import com.melvetro.socialweb.conversation.queue.QueueFragment
import com.melvetro.socialweb.favorite.FavoriteResponseEvent
import com.melvetro.socialweb.mobile.common.RefreshHomeScreenEvent
import com.melvetro.socialweb.repo.FavoriteRepo
import com.melvetro.socialweb.repo.WorkQueueRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.mobile.workqueue.WorkQueue
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Subscribe
import javax.inject.Inject

class WorkQueueFragment : PaginatedQueueFragment() {
    @JvmField
    @Inject
    var workQueueRepo: WorkQueueRepo? = null

    @JvmField
    @Inject
    var favoriteRepo: FavoriteRepo? = null

    private var favoriteDialog: ProgressDialog? = null
    /**
     * This is set once in onCreate, and later code unwraps it with !!, so those methods must not
     * run before onCreate.
     */
    private var workQueueId: Long? = null

    private var workQueue: WorkQueue? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val application = activity.application as LSWApplication
        application.appComponent?.injectWorkQueueFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // The !! throws when the fragment has no arguments, while a missing WORK_QUEUE_ID key is
        // read as 0.
        this.workQueueId = arguments!!.getLong("WORK_QUEUE_ID")

        // If this is null, the star item keeps the look it has in the menu layout and selecting it
        // does nothing.
        this.workQueue = workQueueRepo!!.getQueue(this.workQueueId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.workqueue_fragment_menu, menu)

        val toggleFavoriteMenuItems = menu.findItem(R.id.workQueueMenuToggleFavorite)

        val workQueue = this.workQueue ?: return;

        if (WorkQueueRepo.isFavorite(workQueue)) {
            toggleFavoriteMenuItems.icon = resources.getDrawable(R.drawable.icon_star_filled)
            toggleFavoriteMenuItems.setTitle(resources.getString(R.string.id_is_favorited))
        } else {
            toggleFavoriteMenuItems.icon = resources.getDrawable(R.drawable.icon_star_new)
            toggleFavoriteMenuItems.setTitle(resources.getString(R.string.id_not_favorited))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = true

        when (item.itemId) {
            R.id.workQueueMenuToggleFavorite -> {
                val workQueue = this.workQueue ?: return true
                // The action is the opposite of the current state: a favorited queue is
                // unfavorited, and any other queue is favorited. The dialog is stored so that
                // toggleFavoriteResponse can dismiss it.
                favoriteDialog = if (WorkQueueRepo.isFavorite(workQueue)) {
                    favoriteRepo!!.disableWorkQueueFavorite(workQueue.id)
                    ProgressDialog.show(activity, null, getString(R.string.unfavoriting))
                } else {
                    favoriteRepo!!.addWorkQueueFavorite(workQueue.id)
                    ProgressDialog.show(activity, null, getString(R.string.favoriting))
                }
            }
            R.id.workQueueSortOption -> {
                // Both sort preferences are stored as indexes and turned back into options through
                // fromIndex. The !! below requires each index to map to a known option.
                val workQueueSortByOption: WorkQueueSortOptionMenuType? =
                    WorkQueueSortOptionMenuType.fromIndex(
                        SharedPreferenceManager.getWorkQueueSortByOption(context!!.applicationContext))
                val workQueueSortOrderOption: WorkQueueSortOptionMenuType? =
                    WorkQueueSortOptionMenuType.fromIndex(
                        SharedPreferenceManager.getWorkQueueSortOrderOption(context!!.applicationContext))

                val f = WorkQueueSortOptionsMenuFragment.newInstance(
                    workQueueSortByOption!!, workQueueSortOrderOption!!, this.workQueueId!!)

                f.show(fragmentManager!!, "WorkQueueSortOptionsFragment")
            }
            else -> handled = super.onOptionsItemSelected(item)
        }

        return handled
    }

    override fun onPause() {
        super.onPause()
    }

    override val queueType: ConversationQueue get() {
        return ConversationQueue.WORK_QUEUE_AVAILABLE
    }

    override fun loadConversations(): List<Conversation> {
        // This filters the available work queue conversations down to those belonging to this
        // queue's id.
        return listRepo!!.getFilteredQueueConversations(ConversationQueue.WORK_QUEUE_AVAILABLE, workQueueId!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override val countType: Int get() {
        return listRepo!!.getQueueSizeFor(ConversationQueue.WORK_QUEUE_AVAILABLE, workQueueId!!)
    }

    override fun createLoaderArguments(): ConversationQueueItem {
        return ConversationQueueItem(queueType, fragmentContainerId, workQueueId)
    }

    override fun hasMoreItems(): Boolean {
        // The class passed here is the event that queuePaginatedResponse subscribes to, so the
        // next page comes back through that handler.
        return listRepo!!.fetchMoreWorkQueue(this.workQueueId, PaginatedQueueFragment.PaginatedResponseEvent::class.java)
    }

    @Subscribe
    fun queueLoadResponse(event: QueueFragment.RefreshEvent?) {
        // The reply to makeRequest is passed to the base class's cache handling.
        onCacheResponse(event!!)
    }

    @Subscribe
    fun queuePaginatedResponse(event: PaginatedQueueFragment.PaginatedResponseEvent?) {
        onPaginatedResponse(event!!)
    }

    //noinspection unused
    @Subscribe
    fun toggleFavoriteResponse(event: FavoriteResponseEvent) {
        // The dialog is dismissed whether the request succeeded or failed. It is then cleared so
        // that a later event does not dismiss it a second time.
        if (this.favoriteDialog != null) {
            this.favoriteDialog!!.dismiss()
            this.favoriteDialog = null
        }

        val errorMessage: String? = event.getErrorMsgAndLog("Toggle favorite", activity)
        if (errorMessage == null) {
            // The cached queue changes only on success. The server's enabled flag becomes
            // isFavorite, the repo is marked dirty, the menu is rebuilt so that
            // onCreateOptionsMenu shows the new star, and the home screen is told to refresh.
            this.workQueue!!.isFavorite = event.result.data!!.enabled
            workQueueRepo!!.markDirty()
            activity!!.invalidateOptionsMenu()
            bus!!.post(RefreshHomeScreenEvent())
        } else {
            // A failure leaves isFavorite unchanged, so a queue that is still favorited means the
            // unfavorite request is the one that failed.
            if (WorkQueueRepo.isFavorite(this.workQueue!!)) {
                AlertDialogs.showAlert(activity, getString(R.string.error_unfavoriting), null)
            } else {
                AlertDialogs.showAlert(activity, getString(R.string.error_favoriting), null)
            }
        }
    }

    override fun makeRequest() {
        // The true flag and the RefreshEvent class are passed to listRepo, and the reply is
        // handled by queueLoadResponse.
        listRepo!!.loadWorkQueue(this.workQueueId, QueueFragment.RefreshEvent::class.java, true)
    }

    override fun getEmptyText(): String {
        return resources.getString(R.string.empty_work_queue)
    }
}
