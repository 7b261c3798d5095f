/*
 * Fetches an author's conversation history from the server, stores it in AuthorRepo and announces
 * the outcome on the Otto bus. The constructor fills the injected repo and bus through the
 * application component, so appContext must be the LSWApplication instance. makeRequest then
 * enqueues the Retrofit call, whose callback either saves the conversations and posts a new
 * instance of eventCls or sends the failure through notifyError.
 */
package com.melvetro.socialweb.conversation.request

import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import android.content.Context
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.CacheEventPoster
import app.util.InstanceFactory
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.AuthorRepo
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import javax.inject.Inject

class AuthorConversationHistoryRequest(private val authorUuid: String,
                                       private val eventCls: Class<out CacheResponseEvent>,
                                       private val appContext: Context) : RequestAction {

    /**
     * These fields are declared above the init block, so their null initializers run before
     * injection; an init block placed earlier would have its injected values overwritten by these
     * initializers.
     */
    @Inject @JvmField var authorRepo: AuthorRepo? = null
    @Inject @JvmField var bus: Bus? = null

    init {
        (appContext as LSWApplication).appComponent?.injectConversationHistoryRequest(this)
    }

    /**
     * Posts an error event of type eventCls carrying the cause and code; if no bus was injected,
     * the error is dropped.
     */
    fun notifyError(e: Throwable?, responseCode: Int) {
        bus?.let { bus ->
            CacheEventPoster.postError(
                    bus, eventCls, "Error loading author conversation history.", e, responseCode)
        }
    }

    override fun makeRequest() {
        // If injection left authorRepo or its service null, nothing is enqueued and no event of
        // any kind is posted.
        val api = authorRepo?.service

        api?.getConversationHistory(
                authorUuid,
                SharedPreferenceManager.getAuthTokenPref(appContext),
                "XXXCHANGEMEINPRODUCTIONXXX")?.enqueue(object : Callback<ApiResult<List<Conversation>>> {

            override fun onFailure(call: Call<ApiResult<List<Conversation>>>, error: Throwable) {
                // No HTTP response exists on a transport failure, so 0 is passed as the response
                // code.
                notifyError(error, 0)
            }

            override fun onResponse(call: Call<ApiResult<List<Conversation>>>, response: Response<ApiResult<List<Conversation>>>) {
                val result = response.body()
                // A missing body and a body whose success() is false are both reported with the
                // HTTP status, and the repo is left untouched.
                if (result == null || !result.success()) {
                    notifyError(null, response.code())
                } else {

                    val conversations = result.data
                    authorRepo!!.addConversations(conversations)

                    // The event is built from eventCls; when no instance comes back, the
                    // conversations are stored but nothing is announced.
                    val responseEvent = InstanceFactory.create(eventCls)

                    if (responseEvent != null) {
                        bus!!.post(responseEvent)
                    }
                }
            }
        })
    }
}
