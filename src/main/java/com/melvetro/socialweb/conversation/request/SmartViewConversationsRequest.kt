/*
 * Loads one page of recent conversations for a smart view into the conversation repo, then posts
 * an eventCls instance on the bus. Offset, pageCount, the repo, the bus, the context and
 * reportError come from PagedConversationRequest. This class supplies only the error message and
 * the request itself. The constructor forces eventCls and context with !!, so passing null for
 * either throws when the object is built. When the repo, the service or the call is null,
 * makeRequest does nothing.
 */
package com.melvetro.socialweb.conversation.request

import retrofit2.Callback
import android.content.Context
import app.util.InstanceFactory
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.session.SharedPreferenceManager
import retrofit2.Call
import retrofit2.Response

class SmartViewConversationsRequest(
        private val smartViewId: Long,
        offset: Int,
        eventCls: Class<out CacheResponseEvent>?,
        context: Context?
) : PagedConversationRequest(offset, eventCls!!, context!!) {

    /**
     * Builds the text from the id, so smartViewId 12 gives "...for smart view id 12".
     */
    override val errorMessage: String get() {
        return "Error loading recent conversations for smart view id $smartViewId"
    }

    override fun makeRequest() {
        conversationRepo?.apply {
            val api = service
            // The time-window argument below is 7L*24*60*60, which is 604,800 seconds. It is
            // computed in Long because of the 7L.
            api?.apply {
                // Only cases active within the last seven days
                val apiCall = listSmartViewConversationsBySeconds(
                        smartViewId.toString(),
                        7L*24*60*60,
                        SharedPreferenceManager.getAuthTokenPref(context),
                        "XXXCHANGEMEINPRODUCTIONXXX",
                        true,
                        false,
                        pageCount,
                        offset,
                        4
                )

                if (apiCall != null) {
                    apiCall.enqueue(object : Callback<ApiResult<List<Conversation>>> {
                        override fun onFailure(call: Call<ApiResult<List<Conversation>>>, error: Throwable) {
                            // A transport failure has no response, so it reports code 0.
                            reportError(error, 0)
                        }

                        override fun onResponse(call: Call<ApiResult<List<Conversation>>>, response: Response<ApiResult<List<Conversation>>>) {
                            if (response.body() != null && (response.body() as ApiResult<*>).success()) {
                                // The second argument is the size of this page's data list, or
                                // null when the data is missing.
                                val totalCount = (response.body() as ApiResult<*>).getTotalCount("caseCount", ((response.body() as ApiResult<*>).data as List<*>?)?.size)

                                // The last flag is true only when offset is 0, which marks the
                                // first page.
                                conversationRepo!!.updateSmartViewRecent(
                                        smartViewId,
                                        (response.body() as ApiResult<*>).data as List<Conversation>?,
                                        totalCount,
                                        offset == 0
                                )

                                val event = InstanceFactory.create(eventCls)
                                if (event != null) {
                                    bus!!.post(event)
                                }
                            } else {
                                // Non-2xx replies reach this branch with a null body, and their
                                // real status code is passed on.
                                reportError(null, response.code())
                            }
                        }
                    })
                }
            }
        }
    }

    companion object
}
