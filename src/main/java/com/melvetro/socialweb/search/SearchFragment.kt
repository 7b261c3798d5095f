/*
 * Runs conversation search for the screen hosted by SearchActivity, attaching its listeners to the
 * activity's CustomSearchView text field and showing matches in a ListView. A search key press or
 * IME search action trims the input, requires at least 2 characters, shows the loading view and
 * fires a ConversationSearchRequest. The answer arrives later as a ConversationSearchResultsEvent
 * on the Otto bus, which the fragment listens to only between onResume and onPause. Success
 * refills the conversations list that backs the adapter; failure leaves the loading view up and
 * hands off to LoaderFragment. requestPending records that failure state so onResume does not hide
 * it.
 */
package com.melvetro.socialweb.search

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.search.ConversationListAdapter
import app.search.ConversationSearchRequest
import app.search.ConversationSearchResultsEvent
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.common.RequestMaker
import com.melvetro.socialweb.di.BaseInjectionFragmentV4
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.session.SessionManager
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import java.util.ArrayList
import javax.inject.Inject

class SearchFragment : BaseInjectionFragmentV4(), RequestMaker {

    @Inject
    @JvmField
    var bus: Bus? = null

    @Inject
    @JvmField
    var sessionManager: SessionManager? = null

    private var loadingView: View? = null

    private var resultsList: ListView? = null

    private var resultsAdapter: ConversationListAdapter? = null

    private var conversations: MutableList<Conversation>? = null

    private var query: String? = null

    private var emptyText: TextView? = null

    /**
     * True only while an error or unauthorized state is showing; starting a search does not set
     * it, and hideLoading clears it.
     */
    private var requestPending: Boolean = false

    private var searchView: CustomSearchView? = null
    private var searchEditText : EditText? = null

    /**
     * Consumes only KEYCODE_SEARCH, so every other key still reaches the text field.
     */
    private val keyListener = View.OnKeyListener { view, keyCode, _ ->
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            performSearch(view as TextView)
            return@OnKeyListener true
        }
        false
    }

    /**
     * Always returns true, so the editor action is consumed even when it is not IME_ACTION_SEARCH.
     */
    private val editorActionListener = TextView.OnEditorActionListener { view, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch(view)
        }
        true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once here so the adapter built in onViewCreated and showResults share the same
        // list instance.
        conversations = ArrayList()
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_view_layout, container, false)
    }

    override fun onPause() {
        super.onPause()
        searchView!!.clearFocus()
        // Otto stops delivering to this fragment while it is paused, so a response arriving then
        // is not handled here.
        bus!!.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Keeps an error or unauthorized state's loading view visible when the fragment resumes.
        if (!requestPending) {
            hideLoading()
        }
        bus!!.register(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        resultsList = view.findViewById<View>(R.id.searchResultsList) as ListView
        emptyText = view.findViewById<View>(R.id.emptyViewText) as TextView
        showMessage(getString(R.string.search_intro_text))
        loadingView = view.findViewById(R.id.searchViewLoadingView)
        LoaderFragment.bindClickListeners(loadingView, this, sessionManager)
        val supportBar = (activity as AppCompatActivity).supportActionBar
        supportBar!!.setTitle(getString(R.string.search))
        setupAdapter()
        // Reaches into the activity's layout, so this fragment only works inside an activity that
        // contains custom_search_bar.
        searchView = activity!!.findViewById<View>(R.id.custom_search_bar) as CustomSearchView
        searchEditText = searchView!!.findViewById<View>(R.id.search_src_text) as EditText
        searchEditText?.setOnEditorActionListener(editorActionListener)
        searchEditText?.setOnKeyListener(keyListener)
    }

    @Subscribe
    fun searchResponse(event: ConversationSearchResultsEvent) {
        if (event.didRequestFail()) {
            if (event.isUnauthorized) {
                showUnauthorizedState()
            } else {
                showErrorState()
            }
        } else {
            hideLoading()
            showResults(event.conversations)
        }
    }


    private fun setupAdapter() {
        resultsAdapter = ConversationListAdapter(activity, conversations)
        resultsList!!.adapter = resultsAdapter
    }

    private fun clearSearchFocus() {
        searchView?.clearFocus()
    }

    private fun performSearch(textView: TextView) {
        // Strips every character up to and including space from both ends; for example "  a "
        // becomes "a", whose length of 1 leads to the minimum-length message.
        val trimmed = textView.text.toString().trim({ it <= ' ' })
        if (trimmed.length >= 2) {
            query = trimmed
            showLoading()
            clearSearchFocus()
            setMessageVisible(false)
            makeRequest()
        } else {
            showMessage(getString(R.string.search_minimum_2_characters))
            setMessageVisible(true)
        }
        // The list is hidden in both branches; only showResults with a non-empty result makes it
        // visible again.
        setResultsVisible(false)
    }

    private fun setResultsVisible(visible: Boolean) {
        resultsList!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setMessageVisible(visible: Boolean) {
        emptyText!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showMessage(message: String) {
        emptyText!!.text = message
    }

    private fun showResults(results: List<Conversation>?) {
        // An empty list takes the message branch; any other result is copied into conversations.
        var listIsEmpty: Boolean = results?.isEmpty() ?: false

        // Cleared first so results from an earlier search do not stay in the shared list.
        conversations?.clear()
        if (listIsEmpty) {
            showMessage(getString(R.string.no_search_results))
            setMessageVisible(listIsEmpty)
        } else {
            setResultsVisible(!listIsEmpty)
            conversations?.addAll(results!!)
        }
        // The adapter holds the same list object, so a notify is enough to redraw it.
        resultsAdapter!!.notifyDataSetChanged()
    }

    private fun showLoading() {
        loadingView!!.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        // INVISIBLE rather than GONE keeps the loading view's layout space, and clearing
        // requestPending ends any error state.
        loadingView!!.visibility = View.INVISIBLE
        requestPending = false
    }

    private fun showErrorState() {
        requestPending = true
        showLoading()
        clearSearchFocus()
        // activity!! is reached only while the fragment is added, where an activity is present.
        if (isAdded) {
            LoaderFragment.showLoadingError(activity!!)
        }
    }

    private fun showUnauthorizedState() {
        requestPending = true
        showLoading()
        clearSearchFocus()
        if (isAdded) {
            LoaderFragment.handleUnauthorized(activity!!)
        }
    }

    /**
     * Searches with the last query stored by performSearch and passes the application context
     * rather than the activity.
     */
    override fun makeRequest() {
        ConversationSearchRequest(query, ConversationSearchResultsEvent::class.java,
                activity!!.applicationContext).makeRequest()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Injection happens here so bus and sessionManager are set before onCreate, onViewCreated and
     * onResume use them.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        (activity.application as LSWApplication).appComponent?.injectSearchFragment(this)
    }

}
