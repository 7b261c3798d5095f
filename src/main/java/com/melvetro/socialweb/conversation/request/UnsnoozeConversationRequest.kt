/*
 * Clears the snooze on a conversation, authenticating with the token and secret given at
 * construction. The constructor injects the repo and bus from the application component, so
 * appContext must be the LSWApplication. makeRequest enqueues the call. The callback posts a new
 * eventCls instance on success, or an error event through logError otherwise.
 */
package com.melvetro.socialweb.conversation.request

import android.content.Context
import app.util.CacheEventPoster
import app.util.InstanceFactory
import app.util.isSuccessful as isApiSuccessful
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

/**
 * eventCls may be null, in which case a successful call posts nothing.
 */
class UnsnoozeConversationRequest(private val eventCls: Class<out CacheResponseEvent>?, appContext: Context,
                                  private val conversationId: Long, private val token: String, private val secret: String) : RequestAction {
    @Inject
    protected lateinit var repo: CurrentConversationRepo
    @Inject
    protected lateinit var bus: Bus

    init {
        val app = appContext as LSWApplication
        app.appComponent?.injectConversationEscalateRequest(this)
    }

    private fun logError(error: Throwable?, statusCode: Int) {
        CacheEventPoster.postError(bus, eventCls, "Error unsnoozing conversation", error, statusCode)
    }

    override fun makeRequest() {
        val service = repo.service
        // When repo.service is null, no request is sent and no event is posted.
        service?.clearCaseSnooze(conversationId.toString(), token, secret)?.enqueue(object : Callback<ApiResult<Void>> {
            override fun onResponse(call: Call<ApiResult<Void>>, response: Response<ApiResult<Void>>) {
                // The app.util extension is imported under an alias because Retrofit's own
                // Response.isSuccessful member would otherwise take precedence over it.
                if (response.isApiSuccessful()) {
                    eventCls?.let { bus.post(InstanceFactory.instance.create(it)) }
                } else {
                    logError(null, response.code())
                }
            }

            override fun onFailure(call: Call<ApiResult<Void>>, error: Throwable) {
                // Transport failures carry no HTTP response, so 0 is passed as the status code.
                logError(error, 0)
            }
        })
    }
}
