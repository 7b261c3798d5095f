/*
 * Shows an author's detail screen with profile and conversation-history tabs, plus a notes tab
 * unless the active user is a super fan. On resume it registers on the Otto bus. If the author
 * repo holds an author and no load has succeeded yet, it shows the loading view and starts a
 * ChainRequests built from a details request and a conversation-history request, both keyed by the
 * author's lswUuid. Each response event reaches a @Subscribe method and is fed into that chain.
 * Once the chain is done, the fragment either shows the loaded view and sets requested, or keeps
 * the loading view and shows an unauthorized or generic error.
 */
package com.melvetro.socialweb.conversation.author

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTabHost
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.common.RequestMaker
import com.melvetro.socialweb.conversation.request.AuthorConversationHistoryRequest
import com.melvetro.socialweb.conversation.request.AuthorDetailsRequest
import com.melvetro.socialweb.di.BaseInjectionFragmentV4
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.ChainRequests
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.AuthorRepo
import com.melvetro.socialweb.repo.ProviderRepository
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.session.SessionManager
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import javax.inject.Inject

class AuthorDetailFragment : BaseInjectionFragmentV4(), RequestMaker {

    @Inject @JvmField var bus: Bus? = null
    @Inject @JvmField var conversationRepo: ProviderRepository? = null
    @Inject @JvmField var profileRepo: AuthorRepo? = null
    @Inject @JvmField var userRepo: UserRepo? = null
    @Inject @JvmField var sessionManager: SessionManager? = null

    private var conversationTabHost: FragmentTabHost? = null
    private var loadingView: View? = null
    private var loadedView: View? = null
    /**
     * Set to true only after the chain finishes without failure; while it is false, every onResume
     * shows the loading view and starts the requests again, so a failed load is retried on the
     * next resume.
     */
    private var requested: Boolean = false
    private var fragmentView: View? = null
    /**
     * Stays null until makeRequest runs, and onChainResponse ignores events while it is null.
     */
    private var chainRequests: ChainRequests? = null

    class DetailsResponseEvent : CacheResponseEvent()
    class ConversationsResponseEvent : CacheResponseEvent()

    private fun showLoadingView() {
        loadingView?.visibility = View.VISIBLE
        /**
         * INVISIBLE keeps the loaded view's layout space while it is hidden, whereas
         * showLoadedView removes the loading view entirely with GONE.
         */
        loadedView?.visibility = View.INVISIBLE
    }

    private fun showLoadedView() {
        loadingView?.visibility = View.GONE
        loadedView?.visibility = View.VISIBLE
    }

    /**
     * Does nothing when the fragment has no activity or the activity has no support action bar;
     * the cast assumes the host is an AppCompatActivity.
     */
    private fun setActionBarTitle(title: String) {
        activity?.let {
            val appCompatActivity = activity as AppCompatActivity
            if(appCompatActivity.supportActionBar != null) {
                appCompatActivity.supportActionBar?.title = title
            }
        }
    }

    /**
     * Tab order matters because the tab-change listener finds icons by child index: profile is 0,
     * conversations is 1, and notes is 2 only when that tab is added.
     */
    private fun setupTabs() {
        // initialize tabs
        conversationTabHost = activity?.findViewById<View>(R.id.authorTabHost) as FragmentTabHost
        conversationTabHost?.setup(activity!!.applicationContext, fragmentManager!!, android.R.id.tabcontent)

        val profileSpec = conversationTabHost?.newTabSpec(PROFILE)
        profileSpec?.setIndicator("", ContextCompat.getDrawable(activity!!.applicationContext,
                R.drawable.icon_author_profile_selected))

        profileSpec?.let { conversationTabHost?.addTab(it, AuthorProfileFragment::class.java, null) }

        val tabSpecCaseHistory = conversationTabHost!!.newTabSpec(CASE_TAB_ID)
        tabSpecCaseHistory.setIndicator("", ContextCompat.getDrawable(activity!!.applicationContext,
                R.drawable.icon_author_conversations))
        conversationTabHost?.addTab(tabSpecCaseHistory, AuthorConversationFragment::class.java, null)

        // The listener below repeats this check to decide whether a third tab icon exists, so the
        // two checks must agree.
        if(!userRepo!!.isActiveUserSuperFan()) {
            val notePsec = conversationTabHost?.newTabSpec(NOTE)
            notePsec?.setIndicator("", ContextCompat.getDrawable(activity!!.applicationContext,
                    R.drawable.icon_note_unselected))
            conversationTabHost?.addTab(notePsec!!, AuthorNoteFragment::class.java, null)
        }

        // Receives the tag of the selected tab, sets every icon so that only the selected tab uses
        // its selected drawable, then updates the action bar title.
        conversationTabHost?.setOnTabChangedListener {

            val profileTabIcon: ImageView = conversationTabHost?.tabWidget?.getChildAt(0)
                    ?.findViewById<View>(android.R.id.icon) as ImageView
            val conversationTabIcon: ImageView = conversationTabHost?.tabWidget?.getChildAt(1)
                    ?.findViewById<View>(android.R.id.icon) as ImageView
            val noteTabIcon: ImageView? = if(!userRepo!!.isActiveUserSuperFan()) {
                conversationTabHost?.tabWidget?.getChildAt(2)?.findViewById<View>(android.R.id.icon) as ImageView
            } else {
                null
            }

            // Any tag other than the profile or case tag falls into the note branch, which can
            // only be reached when the note tab was added.
            when(it) {
                profileSpec?.tag -> {
                    profileTabIcon.setImageDrawable(ContextCompat.getDrawable(activity?.applicationContext!!,
                            R.drawable.icon_author_profile_selected))
                    conversationTabIcon.setImageDrawable(ContextCompat.getDrawable(activity?.applicationContext!!,
                            R.drawable.icon_author_conversations))
                    noteTabIcon?.setImageDrawable(ContextCompat.getDrawable(activity?.applicationContext!!,
                            R.drawable.icon_note_unselected))
                    setActionBarTitle(getString(R.string.author_profile_tab_profile))
                }
                tabSpecCaseHistory.tag -> {
                    profileTabIcon.setImageDrawable(ContextCompat.getDrawable(activity?.applicationContext!!,
                            R.drawable.icon_author_profile))
                    conversationTabIcon.setImageDrawable(ContextCompat.getDrawable(activity?.applicationContext!!,
                            R.drawable.icon_author_conversations_selected))
                    noteTabIcon?.setImageDrawable(ContextCompat.getDrawable(activity?.applicationContext!!,
                            R.drawable.icon_note_unselected))
                    setActionBarTitle(getString(R.string.author_profile_tab_conversation))
                }
                else -> { // note tab
                    profileTabIcon.setImageDrawable(ContextCompat.getDrawable(activity?.applicationContext!!,
                            R.drawable.icon_author_profile))
                    conversationTabIcon.setImageDrawable(ContextCompat.getDrawable(activity?.applicationContext!!,
                            R.drawable.icon_author_conversations))
                    noteTabIcon!!.setImageDrawable(ContextCompat.getDrawable(activity?.applicationContext!!,
                            R.drawable.icon_author_notes_selected))
                    setActionBarTitle(getString(R.string.author_profile_tab_note))
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tabs are set up here because they need the activity's views; the loading and loaded
        // views come from fragmentView, which onCreateView stored earlier.
        setupTabs()

        loadingView = fragmentView?.findViewById(R.id.authorDetailLoadingView)
        loadedView = fragmentView?.findViewById(R.id.authorDetailLoadedView)

        LoaderFragment.bindClickListeners(loadingView, this, sessionManager)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        (activity.application as LSWApplication).appComponent?.injectAuthorDetailFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.author_detail, container, false)
        return fragmentView
    }

    /**
     * Requires profileRepo.author and fragmentView to be non-null, which onResume checks for the
     * author first. Each call replaces chainRequests, so later responses are tracked against the
     * newest chain.
     */
    override fun makeRequest() {
        val mutableList = mutableListOf<RequestAction>()
        val uuid = profileRepo!!.author!!.lswUuid.toString()
        mutableList.add(AuthorDetailsRequest(uuid, DetailsResponseEvent::class.java,
                fragmentView!!.context.applicationContext))
        mutableList.add(AuthorConversationHistoryRequest(uuid, ConversationsResponseEvent::class.java,
                fragmentView!!.context.applicationContext))
        chainRequests = ChainRequests(mutableList)
        chainRequests?.makeRequests()
    }

    @Subscribe
    fun loadDetailsResponse(event: DetailsResponseEvent) {
        onChainResponse(event)
    }

    @Subscribe
    fun loadConversationResponse(event: ConversationsResponseEvent) {
        onChainResponse(event)
    }

    /**
     * Nothing changes on screen until the chain reports done(). For example, if the details event
     * arrives first it is only handled; when the conversations event then completes the chain, the
     * failure checks run.
     */
    private fun onChainResponse(event: CacheResponseEvent) {

        chainRequests?.let {
            it.handleResponse(event)
            if (it.done()) {
                if (it.didRequestFail()) {
                    // On failure the loading view stays visible under the error or unauthorized
                    // state, and requested stays false so the next onResume tries again.
                    showLoadingView()
                    if(it.isRequestUnauthorized()) {
                        showUnauthorizedState()
                    } else {
                        // show error state
                        if(isAdded) {
                            LoaderFragment.showLoadingError(activity!!)
                        }
                    }
                } else {
                    showLoadedView()
                    requested = true
                }
            }
        }
    }

    private fun showUnauthorizedState() {
        // Hiding the tab host leaves no tab content reachable while the user is unauthorized.
        conversationTabHost?.visibility = View.GONE
        if(isAdded) {
            LoaderFragment.handleUnauthorized(activity!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering before the early return keeps every onPause unregister matched by a
        // register.
        bus!!.register(this)
        // Without an author there is no uuid for makeRequest, so an error is shown instead of
        // loading.
        if(profileRepo?.author == null) {
            LoaderFragment.showLoadingError(activity!!)
            return
        }
        if(!requested) {
            showLoadingView()
            makeRequest()
        }
    }

    override fun onPause() {
        super.onPause()
        bus?.unregister(this)
    }

    /**
     * These strings serve as the tab tags that the tab-change listener compares against.
     */
    companion object AuthorDetailCompanion {
        const val PROFILE = "PROFILE"
        const val CASE_TAB_ID = "CASE"
        const val NOTE = "NOTE"
    }
}
