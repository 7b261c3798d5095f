/*
 * Requests private message info for a user and provider starting at a message offset, stores the
 * result in the user repo and announces it on the bus. Construction injects the repo and bus
 * through the application component. makeRequest then issues an asynchronous service call with the
 * stored auth token. The callback either stores the data and posts a new event of eventCls, or
 * reports the failure through reportError.
 */
package com.melvetro.socialweb.conversation.request

import android.content.Context
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.mobile.LiaUserPrivateMessageInfo
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.CacheEventPoster
import app.util.InstanceFactory
import javax.inject.Inject

/**
 * messageOffset goes to the service unchanged, and appContext must be the LSWApplication, since
 * init casts it.
 */
class LiaPrivateMessageInfoRequestAction(private val userId: String, private val provider: String,
                                         private val messageOffset: Long, private val eventCls: Class<out CacheResponseEvent>,
                                         private val appContext: Context) : RequestAction {
    @JvmField @Inject var userRepo: UserRepo? = null

    @JvmField @Inject var bus: Bus? = null

    init {
        (appContext as LSWApplication).appComponent?.injectConversationReplyRequest(this)
    }

    fun reportError(t: Throwable?, code: Int) {
        bus?.let { CacheEventPoster.postError(it, eventCls, "Error requesting lia private message info.", t, code) }
    }

    override fun makeRequest() {
        // If the repo or its service was not injected, the safe calls skip the request and no
        // event is posted.
        userRepo?.service?.getPrivateMessageInfo(userId, provider, messageOffset, SharedPreferenceManager.getAuthTokenPref(appContext),
                "XXXCHANGEMEINPRODUCTIONXXX")?.enqueue(object : Callback<ApiResult<LiaUserPrivateMessageInfo>> {

                    override fun onFailure(call: Call<ApiResult<LiaUserPrivateMessageInfo>>, error: Throwable) {
                        reportError(error, 0)
                    }

                    override fun onResponse(call: Call<ApiResult<LiaUserPrivateMessageInfo>>, response: Response<ApiResult<LiaUserPrivateMessageInfo>>) {
                        val resp = response.body()
                        // Retrofit leaves body() null for non-2xx replies, so a 404 reports code
                        // 404 here, while a 200 whose success() is false reports 200.
                        if (resp != null && resp.success()) {
                            // The info is stored before posting, so subscribers see it.
                            userRepo!!.setLiaUserPrivateMessageInfo(resp.data)
                            val event = InstanceFactory.create(eventCls)
                            if (event != null) {
                                bus!!.post(event)
                            }
                        } else {
                            // response.code() is passed as the error code, while the onFailure path
                            // uses 0.
                            reportError(null, response.code())
                        }
                    }
                })
    }
}
