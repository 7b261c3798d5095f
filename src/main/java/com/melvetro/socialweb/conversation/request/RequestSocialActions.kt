/*
 * Fetches, for one document and a list of token ids, the provider actions available per id and
 * stores them in CurrentConversationRepo.socialActions. The constructor's init injects the bus and
 * repo. makeRequest sends the call with the token and secret passed in, not ones read from
 * preferences. On success the repo gets mutable copies and an optional eventCls event is posted.
 * Any failure goes to CacheEventPoster.
 */
package com.melvetro.socialweb.conversation.request

import com.melvetro.socialweb.serialization.api.v2.action.ProviderAction
import android.content.Context
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import app.util.CacheEventPoster
import app.util.InstanceFactory

class RequestSocialActions(
        private val eventCls: Class<out CacheResponseEvent>?,
        appContext: Context,
        private val documentId: Long,
        private val tokenIds: List<Long>,
        private val token: String,
        private val secret: String): RequestAction {

    @Inject
    protected lateinit var bus: Bus
    @Inject
    protected lateinit var repo: CurrentConversationRepo


    init {
        val appComponent = (appContext as LSWApplication).appComponent
        appComponent?.injectRequestSocialActions(this)
    }

    private fun handleFailure(e: Throwable?, i: Int) {
        CacheEventPoster.postError(bus, eventCls, "Error loading social actions", e, i)
    }

    override fun makeRequest() {
        repo.service?.getProviderActionsForDocument(documentId, tokenIds, token, secret)?.enqueue(object : Callback<ApiResult<Map<Long, Set<ProviderAction>>>> {
            override fun onFailure(call: Call<ApiResult<Map<Long, Set<ProviderAction>>>>, error: Throwable) {
                handleFailure(error, 0)
            }

            override fun onResponse(call: Call<ApiResult<Map<Long, Set<ProviderAction>>>>, response: Response<ApiResult<Map<Long, Set<ProviderAction>>>>) {
                val result = response.body()
                if (result?.success() == true) {
                    // A successful result must carry data, because the !! throws on null.
                    val data = result.data!!
                    // Each set and the outer map are copied into mutable ones, so {7: {a, b}}
                    // becomes a mutable map with key 7 and a mutable set {a, b} that the repo can
                    // edit.
                    repo.socialActions = data.mapValues { it.value.toMutableSet() }.toMutableMap()
                    eventCls?.let { bus.post(InstanceFactory.create(it)) }
                } else {
                    // Unlike the other requests, an unsuccessful HTTP reply also reports 0, so
                    // listeners cannot tell it from a transport failure.
                    handleFailure(null, 0)
                }
            }
        })
    }
}
