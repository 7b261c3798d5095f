/*
 * Shows a list of favoritable items of type T inside a swipe-to-refresh layout and toggles an
 * item's favorite state. toggle() stores the chosen item and its star icon, asks the subclass to
 * add or remove the favorite, and shows a progress dialog. A response event then goes to
 * onFavoriteResponse or onSmartViewFavoriteResponse. These close the dialog, apply the server's
 * value through setFavorite, redraw the star and post RefreshHomeScreenEvent, or show an error
 * alert. selectedItem, favoriteIcon and progressDialog carry state from toggle() to the handlers.
 * The bus is registered in onResume and unregistered in onPause.
 */
package com.melvetro.socialweb.favorite

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import favoritelist.FavoriteListAdapter
import app.util.AlertDialogs
import app.util.Logger
import com.melvetro.socialweb.R
import com.melvetro.socialweb.di.BaseInjectionSwipeRefreshListFragment
import com.melvetro.socialweb.mobile.common.IInteractionHandler
import com.melvetro.socialweb.mobile.common.RefreshHomeScreenEvent
import com.melvetro.socialweb.repo.CacheManager
import com.melvetro.socialweb.repo.FavoriteRepo
import com.squareup.otto.Bus

import javax.inject.Inject

abstract class FavoriteListFragment<T> : BaseInjectionSwipeRefreshListFragment(), IInteractionHandler {

    /**
     * bus and contentRepository are dereferenced with !! in onResume and onPause, so injection
     * must happen before the fragment resumes.
     */
    @Inject @JvmField var bus: Bus? = null
    @Inject @JvmField var contentRepository: CacheManager? = null
    @Inject @JvmField var favoriteRepository: FavoriteRepo? = null

    protected var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var favoriteIcon: View? = null
    /**
     * Set by toggle() and read by both response handlers. It stays set after a response, so a
     * later response acts on the last toggled item.
     */
    protected var selectedItem: T? = null
    private var progressDialog: ProgressDialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter comes from the subclass here, after the base class has created the list
        // view.
        listView.divider = null
        listAdapter = createAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base view is assumed to be a SwipeRefreshLayout. Any other non-null view type makes
        // this cast throw.
        swipeRefreshLayout = super.onCreateView(inflater, container, savedInstanceState) as SwipeRefreshLayout?
        swipeRefreshLayout?.apply {
            // A pull-to-refresh gesture calls the subclass's makeRequest(), which decides what to
            // reload.
            setOnRefreshListener { makeRequest() }
            setColorSchemeResources(R.color.khorosBlue, R.color.khorosBlue, R.color.khorosBlue, R.color.khorosBlue)
        }
        return swipeRefreshLayout
    }

    override fun onPause() {
        super.onPause()
        bus!!.unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // When any cached repository is marked dirty, the rows are redrawn from the adapter's
        // current data before the bus is registered again.
        if (contentRepository!!.isAnyRepoDirty) {
            getAdapter().notifyDataSetChanged()
        }

        arguments?.apply {
            val parentContainerId = getInt("FRAGMENT_CONTAINER_ID") // TODO: What is this used for?
        }

        bus!!.register(this)
        Logger.log("LSW", "FavoriteListFragment Resumed.")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The dialog is dismissed first, so it closes on both success and error, even if no item is
     * selected.
     */
    fun onFavoriteResponse(event: FavoriteResponseEvent) {
        progressDialog?.apply {
            dismiss()
            progressDialog = null
        }

        // A null message means the toggle succeeded. If selectedItem is null, nothing more
        // happens.
        val errorMsg = event.getErrorMsgAndLog("Toggle favorite", activity)
        selectedItem?.apply {
            if (errorMsg == null) {
                // The server's enabled flag becomes the item's state. The !! throws if data or
                // enabled is missing.
                val data = event.result.data?.enabled!!
                setFavorite(this, data)
                var id: Int = R.string.id_not_favorited
                // The state is read back after setFavorite to choose the icon. For example,
                // enabled = true gives icon_star_selected and the id_is_favorited description.
                if (isFavorite(selectedItem!!)) {
                    (favoriteIcon as ImageView).setImageResource(R.drawable.icon_star_selected)
                    id = R.string.id_is_favorited
                } else {
                    (favoriteIcon as ImageView).setImageResource(R.drawable.icon_star_new)
                }
                favoriteIcon?.contentDescription = activity!!.resources.getString(id)
                bus!!.post(RefreshHomeScreenEvent())
            } else {
                // On error the state was never changed. A current favorite therefore means the
                // failed request was an unfavorite.
                if (isFavorite(this)) {
                    AlertDialogs.showAlert(activity, getString(R.string.error_unfavoriting), null)
                } else {
                    AlertDialogs.showAlert(activity, getString(R.string.error_favoriting), null)
                }
            }
        }
    }

    /**
     * Works like onFavoriteResponse but reads isFavorite from the result. It returns true only
     * when an item was selected and the request succeeded. Errors and a null selectedItem return
     * false.
     */
    fun onSmartViewFavoriteResponse(event: SmartViewFavoriteAndNeedsHelpResponse): Boolean {
        progressDialog?.apply {
            dismiss()
            progressDialog = null
        }

        val errorMsg = event.getErrorMsgAndLog("Toggle favorite", activity)
        selectedItem?.apply {
            if (errorMsg == null) {
                val data = event.result.data?.isFavorite!!
                setFavorite(this, data)
                var id: Int = R.string.id_not_favorited
                if (isFavorite(selectedItem!!)) {
                    (favoriteIcon as ImageView).setImageResource(R.drawable.icon_star_selected)
                    id = R.string.id_is_favorited
                } else {
                    (favoriteIcon as ImageView).setImageResource(R.drawable.icon_star_new)
                }
                favoriteIcon?.contentDescription = activity!!.resources.getString(id)
                bus!!.post(RefreshHomeScreenEvent())
                return true
            } else {
                if (isFavorite(this)) {
                    AlertDialogs.showAlert(activity, getString(R.string.error_unfavoriting), null)
                } else {
                    AlertDialogs.showAlert(activity, getString(R.string.error_favoriting), null)
                }
            }
        }
        return false

    }

    override fun toggle(view: View, position: Int) {
        // The !! throws if the subclass returns no list, and position must be a valid index into
        // it.
        selectedItem = getItems()!![position]
        selectedItem?.apply {
            favoriteIcon = view.findViewById(R.id.favItemImage)
            // The current state decides the request: an item not yet favorited is added, a
            // favorited one is removed. The matching dialog is kept until a response handler
            // dismisses it.
            progressDialog = if (!isFavorite(this)) {
                addFavorite(this)
                ProgressDialog.show(activity, null, getString(R.string.favoriting))
            } else {
                removeFavorite(this)
                ProgressDialog.show(activity, null, getString(R.string.unfavoriting))
            }
        }
    }

    /**
     * The items backing the list, indexed by the position passed to toggle().
     */
    abstract fun getItems(): List<T>?

    abstract fun addFavorite(item: T?)

    abstract fun removeFavorite(item: T?)

    abstract fun setFavorite(item: T?, isFav: Boolean)

    /**
     * Called before a request to choose add or remove, and after a response to choose the star
     * icon and alert text.
     */
    abstract fun isFavorite(item: T?): Boolean

    /**
     * Runs when the user pulls to refresh.
     */
    abstract fun makeRequest()

    abstract fun createAdapter(): FavoriteListAdapter<*>

    abstract fun getAdapter(): FavoriteListAdapter<*>
}
