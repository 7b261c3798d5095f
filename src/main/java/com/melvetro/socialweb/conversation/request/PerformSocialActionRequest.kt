/*
 * Sends one social action to the server and reports the result on the bus as a
 * PerformSocialActionResponseEvent. Injection fills the lateinit repo and bus during construction.
 * makeRequest enqueues performAction with the given token and secret. Both the success path and
 * sendFailure build a new event from eventCls, stamp it with the action's tokenId and actionId,
 * and post it, so each event identifies the action it answers.
 */
package com.melvetro.socialweb.conversation.request

import android.content.Context
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.InstanceFactory
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.common.SocialActionFragment
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.serialization.api.v2.action.PerformActionInfo
import com.squareup.otto.Bus
import javax.inject.Inject

class PerformSocialActionRequest(private val eventCls: Class<out CacheResponseEvent>?,
                                 appContext: Context,
                                 private val performActionInfo: PerformActionInfo,
                                 private val token: String,
                                 private val secret: String
) : RequestAction {

    /**
     * These are lateinit, so if the component is null and injection never runs, the first use in
     * makeRequest throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var repo: CurrentConversationRepo
    @Inject lateinit var bus: Bus

    init {
        (appContext as LSWApplication).appComponent?.injectConversationSnoozeRequest(this)
    }

    /**
     * The instance made from eventCls is cast to PerformSocialActionResponseEvent, so eventCls
     * must name that class or a subclass, otherwise the cast throws.
     */
    private fun sendFailure(e: Throwable?, responseCode: Int) {
        val responseEvent: SocialActionFragment.PerformSocialActionResponseEvent =
            eventCls?.let { InstanceFactory.create(it) } as SocialActionFragment.PerformSocialActionResponseEvent

        responseEvent.tokenId = performActionInfo.tokenId.toLong()
        responseEvent.actionId = performActionInfo.actionId
        // setError attaches the cause and the response code; for a transport failure the code is 0
        // and the cause is the thrown error.
        responseEvent.setError(e, responseCode)

        bus.post(responseEvent)
    }

    override fun makeRequest() {
        // With a null service, nothing is enqueued and neither a success nor a failure event is
        // posted.
        val conversationApi = repo.service

        conversationApi?.performAction(performActionInfo, token, secret)?.enqueue(object : Callback<ApiResult<String>> {
            override fun onFailure(call: Call<ApiResult<String>>, error: Throwable) {
                sendFailure(error, 0)
            }

            override fun onResponse(call: Call<ApiResult<String>>, response: Response<ApiResult<String>>) {
                var responseEvent: SocialActionFragment.PerformSocialActionResponseEvent

                val result = response.body()

                if (result == null || !result.success()) {
                    // A missing or unsuccessful body goes out with a null cause and code 0, the
                    // same code that onFailure uses.
                    sendFailure(null, 0)
                } else {
                    // The success event carries no error, only the action's identifiers.
                    responseEvent = eventCls?.let { InstanceFactory.create(it) }
                        as SocialActionFragment.PerformSocialActionResponseEvent

                    responseEvent.tokenId = performActionInfo.tokenId.toLong()
                    responseEvent.actionId = performActionInfo.actionId

                    bus.post(responseEvent)
                }
            }
        })
    }
}
