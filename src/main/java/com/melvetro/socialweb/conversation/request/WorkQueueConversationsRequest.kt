/*
 * Loads one page of conversations that are available in a work queue. It then records the queue's
 * total available count in WorkQueueRepo, stores the page in the conversation repo and finally
 * posts an eventCls instance on the bus. Offset, pageCount, the conversation repo, the bus, the
 * context and reportError come from PagedConversationRequest, and WorkQueueRepo is injected here.
 * Unlike the smart-view request, makeRequest forces the repo and the service with !!, so a missing
 * one throws instead of doing nothing. A null eventCls throws when the object is built.
 */
package com.melvetro.socialweb.conversation.request

import retrofit2.Callback
import android.content.Context
import app.util.InstanceFactory
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.WorkQueueRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.session.SharedPreferenceManager
import retrofit2.Call
import retrofit2.Response
import javax.inject.Inject

class WorkQueueConversationsRequest(
        private val workQueueId: Long,
        offset: Int,
        eventCls: Class<out CacheResponseEvent>?,
        appContext: Context,
        private val pageSize: Int,
        private val refresh: Boolean
) : PagedConversationRequest(offset, eventCls!!, appContext) {
    /**
     * This field is dereferenced with !! on success, so the success path throws if injection left
     * it null.
     */
    @JvmField
    @Inject
    var workQueueRepo: WorkQueueRepo? = null

    /**
     * The context must be an LSWApplication, or the cast throws.
     */
    init {
        (appContext as LSWApplication).appComponent?.injectConversationTagRequest(this)
    }

    override val errorMessage: String get() {
        return "Error loading available conversations for work queue id $workQueueId"
    }

    override fun makeRequest() {
        val service = conversationRepo!!.service!!
        // pageSize and refresh come from this constructor, while pageCount and offset come from
        // the base class.
        val apiCall = service.listAvailableWorkqueueConversations(
                SharedPreferenceManager.getAuthTokenPref(context),
                "XXXCHANGEMEINPRODUCTIONXXX",
                true,
                pageSize,
                refresh,
                workQueueId.toString(),
                pageCount,
                offset
        )
        if (apiCall != null) {
            apiCall.enqueue(object : Callback<ApiResult<List<Conversation>>> {
                override fun onFailure(call: Call<ApiResult<List<Conversation>>>, error: Throwable) {
                    reportError(error, 0)
                }

                override fun onResponse(call: Call<ApiResult<List<Conversation>>>, response: Response<ApiResult<List<Conversation>>>) {
                    if (response.body() != null && (response.body() as ApiResult<*>).success()) {
                        // The count is read under the key "count" here, not "caseCount". The
                        // fallback argument is the size of this page, or null when the data is
                        // missing.
                        val totalCount = (response.body() as ApiResult<*>).getTotalCount("count", ((response.body() as ApiResult<*>).data as List<*>?)?.size)

                        // Both repos are updated before the event is posted, so subscribers see
                        // the new count and the new page together.
                        workQueueRepo!!.updateAvailableCount(workQueueId, totalCount)

                        // The last flag is true only for offset 0, which marks the first page.
                        conversationRepo!!.updateWorkQueue(
                                workQueueId,
                                (response.body() as ApiResult<*>).data as List<Conversation>?,
                                totalCount,
                                offset == 0
                        )

                        val event = InstanceFactory.create(eventCls)
                        if (event != null) {
                            bus!!.post(event)
                        }
                    } else {
                        // Reports the real status code. Transport failures report 0 instead, in
                        // onFailure.
                        reportError(null, response.code())
                    }
                }
            })
        }
    }
}
