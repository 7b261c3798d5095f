/*
 * Keeps unsent response drafts in memory only, keyed by a numeric id; nothing is loaded from
 * CacheInfo.
 */
package com.melvetro.socialweb.repo

import android.util.LruCache
import app.api.ResponseDraftService
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.serialization.api.v2.response.ResponseDraft
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.session.SessionManager
import com.squareup.otto.Bus
import javax.inject.Inject

class ResponseDraftRepo @Inject constructor(
        appContextProvider: ContextProvider,
        sessionManager: SessionManager,
        bus: Bus,
        cacheManager: CacheManager
) : BaseRepo<ResponseDraftService>(appContextProvider, sessionManager, bus, cacheManager, ResponseDraftService::class.java) {

    /**
     * Holds at most 50 drafts; adding one more evicts the least recently used, and getDraft counts
     * as a use.
     */
    private val drafts = LruCache<Long, ResponseDraft>(50)

    override fun load(cacheInfo: CacheInfo?) {
        // this state only exists in memory
    }

    fun getDraft(id: Long): ResponseDraft? = drafts[id]

    fun addResponseDraft(id: Long, responseDraft: ResponseDraft) {
        // Putting an id that is already present replaces its draft.
        drafts.put(id, responseDraft)
    }

    fun removeDraft(id: Long) {
        drafts.remove(id)
    }

    override fun reset() {
        super.reset()
        // Drafts are dropped along with the cached service, so nothing survives a reset.
        drafts.evictAll()
    }

    companion object
}
