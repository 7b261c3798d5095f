package com.melvetro.socialweb.conversation.request

import android.content.Context
import app.api.ConversationApi
import app.util.InstanceFactory
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.session.SharedPreferenceManager
import retrofit2.Call
import retrofit2.Response

/**
 * Loads one page of recent conversations for a smart view. eventCls and context must both be
 * non-null, or construction throws.
 */
class SmartViewConversationsRequest(
        private val smartViewId: Long,
        offset: Int,
        eventCls: Class<out CacheResponseEvent>?,
        context: Context?
) : PagedConversationRequest(offset, eventCls!!, context!!) {

    override fun errorMessage(): String {
        return "Error loading recent conversations for smart view id $smartViewId"
    }

    override fun makeRequest() {
        // If the repo or its service is missing, nothing is sent and nothing is posted. The window
        // passed below is 7*24*60*60 = 604,800 seconds.
        conversationRepo?.apply {
            val api = service as ConversationApi?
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

                // A null call sends nothing and posts neither an event nor an error.
                if (apiCall != null) {
                    apiCall.m(object : hi.d_2<Any?> {
                        override fun onFailure(call: Call<Any?>, error: Throwable) {
                            reportError(error, 0)
                        }

                        override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                            if (response.a() != null && (response.a() as ApiResult<*>).success()) {
                                // Smart views read the total from "caseCount" rather than "count".
                                // The size of the returned page is passed along with it.
                                val totalCount = (response.a() as ApiResult<*>).getTotalCount("caseCount", ((response.a() as ApiResult<*>).data as List<*>?)?.size)

                                // Only the first page, where offset is 0, passes true as the last
                                // argument.
                                conversationRepo!!.updateSmartViewRecent(
                                        smartViewId,
                                        (response.a() as ApiResult<*>).data as List<Conversation>?,
                                        totalCount,
                                        offset == 0
                                )

                                val event = InstanceFactory.newInstance(eventCls)
                                if (event != null) {
                                    bus!!.post(event)
                                }
                            } else {
                                reportError(null, response.b())
                            }
                        }
                    })
                }
            }
        }
    }

    companion object
}
