/*
 * Loads the conversations the user is watching and hands them, with a total count, to
 * ConversationRepo.updateWatching. Fields are injected in init. makeRequest enqueues the list call
 * using the stored auth token. On success the repo is updated and a new eventCls instance is
 * posted on the bus. On failure handleFailure builds its own eventCls instance, logs, records the
 * error and posts it.
 */
package com.melvetro.socialweb.conversation.request

import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import android.content.Context
import android.util.Log
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.ConversationRepo
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import app.util.InstanceFactory

/**
 * The eventCls passed here must produce a CacheResponseEvent instance, because handleFailure casts
 * the created object to that type.
 */
class WatchingConversationsRequest(private val eventCls: Class<out CacheResponseEvent>, private val appContext: Context) : RequestAction {
    @Inject
    @JvmField
    var conversationRepo: ConversationRepo? = null
    @Inject
    @JvmField
    var bus: Bus? = null

    init {
        val appComponent = (appContext as LSWApplication).appComponent
        appComponent?.injectConversationFilterRequest(this)
    }

    fun handleFailure(e: Throwable?, i: Int) {
        // A null from InstanceFactory makes this cast throw, so failure reporting needs eventCls
        // to be instantiable.
        val response = InstanceFactory.create(eventCls) as CacheResponseEvent
        // Only a fixed message is logged; the throwable and code reach listeners through setError
        // instead.
        Log.e("LSW", "Error loading watching conversations")
        response.setError(e, i)
        bus!!.post(response)
    }

    override fun makeRequest() {
        conversationRepo?.service?.listWatchedConversations(SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")?.enqueue(object : Callback<ApiResult<List<Conversation>>> {
            override fun onFailure(call: Call<ApiResult<List<Conversation>>>, error: Throwable) {
                handleFailure(error, 0)
            }

            override fun onResponse(call: Call<ApiResult<List<Conversation>>>, response: Response<ApiResult<List<Conversation>>>) {
                val result = response.body()
                if (result?.success() == true) {
                    val conversations = result.data
                    // The server count is looked up under "caseCount", with the list size passed
                    // as the fallback argument, for example 12 for a list of 12.
                    val totalAvailable = result.getTotalCount("caseCount", conversations?.size)
                    conversationRepo!!.updateWatching(conversations, totalAvailable)
                    val event = InstanceFactory.create(eventCls)
                    // A null event still leaves the repo updated, but no success notice is sent.
                    if (event != null) {
                        bus!!.post(event)
                    }
                } else {
                    // Unsuccessful results carry the code from response.code(), while transport
                    // failures carry 0.
                    handleFailure(null, response.code())
                }
            }
        })
    }
}
