/*
 * Sends one tag-detach request and posts an event of the given class on the bus when it finishes.
 * The request object is wrapped in a one-item list for the service's delete call. Success posts a
 * new event instance without an error, and every failure goes through logError, which hands the
 * bus and event class to CacheEventPoster.
 */
package com.melvetro.socialweb.conversation.request

import android.content.Context
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.serialization.api.v2.tag.AttachDocumentTagRequest
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.CacheEventPoster
import app.util.InstanceFactory
import javax.inject.Inject

class DetachTagsRequestAction(
    val eventClass: Class<out CacheResponseEvent>?,
    appContext: Context,
    private val attachTagsRequest: AttachDocumentTagRequest,
    private val token: String,
    private val secret: String
) : RequestAction {

    @Inject lateinit var repo: CurrentConversationRepo
    @Inject lateinit var bus: Bus

    init {
        (appContext as LSWApplication).appComponent?.injectConversationMoveRequest(this)
    }

    /**
     * This posts the error event through CacheEventPoster with a fixed message; nothing is written
     * to a log here.
     */
    private fun logError(throwable: Throwable?, code: Int) {
        CacheEventPoster.postError(bus, eventClass, "Error detaching tags", throwable, code)
    }

    override fun makeRequest() {
        val attachTagList = arrayListOf(attachTagsRequest)
        repo.service?.deleteDocumentTags(attachTagList, token, secret)?.enqueue(object : Callback<ApiResult<String>> {
            override fun onResponse(call: Call<ApiResult<String>>, response: Response<ApiResult<String>>) {
                val resp = response.body()
                if (resp != null && resp.success()) {
                    val event = eventClass?.let { InstanceFactory.create(it) } as CacheResponseEvent
                    bus.post(event)
                } else {
                    // Unsuccessful replies report code 0 here, the same as transport failures in
                    // onFailure, so the HTTP status is not passed on.
                    logError(null, 0)
                }
            }

            override fun onFailure(call: Call<ApiResult<String>>, error: Throwable) {
                logError(error, 0)
            }
        })
    }
}
