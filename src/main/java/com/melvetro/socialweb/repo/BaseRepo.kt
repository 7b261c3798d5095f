package com.melvetro.socialweb.repo

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.session.SessionManager
import com.squareup.otto.Bus
import app.util.InstanceFactory
import java.util.Date

/**
 * Constructing any subclass registers it with cacheManager, so it joins loadCaches,
 * requestAppDataLoad and reset.
 */
abstract class BaseRepo<T>(
        private val appContextProvider: ContextProvider,
        protected var sessionManager: SessionManager,
        var bus: Bus,
        cacheManager: CacheManager,
        private val serviceCls: Class<T>
) {
    /**
     * Shared by reachService and service: whichever getter runs first decides which adapter built
     * it, until reset clears it.
     */
    var apiService: T? = null
    var isDirty = false
        protected set

    init {
        cacheManager.registerRepo(this)
    }

    /**
     * Throws if the provider has no context.
     */
    protected val appContext: Context
        get() = appContextProvider.context!!

    fun markClean() {
        isDirty = false
    }

    fun markDirty() {
        isDirty = true
    }

    fun logException(e: Throwable?) {
        try {
            // Any exception, including the one a null e raises, is swallowed so logging never
            // disturbs the caller.
            FirebaseCrashlytics.getInstance().recordException(e!!)
        } catch (ignored: Exception) {
        }
    }

    val reachService: T?
        get() {
            if (apiService == null) {
                val restAdapter = sessionManager.getReachTokenAuthRestAdapter()
                apiService = restAdapter?.create(serviceCls)
            }
            return apiService
        }

    val service: T?
        get() {
            if (apiService == null) {
                val restAdapter = sessionManager.getTokenAuthRestAdapter()
                apiService = restAdapter?.create(serviceCls)
            }
            return apiService
        }

    abstract fun load(cacheInfo: CacheInfo?)

    open fun requestRepoLoad(responseEventCls: Class<out CacheResponseEvent?>?) {
        // By default no fetch is made; a fresh event is posted at once, and nothing is posted for
        // a null class.
        val responseEvent = if (responseEventCls != null) InstanceFactory.create(responseEventCls) else null
        if (responseEvent != null) {
            bus.post(responseEvent)
        }
    }

    open fun reset() {
        apiService = null
    }

    class RefreshResult(isRefreshNeeded: Boolean, timestamp: Long) {
        val isRefreshNeeded: Boolean
        val timestamp: Long

        init {
            this.isRefreshNeeded = isRefreshNeeded
            this.timestamp = timestamp
        }

        operator fun component1() = isRefreshNeeded
        operator fun component2() = timestamp
    }

    /**
     * Checks whether to perform a refresh of the data cached by this repo, given
     * the last time it was fetched and the minimum refresh interval the caller
     * is enforcing.
     *
     * @param isDirty      Forces a refresh when true
     * @param maxFreshness The age in milliseconds up to which the data is
     * considered "fresh" enough (and thus no refresh will be made)
     * @param lastFetched  The timestamp that the data managed by the repo was last
     * fetched, or null if it never was
     * @return A [RefreshResult] containing whether a refresh is required,
     * and what the latest timestamp of the repo's data is considered to be
     */
    fun refreshNeeded(isDirty: Boolean, maxFreshness: Long, lastFetched: Long?): RefreshResult {
        var refreshNeeded = false
        // Never fetched counts as time 0, so it refreshes unless maxFreshness exceeds the current
        // time.
        var lastTime = lastFetched ?: 0L
        val now = Date().time
        // Example: lastFetched 1,000, maxFreshness 60,000, now 50,000 gives an age of 49,000, so
        // no refresh and 1,000 is returned; at now 62,000 it refreshes and returns 62,000. An age
        // equal to maxFreshness still counts as fresh.
        if (isDirty || now - lastTime > maxFreshness) {
            refreshNeeded = true
            lastTime = now
        }
        return RefreshResult(refreshNeeded, lastTime)
    }
}
