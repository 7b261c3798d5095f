/*
 * Shows the conversations and messages behind one analytics dashboard widget in a list, loading
 * them page by page. makeRequest and loadNextPage ask DashboardRepo for a page. The Otto
 * subscribers then rebuild the shared conversations and messages lists from the repo's stored
 * results and notify whichever adapter is attached. The widget's type decides which of the two
 * adapters the list uses. onCreate must build the lists before setupAdapters hands them to the
 * adapters, and the bus is only registered between onResume and onPause.
 */
package com.melvetro.socialweb.analytics

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import app.search.ConversationListAdapter
import app.util.CollectionUtils
import app.util.StringUtils2
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.common.RequestMaker
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialwebanalytics.datamodels.Widget
import com.melvetro.socialwebanalytics.repo.DashboardRepo
import com.melvetro.socialwebanalytics.utils.LiveDataDateRange
import com.melvetro.socialwebanalytics.utils.WidgetType
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import conversation.ui.ConversationAdapter

import javax.inject.Inject

class AnalyticsConversationsFragment : Fragment(), RequestMaker {
    /**
     * End position at which a page was last requested, so onScroll does not request again for the
     * same end.
     */
    private var lastScrollEnd: Int = 0
    /**
     * Sent with each request and advanced by a fixed 10 after it, whatever pageSize is; onPause
     * resets it to 0.
     */
    private var conversationOffset: Int = 0
    private var messageOffset: Int = 0
    private var pageSize: Int? = null
    private var widgetId: String? = null
    private var sinceTime: Long? = null
    private var dateRange: LiveDataDateRange? = null
    private var conversations: MutableList<Conversation>? = null
    private var messages: MutableList<Message>? = null
    /**
     * True only during a touch scroll or fling. It is cleared after a page request and on each
     * refresh.
     */
    private var userScrolling: Boolean = false
    /**
     * While this is null, refreshConversationList clears the lists but never refills them or
     * notifies an adapter.
     */
    private var streamId: String? = null


    @Inject
    @JvmField
    var bus: Bus? = null

    /**
     * Both sends the page requests and holds the results that refreshConversationList reads back.
     */
    @Inject
    @JvmField
    var dashboardRepo: DashboardRepo? = null

    @Inject
    @JvmField
    var sessionManager: SessionManager? = null

    /**
     * These views are bound in onViewCreated; the helpers that use them dereference with !!, so
     * they must not run earlier.
     */
    private var loadingView: View? = null
    private var emptyView: TextView? = null
    private var listView: ListView? = null

    /**
     * Each adapter is built once and kept across view recreation; only one is attached to the list
     * at a time.
     */
    private var conversationAdapter: ConversationAdapter? = null
    private var searchAdapter: ConversationListAdapter? = null


    companion object {
        fun newInstance(): AnalyticsConversationsFragment {
            return AnalyticsConversationsFragment()
        }
    }

    /**
     * Sends the same request as makeRequest but also clears userScrolling, so later callbacks from
     * the same gesture cannot fire another page.
     */
    private fun loadNextPage() {
        dashboardRepo!!.requestWidgetConversations(
            widgetId,
            streamId,
            sinceTime,
            conversationOffset,
            pageSize,
            messageOffset,
            dateRange
        )
        // For example, after the first request both offsets are 10, so the next scroll asks from
        // 10 and moves them to 20.
        conversationOffset += 10
        messageOffset += 10
        userScrolling = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    private fun handleLoadFailure() {
        showLoadingView()

        // The error is shown only while the fragment is attached, because it needs a host
        // activity.
        if (isAdded) {
            activity?.let {
                LoaderFragment.showLoadingError(it)
            }
        }
    }

    private fun hideLoadingView() {
        this.loadingView!!.visibility = View.INVISIBLE
    }

    /**
     * Replaces the list contents with what the repo holds for streamId and hides the loading view.
     */
    private fun refreshConversationList() {

        userScrolling = false
        hideLoadingView()
        // Clearing first makes a refresh replace the contents rather than append to them.
        conversations!!.clear()
        messages!!.clear()

        if (streamId != null) {
            val widgetConversations = dashboardRepo!!.getStreamDocuments(streamId)
            // Deleted conversations and null entries are dropped before display.
            val nonDeletedWidgetConversations =
                CollectionUtils.nonDeletedConversations(widgetConversations).filterNotNull()

            conversations!!.addAll(nonDeletedWidgetConversations)
            val conversationMessages = dashboardRepo!!.getConversationMessage(streamId)
            messages!!.addAll(conversationMessages)


            // The empty view hides when there are messages or any raw widget conversations.
            // Example: 0 messages and 3 conversations that are all deleted still hides it, because
            // the check uses the unfiltered list.
            if (messages != null && messages!!.isNotEmpty())
                setEmptyViewVisible(false)
            else {
                if (widgetConversations == null || widgetConversations.isEmpty()) {
                    setEmptyViewVisible(true)
                } else {
                    setEmptyViewVisible(false)
                }
            }

            // The adapter attached to the list is the one notified.
            if (listView!!.adapter === conversationAdapter) {
                conversationAdapter!!.notifyDataSetChanged()
            } else {
                searchAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val app = activity.application as LSWApplication
        val appComponent = app.appComponent

        // If appComponent is null, nothing is injected and the injected fields stay null.
        appComponent?.injectAnalyticsConversationsFragment(this)

        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lists are created here so they exist before onViewCreated passes them to the
        // adapters.
        conversations = ArrayList()
        messages = ArrayList()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes the items already in the menu, so this screen shows none.
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_view_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        bus!!.unregister(this)
        // The offsets restart at the first page, but the loaded lists are kept, so onResume
        // requests again only if nothing was loaded.
        messageOffset = 0
        conversationOffset = 0
    }

    override fun onResume() {
        super.onResume()
        bus!!.register(this)
        // The first request goes out once the bus listens, so its reply is not missed.
        if (conversations!!.isEmpty()) makeRequest()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listView = view.findViewById<View>(R.id.searchResultsList) as ListView
        emptyView = view.findViewById<View>(R.id.emptyViewText) as TextView
        emptyView!!.text = resources.getString(R.string.there_are_no_conversations)
        loadingView = view.findViewById(R.id.searchViewLoadingView)

        LoaderFragment.bindClickListeners(loadingView, this, sessionManager)

        // The loading view stays visible until the first successful refresh hides it.
        showLoadingView()
        setEmptyViewVisible(false)

        // Runs after the views are bound, because it sets the adapter and scroll listener on
        // listView.
        setupAdapters()
    }

    private fun showLoadingView() {
        loadingView!!.visibility = View.VISIBLE
    }

    private fun setEmptyViewVisible(visible: Boolean) {
        // GONE frees the layout space, while the loading view uses INVISIBLE and keeps its space.
        emptyView!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The RequestMaker entry point. Unlike loadNextPage, it leaves userScrolling as it is.
     */
    override fun makeRequest() {
        dashboardRepo!!.requestWidgetConversations(
            widgetId,
            streamId,
            sinceTime,
            conversationOffset,
            pageSize,
            messageOffset,
            dateRange
        )
        conversationOffset += 10
        messageOffset += 10
    }

    @Subscribe
    fun loadWidgetConversations(event: DashboardRepo.LoadWidgetConversationsEvent) {
        // A failed request shows the loading view with an error; a successful one rebuilds the
        // list.
        if (event.didRequestFail()) {
            handleLoadFailure()
        } else {
            refreshConversationList()
        }
    }

    @Subscribe
    fun loadSentimentConversations(event: DashboardRepo.LoadWidgetSentimentConversationsEvent) {
        // Refreshes without checking for failure, unlike the widget conversations handler.
        refreshConversationList()
    }

    private fun setupAdapters() {
        // The null checks keep existing adapters when the view is recreated.
        if (conversationAdapter == null) {
            conversationAdapter = ConversationAdapter(activity!!, conversations!!, messages!!)
        }
        if (searchAdapter == null) {
            searchAdapter = ConversationListAdapter(activity, conversations)
        }
        val widgetModel = dashboardRepo!!.getWidget(widgetId, streamId)
        updateTitle(widgetModel)
        // A missing widget or a blank type maps to UNSUPPORTED_TYPE, which falls to the else
        // branch below.
        val widgetType =
            if (null == widgetModel || StringUtils2.isBlank(
                    widgetModel.widgetType
                )
            ) WidgetType.UNSUPPORTED_TYPE else WidgetType.fromString(
                widgetModel
                    .widgetType
            )
        // INCOMING_POSTS, RESPONSES and RESPONSE_TIME_BREAKDOWN use the conversation adapter;
        // every other type uses the search adapter.
        when (widgetType) {
            WidgetType.INCOMING_POSTS -> {
                listView!!.adapter = conversationAdapter
            }
            WidgetType.RESPONSES -> {
                listView!!.adapter = conversationAdapter
            }
            WidgetType.RESPONSE_TIME_BREAKDOWN -> {
                listView!!.adapter = conversationAdapter
            }
            else -> {
                listView!!.adapter = searchAdapter
            }
        }

        // Requests the next page once the user has scrolled to the end of the list
        listView!!.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // Example: first visible 12 and 8 visible makes 20. If the total is 20, the user
                // is scrolling and lastScrollEnd is not 20, a page is requested and lastScrollEnd
                // becomes 20.
                val lastVisibleItem = firstVisibleItem + visibleItemCount
                if (lastVisibleItem == totalItemCount && userScrolling && lastScrollEnd != lastVisibleItem) {
                    lastScrollEnd = lastVisibleItem
                    loadNextPage()
                }
            }

            override fun onScrollStateChanged(
                view: AbsListView,
                scrollState: Int
            ) {
                Log.e("onScrollStateChanged", " " + scrollState)
                // An idle state sets this to false, so settling scroll callbacks alone cannot
                // request a page.
                userScrolling = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
            }
        })
    }

    /**
     * Uses the widget's display label as the title: on the support action bar for an
     * AppCompatActivity, otherwise on the framework action bar if there is one. A null widget or
     * blank label leaves the title unchanged.
     */
    private fun updateTitle(widgetModel: Widget?) {
        if (widgetModel != null && !StringUtils2.isBlank(
                widgetModel
                    .displayLabel
            )
        ) {
            if (activity is AppCompatActivity) {
                val activity = activity as AppCompatActivity
                activity.supportActionBar!!.title = widgetModel.displayLabel
            } else {
                val bar = activity!!.actionBar
                if (null != bar) {
                    bar.title = widgetModel.displayLabel
                }
            }
        }
    }

    /**
     * The setters must be called before the fragment resumes, because onResume issues the first
     * request.
     */
    fun setPageSize(pageSize: Int?) {
        this.pageSize = pageSize
    }

    fun setWidgetId(widgetId: String?) {
        this.widgetId = widgetId
    }

    fun setDateRange(dateRange: LiveDataDateRange?) {
        this.dateRange = dateRange
    }

    fun setSinceTime(sinceTime: Long?) {
        this.sinceTime = sinceTime
    }

    /**
     * With a null streamId, responses never fill the list.
     */
    fun setStreamId(streamId: String?) {
        this.streamId = streamId
    }
}
