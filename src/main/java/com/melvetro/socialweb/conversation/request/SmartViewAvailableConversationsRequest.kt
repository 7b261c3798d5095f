/*
 * Fetches one page of the conversations available in a smart view, records the view's available
 * total in SmartViewRepo, merges the page into ConversationRepo and posts eventCls on the bus. The
 * superclass injects conversationRepo and bus and supplies paging and reportError. This class's
 * own init then injects smartViewRepo.
 */
package com.melvetro.socialweb.conversation.request

import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import android.content.Context
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.InstanceFactory
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.SmartViewRepo
import com.melvetro.socialweb.session.SharedPreferenceManager
import javax.inject.Inject

class SmartViewAvailableConversationsRequest(private val smartViewId: Long,
                                             offset: Int,
                                             eventCls: Class<out CacheResponseEvent>,
                                             appContext: Context) : PagedConversationRequest(offset, eventCls, appContext) {

    /**
     * The base class init runs before this field's null initializer, so only the init block below,
     * which follows this declaration, can leave the field filled.
     */
    @Inject @JvmField var smartViewRepo: SmartViewRepo? = null

    init {
        (appContext as LSWApplication).appComponent?.injectConversationMentionRequest(this)
    }

    override fun makeRequest() {
        val api = conversationRepo?.service
        // smartViewId is sent as a string, and the page size comes from pageCount so the listing
        // stops at 500 conversations.
        val call = api?.listAvailableConversationsBySmartView(
                smartViewId.toString(),
                SharedPreferenceManager.getAuthTokenPref(context),
                "XXXCHANGEMEINPRODUCTIONXXX",
                true,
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
                    val conversations = result.data

                    // The total is read under the availableCount key, with this page's size passed
                    // alongside (null when data is null).
                    val totalAvailable = result.getTotalCount(
                            "availableCount", conversations?.size)

                    // The non-null assertion means that a missing SmartViewRepo throws inside the
                    // callback, before the conversation repo is updated or any event is posted.
                    smartViewRepo!!.setAvailableCount(smartViewId, totalAvailable)

                    // offset == 0 marks the first page; a null conversationRepo skips the update,
                    // but the event is still posted.
                    conversationRepo?.updateSmartViewAvailable(smartViewId, conversations, totalAvailable, offset == 0)

                    val responseEvent = InstanceFactory.create(eventCls)

                    // The event is posted only when both the event and the bus exist.
                    if (responseEvent != null && bus != null) {
                        bus!!.post(responseEvent)
                    }
                }
            }
        })
    }

    override val errorMessage: String?
        get() = "Error loading available conversations for smart view id " + smartViewId

}
