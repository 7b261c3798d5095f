/*
 * Sends one tag-attach request to the server and posts an event of the given class when it
 * finishes. makeRequest wraps the single request in a list for the service. Both callbacks end by
 * posting on the bus: an empty event instance on success, or the same kind of instance carrying an
 * error through postError.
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
import app.util.InstanceFactory
import javax.inject.Inject

class AttachTagsRequestAction(
    val eventClass: Class<out CacheResponseEvent>?,
    appContext: Context,
    private val attachTagsRequest: AttachDocumentTagRequest,
    private val token: String,
    private val secret: String
) : RequestAction {

    /**
     * Both fields are lateinit, so init must have injected them or the first access throws.
     */
    @Inject lateinit var repo: CurrentConversationRepo
    @Inject lateinit var bus: Bus

    init {
        (appContext as LSWApplication).appComponent?.injectConversationBulkRequest(this)
    }

    private fun postError(throwable: Throwable?, code: Int) {
        // eventClass must be non-null and instantiable, because a null result makes the cast to
        // CacheResponseEvent throw. A null throwable is replaced by a generic one, so the posted
        // event always carries a throwable.
        val event = eventClass?.let { InstanceFactory.create(it) } as CacheResponseEvent
        event.setError(throwable ?: Throwable("Error attaching tags"), code)
        bus.post(event)
    }

    override fun makeRequest() {
        val attachTagList = arrayListOf(attachTagsRequest)
        repo.service?.attachDocumentTags(attachTagList, token, secret)?.enqueue(object : Callback<ApiResult<String>> {
            override fun onResponse(call: Call<ApiResult<String>>, response: Response<ApiResult<String>>) {
                val resp = response.body()
                if (resp != null && resp.success()) {
                    val event = eventClass?.let { InstanceFactory.create(it) } as CacheResponseEvent
                    bus.post(event)
                } else {
                    // This path keeps the code from response.code(); transport failures use 0.
                    postError(null, response.code())
                }
            }

            override fun onFailure(call: Call<ApiResult<String>>, error: Throwable) {
                postError(error, 0)
            }
        })
    }
}
