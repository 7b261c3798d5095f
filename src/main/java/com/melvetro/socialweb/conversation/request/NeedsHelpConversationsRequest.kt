/*
 * Requests one page of conversations that need help, merges it into ConversationRepo together with
 * the overall total, and posts eventCls on the bus when done. PagedConversationRequest supplies
 * the paging state, the injected repo and bus, and reportError; this class supplies the endpoint
 * and the error text.
 */
package com.melvetro.socialweb.conversation.request

import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import android.content.Context
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.InstanceFactory
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.session.SharedPreferenceManager

/**
 * The nullable eventCls and appContext are asserted non-null before they reach the superclass, so
 * a null argument throws during construction.
 */
class NeedsHelpConversationsRequest(offset: Int,
                                    eventCls: Class<out CacheResponseEvent>?,
                                    appContext: Context?) : PagedConversationRequest(offset, eventCls!!, appContext!!) {

    override val errorMessage: String?
        get() = "Error loading needs help conversations"

    override fun makeRequest() {
        val service = conversationRepo?.service
        // pageCount sizes the page so that offset plus page never passes 500; at offset 480 only
        // 20 are requested.
        val call = service?.listNeedsHelpConversations(
            SharedPreferenceManager.getAuthTokenPref(context),
            "XXXCHANGEMEINPRODUCTIONXXX",
            true,
            pageCount,
            offset)

        call?.enqueue(object : Callback<ApiResult<List<Conversation>>> {
            override fun onFailure(call: Call<ApiResult<List<Conversation>>>, error: Throwable) {
                reportError(error, 0)
            }

            override fun onResponse(call: Call<ApiResult<List<Conversation>>>, response: Response<ApiResult<List<Conversation>>>) {
                val result = response.body()
                if (result == null || !result.success()) {
                    reportError(null, response.code())
                } else {
                    val needsHelpConversations = result.data
                    // The total is read under the needsHelpCount key, with this page's size passed
                    // alongside (null when data is null).
                    val total = result.getTotalCount("needsHelpCount", needsHelpConversations?.size)

                    // The last flag is true only when offset is 0, which marks the first page.
                    conversationRepo!!.updateNeedsHelp(needsHelpConversations, total, offset == 0)

                    val responseEvent = InstanceFactory.create(eventCls)

                    if (responseEvent != null) {
                        bus!!.post(responseEvent)
                    }
                }

            }
        })
    }
}
