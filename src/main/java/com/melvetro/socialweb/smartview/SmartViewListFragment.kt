/*
 * Shows the repo's smart views as a favorites-capable list built on FavoriteListFragment, with
 * dependencies injected in onAttach. createAdapter fills the adapter from SmartViewRepo and keeps
 * it in a field, and getAdapter and the Otto handlers then use it. makeRequest forces a repo
 * refresh whose result comes back as LoadSmartViewInfoEvent, which either reloads the adapter or
 * opens an error screen. Favorite toggles go to favoriteRepository, and their bus responses are
 * passed to the base class's handlers.
 */
package com.melvetro.socialweb.smartview

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsDataType
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsEventData2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.ErrorHandlingActivity
import com.melvetro.socialweb.favorite.FavoriteListFragment
import com.melvetro.socialweb.favorite.FavoriteResponseEvent
import com.melvetro.socialweb.favorite.SmartViewFavoriteAndNeedsHelpResponse
import com.melvetro.socialweb.favorite.SmartViewFavoriteResponseEvent
import com.melvetro.socialweb.mobile.common.NotifySmartViewFavoriteListChange
import com.melvetro.socialweb.repo.SmartViewRepo
import com.melvetro.socialweb.serialization.mobile.smartview.SmartViewInfo
import com.squareup.otto.Subscribe
import favoritelist.FavoriteListAdapter
import smartviewlist.SmartViewListAdapter
import javax.inject.Inject

class SmartViewListFragment : FavoriteListFragment<SmartViewInfo>() {

    @Inject
    @JvmField
    var smartViewRepo: SmartViewRepo? = null
    @Inject
    @JvmField
    var analytics: AnalyticsTracker? = null

    /**
     * position indexes the repo's current list twice, once for the analytics name and once for the
     * id extra, so the list must not change between the two reads; a null repo gives an empty name
     * and a null id.
     */
    override fun click(view: View, position: Int) {
        analytics?.track(
                AnalyticsEvent2("tapped smart view"
                        , hashMapOf("name" to AnalyticsEventData2(AnalyticsDataType.TEXT, smartViewRepo?.getSmartViews()?.get(position)?.name ?: "")))
        )
        val intent = Intent(activity, SmartViewDetailActivity::class.java)
        intent.putExtra("SMART_VIEW_ID_IN_REPO", smartViewRepo?.getSmartViews()?.get(position)?.id)
        startActivity(intent)
    }

    override fun getEmptyText(): String {
        return getString(R.string.empty_smart_view_list)
    }

    /**
     * Stays null until createAdapter runs; getAdapter and every handler below dereference it with
     * !!, so they throw if called earlier.
     */
    private var adapter: SmartViewListAdapter? = null
    override fun createAdapter(): FavoriteListAdapter<*> {
        adapter = SmartViewListAdapter(
                activity
                , smartViewRepo?.getSmartViews()
                , this
        )
        return adapter!!
    }

    /**
     * Always passes true to force a reload, whereas the loader fragment passes its inherited
     * forceLoad.
     */
    override fun makeRequest() {
        smartViewRepo!!.refreshSmartViews(true)
    }

    override fun getAdapter(): FavoriteListAdapter<*> {
        return adapter!!
    }

    @Subscribe
    fun notifyFavoritesChange(event: NotifySmartViewFavoriteListChange?) {
        adapter!!.notifyDataSetChanged()
    }

    override fun getItems(): List<SmartViewInfo>? {
        return smartViewRepo!!.getSmartViews()
    }

    /**
     * Injection runs here so the repo and analytics fields are set before later lifecycle calls;
     * if appComponent is null they stay null and the !! uses throw.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        (activity.application as LSWApplication).appComponent
                ?.injectSmartViewListFragment(this)
    }

    @Subscribe
    fun refreshComplete(event: LoadSmartViewInfoEvent) {
        // The spinner is cleared first, so it stops even when the event is ignored or reports an
        // error.
        swipeRefreshLayout!!.isRefreshing = false
        if (event.isAlreadyLoaded) {
            return
        }
        val errorMsg = event.getErrorMsgAndLog("Refreshing Smartview list and count", activity)
        if (errorMsg == null) {
            // no error
            adapter!!.clear()
            adapter!!.addAll(smartViewRepo!!.getSmartViews())
            adapter!!.notifyDataSetChanged()
        } else {
            val intent = Intent(activity, ErrorHandlingActivity::class.java)
            // The cast assumes an AppCompatActivity host; the title is forwarded only when an
            // action bar exists.
            val supportActionBar = (activity as AppCompatActivity).supportActionBar
            if (supportActionBar != null) {
                intent.putExtra("TITLE", supportActionBar.title.toString())
            }
            startActivity(intent)
        }
    }

    @Subscribe
    fun toggleResponse(event: SmartViewFavoriteResponseEvent) {
        Log.e("toggleResponse", "toggleResponse")
        // Wraps the smart-view response in a FavoriteResponseEvent so the base class's shared
        // handling applies.
        super.onFavoriteResponse(FavoriteResponseEvent(event.response))
    }

    @Subscribe
    fun toggleWithHelpResponse(event: SmartViewFavoriteAndNeedsHelpResponse) {
        Log.e("toggleWithHelpResponse", "toggleWithHelpResponse")
        // Copies isHelping onto selectedItem only when the base handler returns true; both
        // selectedItem and the response data must be non-null.
        if (super.onSmartViewFavoriteResponse(event)) {
            selectedItem!!.setIsHelping(event.result.data!!.getIsHelping())
        }
    }

    override fun addFavorite(smartViewInfo: SmartViewInfo?) {
        // Sends the name and favorite "yes" to analytics, then calls the repository with the id,
        // which may be null.
        analytics?.track(
                AnalyticsEvent2("toggle favorite"
                , hashMapOf("name" to AnalyticsEventData2(AnalyticsDataType.TEXT, smartViewInfo?.name ?: "")
                        , "favorite" to AnalyticsEventData2(AnalyticsDataType.TEXT, "yes")))
        )
        favoriteRepository!!.addSmartViewFavorite(smartViewInfo?.id)
    }

    override fun isFavorite(item: SmartViewInfo?): Boolean {
        // Throws on a null item, unlike setFavorite, which ignores null.
        return SmartViewRepo.isFavorite(item!!)
    }

    override fun setFavorite(item: SmartViewInfo?, value: Boolean) {
        if (item != null) {
            item!!.setIsFavorite(value)
            // Marks the repo dirty after changing the item's flag.
            smartViewRepo!!.markDirty()
        }
    }

    override fun removeFavorite(smartViewInfo: SmartViewInfo?) {
        analytics?.track(
                AnalyticsEvent2("toggle favorite"
                        , hashMapOf("name" to AnalyticsEventData2(AnalyticsDataType.TEXT, smartViewInfo?.name ?: "")
                        , "favorite" to AnalyticsEventData2(AnalyticsDataType.TEXT, "no")))
        )
        favoriteRepository!!.removeFavoriteFromSmartView(smartViewInfo?.id)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
