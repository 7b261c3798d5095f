/*
 * Fetches the conversations the active user may approve and stores them in ConversationRepo. The
 * init block injects the repos and bus, so a request is ready once constructed. makeRequest then
 * enqueues an asynchronous Retrofit call. On a successful result, the list goes to
 * updateNeedsApproval and a fresh eventCls instance is posted on the bus. A transport failure or
 * an unsuccessful result is passed to CacheEventPoster as an error event for the same class.
 */
package com.melvetro.socialweb.conversation.request

import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import android.content.Context
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.ConversationRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import app.util.CacheEventPoster
import app.util.InstanceFactory

class ApprovableConversationsRequest(private val eventCls: Class<out CacheResponseEvent>,
                                     private val appContext: Context) : RequestAction {

    @Inject
    @JvmField
    var conversationRepo: ConversationRepo? = null
    @Inject
    @JvmField
    var userRepo: UserRepo? = null
    @Inject
    @JvmField
    var bus: Bus? = null

    init {
        // The context must be the LSWApplication instance, because the cast throws for any other
        // Context.
        val appComponent = (appContext as LSWApplication).appComponent
        appComponent?.injectConversationSocialRequest(this)
    }

    /**
     * i carries the HTTP status, or 0 for a transport failure; nothing is posted while bus is
     * null.
     */
    fun handleFailure(e: Throwable?, i: Int) {
        val bus = bus
        if (bus != null) {
            CacheEventPoster.postError(bus, eventCls, "Error loading approvable conversations", e, i)
        }
    }

    override fun makeRequest() {
        // If no user is active, userId is null and is sent as is.
        val userId = userRepo!!.getActiveUser()?.id
        // If the service is null, no call is made and no event of either kind is posted.
        conversationRepo?.service?.listApprovableConversations(
            userId,
                SharedPreferenceManager.getAuthTokenPref(appContext),
                "XXXCHANGEMEINPRODUCTIONXXX",
                true)?.enqueue(object : Callback<ApiResult<List<Conversation>>> {
            override fun onFailure(call: Call<ApiResult<List<Conversation>>>, error: Throwable) {
                handleFailure(error, 0)
            }

            override fun onResponse(call: Call<ApiResult<List<Conversation>>>, response: Response<ApiResult<List<Conversation>>>) {
                val result = response.body()
                // Comparing with true treats a missing body the same as success() returning false.
                if (result?.success() == true) {
                    conversationRepo!!.updateNeedsApproval(result.data)
                    val event = InstanceFactory.create(eventCls)
                    // If InstanceFactory returns null, the repo is still updated but no listener
                    // is told.
                    if (event != null) {
                        bus!!.post(event)
                    }
                } else {
                    handleFailure(null, response.code())
                }
            }
        })
    }
}
