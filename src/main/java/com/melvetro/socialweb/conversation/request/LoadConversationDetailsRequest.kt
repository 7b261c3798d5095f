/*
 * Fetches the details of one conversation by id, stores them in the current-conversation repo and
 * announces that on the bus. The constructor injects the repo and the bus and keeps the context so
 * that the auth token can be read when the request runs. makeRequest enqueues getConversation.
 * Both callback paths end in notifyListener, after either the success event or the error event, so
 * the listener hears once for each completed call. When the repo, the service or the call is null,
 * nothing is sent, and neither the bus nor the listener is told.
 */
package com.melvetro.socialweb.conversation.request

import retrofit2.Callback
import android.content.Context
import app.util.CacheEventPoster
import app.util.InstanceFactory
import app.util.ListenerRequestAction
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Response
import javax.inject.Inject

class LoadConversationDetailsRequest(
        private val conversationId: Long,
        private val eventCls: Class<out CacheResponseEvent>,
        appContext: Context
) : ListenerRequestAction() {

    @JvmField
    @Inject
    var conversationRepo: CurrentConversationRepo? = null

    @JvmField
    @Inject
    var bus: Bus? = null

    /**
     * Kept so that makeRequest can read the stored auth token through SharedPreferenceManager.
     */
    private val context: Context

    /**
     * The cast needs an LSWApplication. A null appComponent leaves the repo and the bus null.
     */
    init {
        (appContext as LSWApplication).appComponent?.injectConversationLinkRequest(this)
        this.context = appContext
    }

    /**
     * Posts the error event for eventCls together with the status code. It does nothing when the
     * bus was not injected.
     */
    fun notifyFailure(e: Throwable?, i: Int) {
        bus?.apply {
            CacheEventPoster.postError(this, eventCls, "Error loading conversation details.", e, i)
        }
    }

    override fun makeRequest() {
        conversationRepo?.apply {
            val api = service
            api?.apply {
                val apiCall = getConversation(conversationId, SharedPreferenceManager.getAuthTokenPref(context),"XXXCHANGEMEINPRODUCTIONXXX")

                if (apiCall != null) {
                    apiCall.enqueue(object : Callback<ApiResult<List<Conversation>>> {
                        // A transport failure has no response, so it reports code 0 and still
                        // notifies the listener.
                        override fun onFailure(call: Call<ApiResult<List<Conversation>>>, error: Throwable) {
                            notifyFailure(error, 0)
                            notifyListener()
                        }

                        override fun onResponse(call: Call<ApiResult<List<Conversation>>>, response: Response<ApiResult<List<Conversation>>>) {
                            // Only the first conversation in the data list is used. An empty or
                            // missing list is reported as an error.
                            val details = ((response.body() as ApiResult<*>?)?.data as List<Conversation>?)?.firstOrNull()
                            // Success needs all three conditions: a body, a body whose success()
                            // is true, and a non-null first element.
                            if (response.body() != null && (response.body()!! as ApiResult<*>).success() && details != null) {
                                conversationRepo!!.setConversationDetails(
                                        details
                                )

                                val event = InstanceFactory.create(eventCls)
                                if (event != null) {
                                    bus!!.post(event)
                                }
                            } else {
                                // Reports response.code(), so a 200 reply with an empty data list
                                // is posted as an error with code 200.
                                notifyFailure(null, response.code())
                            }

                            // Runs after both the success branch and the error branch, so the
                            // listener learns the call has finished either way.
                            notifyListener()
                        }
                    })
                }
            }
        }
    }
}
