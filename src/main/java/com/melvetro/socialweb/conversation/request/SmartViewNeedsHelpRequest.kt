/*
 * Fetches one page of a smart view's needs-help conversations, stores the total in SmartViewRepo
 * and the page in ConversationRepo, then posts eventCls on the bus. Construction first runs the
 * base class injection of conversationRepo and bus, and this class's init then injects
 * smartViewRepo. makeRequest uses the inherited pageCount and offset. Errors go through
 * reportError, with errorMessage naming the smart view.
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

/**
 * eventCls is asserted non-null when it is passed to the superclass, so a null value throws during
 * construction.
 */
class SmartViewNeedsHelpRequest(private val smartViewId: Long,
                                offset: Int,
                                eventCls: Class<out CacheResponseEvent>?,
                                appContext: Context) : PagedConversationRequest(offset, eventCls!!, appContext) {
    /**
     * The init block comes after this field's null initializer, so the injection there is what
     * leaves the field set.
     */
    @Inject @JvmField var smartViewRepo: SmartViewRepo? = null

    init {
        (appContext as LSWApplication).appComponent?.injectConversationReachRequest(this)
    }

    override fun makeRequest() {
        // Both the repo and its service are asserted non-null, so makeRequest throws at once if
        // injection failed, instead of skipping the call.
        val api = conversationRepo!!.service!!
        val call = api.listNeedsHelpBySmartView(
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
                    val needsHelpConversations = result.data

                    // The total is read under the needsHelpCount key, with this page's size passed
                    // alongside (null when data is null).
                    val totalNeedsHelp = result.getTotalCount(
                            "needsHelpCount", needsHelpConversations?.size)

                    // A missing SmartViewRepo throws here, before the conversation repo is updated
                    // and before any event is posted.
                    smartViewRepo!!.setNeedsHelpCount(smartViewId, totalNeedsHelp)

                    // offset == 0 marks the first page, so later pages are passed with the flag
                    // false.
                    conversationRepo!!.updateSmartViewNeedsHelp(smartViewId, needsHelpConversations, totalNeedsHelp, offset == 0)

                    val responseEvent = InstanceFactory.create(eventCls)

                    if (responseEvent != null) {
                        bus!!.post(responseEvent)
                    }
                }
            }
        })
    }

    /**
     * The message includes the id; for example, smart view 7 gives "Error loading needs help
     * conversations for smart view id 7".
     */
    override val errorMessage: String?
        get() = "Error loading needs help conversations for smart view id " + smartViewId
}
