/*
 * Fetches the conversations assigned to the active user and announces the outcome on the event
 * bus. Construction injects the repositories and the bus through the application component.
 * makeRequest then reads the active user and sends an asynchronous request through the
 * conversation service. A successful list is stored in the repo before a new instance of the given
 * event class is posted, and every other outcome goes through the error helpers.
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
import app.util.CacheEventPoster
import app.util.InstanceFactory
import app.util.Logger
import javax.inject.Inject

/**
 * The appContext must be the LSWApplication instance, since init casts it.
 */
class AssignedConversationsRequestAction(private val eventCls: Class<out CacheResponseEvent>, private val appContext: Context) : RequestAction {
    @JvmField @Inject var conversationRepo: ConversationRepo? = null
    @JvmField @Inject var userRepo: UserRepo? = null
    @JvmField @Inject var bus: Bus? = null

    init {
        (appContext as LSWApplication).appComponent?.injectConversationExportRequest(this)
    }

    fun reportError(t: Throwable?, code: Int) {
        bus?.let { CacheEventPoster.postError(it, eventCls, "Error loading assigned conversations", t, code) }
    }

    fun reportLoadError() {
        bus?.let { CacheEventPoster.postError(it, eventCls, "Error loading assigned conversations", null, 0) }
    }

    override fun makeRequest() {
        // The !! requires injection to have filled userRepo before this call.
        val activeUser = userRepo!!.getActiveUser()
        if (activeUser == null) {
            Logger.log("LSW", "RequestAssignedToMeConversations: User null.")
            reportLoadError()
            return
        }
        // When the repo or its service is null, the safe calls skip the request entirely, so no
        // event of any kind is posted.
        conversationRepo?.service?.listAssignedConversations(
            activeUser.id, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX",
            true
        )?.enqueue(object : Callback<ApiResult<List<Conversation>>> {
            override fun onResponse(call: Call<ApiResult<List<Conversation>>>, response: Response<ApiResult<List<Conversation>>>) {
                val resp = response.body()
                // Retrofit leaves body() null for non-2xx replies, so a 500 reply falls into the
                // else branch and reports code 500, while a 200 whose success() is false reports
                // 200.
                if (resp != null && resp.success()) {
                    // The list is stored before the event goes out, so subscribers that read the
                    // repo see the new data.
                    conversationRepo!!.updateAssignedConversations(resp.data)
                    val event = InstanceFactory.create(eventCls)
                    if (event != null) {
                        bus!!.post(event)
                    }
                } else {
                    // Here the error carries response.code() as its code, while the onFailure path
                    // below uses 0.
                    reportError(null, response.code())
                }
            }

            override fun onFailure(call: Call<ApiResult<List<Conversation>>>, error: Throwable) {
                reportError(error, 0)
            }
        })
    }
}
