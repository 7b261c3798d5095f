/*
 * Sends a new priority for one conversation to the server and copies it into the local repo once
 * the server confirms it. The init block injects the repo and the bus. makeRequest then gets the
 * repo's service, builds the setConversationPriority call and enqueues it, so the result arrives
 * later in a Retrofit callback. If the repo, the service or the call is null, the request ends
 * silently, with neither an event nor an error.
 */
package com.melvetro.socialweb.conversation.request

import retrofit2.Callback
import android.content.Context
import app.util.CacheEventPoster
import app.util.InstanceFactory
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Response
import javax.inject.Inject

/**
 * Changes a conversation's priority on the server. Success posts an eventCls instance on the bus,
 * a failure one through CacheEventPoster.postError.
 */
class ChangeConversationPriorityRequest(
        private val conversationId: Long,
        private val priority: Int,
        private val comment: String,
        private val token: String,
        private val secret: String,
        private val eventCls: Class<out CacheResponseEvent>,
        private val appContext: Context
) : RequestAction {
    @JvmField @Inject var conversationRepo: CurrentConversationRepo? = null
    @JvmField @Inject var bus: Bus? = null

    /**
     * The context must be an LSWApplication, or the cast throws. A null appComponent leaves both
     * injected fields null, which turns every later step into a no-op.
     */
    init {
        (appContext as LSWApplication).appComponent?.injectConversationCloseRequest(this)
    }

    /**
     * i carries the HTTP status code, or 0 when no response arrived at all.
     */
    private fun reportFailure(e: Throwable?, i: Int) {
        bus?.apply {
            CacheEventPoster.postError(this, eventCls, "Error changing conversartion priority", e, i)
        }
    }

    override fun makeRequest() {
        conversationRepo?.apply {
            val api = service

            api?.apply {
                val apiCall = setConversationPriority(conversationId, priority, comment, token, secret)

                if (apiCall != null) {
                    apiCall.enqueue(object : Callback<ApiResult<Any>> {
                        override fun onFailure(call: Call<ApiResult<Any>>, error: Throwable) {
                            reportFailure(error, 0)
                        }

                        // A non-2xx reply has a null body in Retrofit, so it falls to the else
                        // branch, just as a 2xx body whose success() is false does.
                        override fun onResponse(call: Call<ApiResult<Any>>, response: Response<ApiResult<Any>>) {
                            if (response.body() != null && response.body()!!.success()) {
                                // The repo is updated before the event is posted, so subscribers
                                // that read the repo see the new priority.
                                conversationRepo!!.setConversationPriority(priority)
                                InstanceFactory.create(eventCls)?.let { bus?.post(it) }
                            } else {
                                // The real status is passed on, so a 500 reply reports 500 and a
                                // 200 reply with success() false reports 200.
                                reportFailure(null, response.code())
                            }
                        }
                    })
                }
            }
        }
    }
}
