/*
 * Asks the server to snooze one conversation for snoozeTime in snoozeUnit, sending a comment along
 * with the token and secret that the caller supplies. It changes no local repo. Success posts an
 * eventCls instance on the bus, and failure posts through CacheEventPoster.postError. The repo and
 * the bus are lateinit fields set by the injection in init, so if they were never set, makeRequest
 * throws. A null service or a null call ends the request silently.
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

class SnoozeConversationRequest(
        private val eventCls: Class<out CacheResponseEvent>?,
        appContext: Context,
        private val conversationId: Long,
        private val snoozeTime: Long,
        private val snoozeUnit: Int,
        private val comment: String,
        private val token: String,
        private val secret: String
) : RequestAction {
    @Inject protected lateinit var repo: CurrentConversationRepo
    @Inject protected lateinit var bus: Bus

    /**
     * The context must be an LSWApplication, or the cast throws.
     */
    init {
        (appContext as LSWApplication).appComponent?.injectConversationAuthorRequest(this)
    }

    /**
     * The defaults cover a transport failure: the throwable is passed with code 0.
     */
    private fun reportFailure(e: Throwable? = null, i: Int = 0) {
        CacheEventPoster.postError(bus, eventCls, "Error snoozing conversation", e, i)
    }

    override fun makeRequest() {
        val service = repo.service
        if (service != null) {
            // The conversation id is sent as a string, so 123L goes out as "123".
            val apiCall = service.setCaseSnooze(conversationId.toString(), snoozeTime, snoozeUnit, comment, token, secret)

            if (apiCall != null) {
                apiCall.enqueue(object : Callback<ApiResult<String>> {
                    override fun onFailure(call: Call<ApiResult<String>>, t: Throwable) {
                        reportFailure(t)
                    }

                    override fun onResponse(call: Call<ApiResult<String>>, response: Response<ApiResult<String>>) {
                        if (response.body() != null && response.body()!!.success()) {
                            // When eventCls is null, no success event is created or posted.
                            val event = eventCls?.let { InstanceFactory.create(it) }
                            if (event != null) bus.post(event)
                        } else {
                            // Non-2xx replies have a null body in Retrofit, so they land here with
                            // their real status code.
                            reportFailure(null, response.code())
                        }

                    }
                })
            }
        }
    }
}
