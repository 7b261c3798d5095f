/*
 * Holds the server-supplied CacheInfo and coordinates every registered repo around it. Repos add
 * themselves through registerRepo as they are built. requestAppDataLoad queues a cache load, one
 * load per repo and a channel registration into one ChainRequests. Each RepoResponseEvent that
 * comes back on the bus is passed to that chain until it reports done, and then a ToggleState
 * carrying its failure and unauthorized flags is posted. loadCaches stores the CacheInfo and hands
 * it to each repo's load, and reset returns the manager and every repo to the unloaded state.
 */
package com.melvetro.socialweb.repo

import android.content.Context
import android.util.Log
import app.api.CaseApi
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.ChainRequests
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import app.conversation.util.ConversationHelper
import app.requests.CacheLoadRequest
import app.requests.ChannelRegisterRequest
import app.requests.RepoLoadRequest
import app.util.Logger
import app.util.StringUtils2
import java.util.ArrayList
import java.util.HashSet
import javax.inject.Inject

class CacheManager @Inject constructor(
    private val appContextProvider: ContextProvider,
    private val sessionManager: SessionManager,
    private val bus: Bus
) {

    private var tokenAuthService: CaseApi? = null
    private var chainRequests: ChainRequests? = null

    /**
     * Null until loadCaches runs and again after reset, so every flag derived from it reads false
     * during that time.
     */
    var cacheInfo: CacheInfo? = null
        private set
    /**
     * A set, so registering the same repo twice keeps one entry; its iteration order is not fixed,
     * so the order of per-repo loads is unspecified.
     */
    private val repos = HashSet<BaseRepo<*>>()
    private var loadRequested = false

    val isLoadRequested: Boolean
        get() = loadRequested

    val isAgentSignatureEnabled: Boolean
        get() = cacheInfo?.agentSignatureEnabled == true

    val agentSignature: String
        get() {
            // A null or empty prefix becomes an empty prefix before buildSignaturePrefix is
            // applied.
            val agentPrefix = cacheInfo?.agentSignaturePrefix.takeIf {
                StringUtils2.isNullOrEmpty(it).not()
            } ?: ""
            return ConversationHelper.buildSignaturePrefix(agentPrefix)
        }

    init {
        // Registering with the bus is what lets it deliver RepoResponseEvent to loadRepoResponse.
        bus.register(this)
    }

    fun getTokenAuthService(): CaseApi? {
        // Built once from the session's token adapter and then reused; when the session has no
        // adapter this stays null and the next call tries again.
        if (tokenAuthService == null) {
            val tokenRestAdapter = sessionManager.getTokenAuthRestAdapter()
            tokenAuthService = tokenRestAdapter?.create(CaseApi::class.java)
        }
        return tokenAuthService
    }

    val isAnyRepoDirty: Boolean
        get() {
            // An empty repo set yields false.
            for (repo in repos) {
                if (repo.isDirty) {
                    return true
                }
            }
            return false
        }

    val isLongTwitterRepliesAllowed: Boolean
        get() = cacheInfo?.allowLongTwitterReplies == true

    val isResponsePortalAllowed: Boolean
        get() = cacheInfo?.allowResponsePortal == true

    fun loadCaches(cacheInfo: CacheInfo) {
        Logger.log("LSW", "CacheManager loading caches.")
        AnalyticsSharedPreferenceManager.setAnalyticsServerUrlPref(appContextProvider.context, cacheInfo.analyticsBaseUrl)
        this.cacheInfo = cacheInfo
        for (repo in repos) {
            repo.load(cacheInfo)
        }
    }

    fun setNotificationChannel(context: Context?, channel: String?) {
        SharedPreferenceManager.setNotificationChannelPref(context, channel)
    }

    fun registerRepo(repo: BaseRepo<*>) {
        repos.add(repo)
    }

    /**
     * Schedule actions to be performed (fetch and store various configuration data).
     */
    fun requestAppDataLoad() {
        // Set before the channel check, so it stays true even when the load is abandoned below.
        loadRequested = true
        Logger.log("LSW", "CacheManager requesting app data load.")

        // Ensure we have notification channel before making requests
        val channel = SharedPreferenceManager.getNotificationChannelPref(appContextProvider.context)
        if (StringUtils2.isNullOrEmpty(channel)) {
            Log.e("LSW", "Attempting to load app data without UA channel.")
            bus.post(ToggleState(true/*error*/, false/*unauthorized*/))
            return
        }

        val requests: MutableList<RequestAction> = ArrayList()
        requests.add(CacheLoadRequest(RepoResponseEvent::class.java, appContextProvider.context))
        // The cache load goes first and channel registration last, with one request per repo
        // between them.
        for (repo in repos) requests.add(RepoLoadRequest(repo, RepoResponseEvent::class.java))
        requests.add(ChannelRegisterRequest(RepoResponseEvent::class.java, appContextProvider.context))
        chainRequests = ChainRequests(requests)
        chainRequests!!.makeRequests()
    }

    @Subscribe
    fun loadRepoResponse(event: RepoResponseEvent?) {
        // Requires requestAppDataLoad to have built a chain first; an event arriving before that
        // throws here.
        val c = chainRequests!!
        c.handleResponse(event)
        if (c.done()) bus.post(ToggleState(c.didRequestFail(), c.isRequestUnauthorized()))
    }

    fun reset() {
        Logger.log("LSW", "CacheManager has been reset.")
        loadRequested = false
        // Dropped so the next getTokenAuthService call builds a service from the current session.
        tokenAuthService = null
        cacheInfo = null
        for (repo in repos) repo.reset()
    }

    class RepoResponseEvent : CacheResponseEvent()
}
