/*
 * Fetches a conversation's default token and reports the outcome on an Otto bus. The constructor
 * injects the repo and bus from the application component. makeRequest enqueues the call, and its
 * callback either stores the returned token id in the repo and posts a new eventCls instance, or
 * sends failures through reportError.
 */
package com.melvetro.socialweb.conversation.request

import android.content.Context
import app.util.CacheEventPoster
import app.util.InstanceFactory
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.serialization.mobile.Token
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

class DefaultTokenRequest(private val conversationId: Long, private val eventCls: Class<out CacheResponseEvent>, private val context: Context) : RequestAction {
    @JvmField
    @Inject
    var repo: CurrentConversationRepo? = null
    @JvmField
    @Inject
    var bus: Bus? = null

    init {
        // The cast throws ClassCastException unless the application context itself is passed.
        val app = context as LSWApplication
        app.appComponent?.injectConversationReassignRequest(this)
    }

    fun reportError(error: Throwable?, statusCode: Int) {
        // If injection left bus null, error events are dropped without notice.
        bus?.let { CacheEventPoster.postError(it, eventCls, "Error loading conversation default token.", error, statusCode) }
    }

    override fun makeRequest() {
        // If repo or its service is null, no call is made and no event is ever posted.
        val service = repo?.service
        service?.getDefaultToken(conversationId, SharedPreferenceManager.getAuthTokenPref(context), "XXXCHANGEMEINPRODUCTIONXXX")?.enqueue(object : Callback<ApiResult<Token>> {
            override fun onResponse(call: Call<ApiResult<Token>>, response: Response<ApiResult<Token>>) {
                val result = response.body()
                // A missing body counts as failure and is reported with the HTTP status code.
                if (result?.success() == true) {
                    repo!!.setDefaultTokenId(conversationId, result.data?.id)
                    val event = InstanceFactory.instance.create(eventCls)
                    event?.let { bus!!.post(it) }
                } else {
                    reportError(null, response.code())
                }
            }

            override fun onFailure(call: Call<ApiResult<Token>>, error: Throwable) {
                // onFailure has no HTTP response, so 0 is passed as the status code.
                reportError(error, 0)
            }
        })
    }
}
