/*
 * Asks the reach service to reset one scheduled post, chosen by uuid, back to needs content. The
 * post in a successful response is handed to ScheduledPostsRepo.removeInstances, and then an event
 * of eventCls is built and posted on the Otto bus. Transport failures are logged under the LSW tag
 * and, like rejected responses, passed to CacheEventPoster.postError. Bus and repo are injected by
 * the application component in init and must be set before makeRequest runs.
 */
package com.melvetro.socialweb.reach.requests

import android.content.Context
import android.util.Log
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.reach.models.ScheduledPost
import com.melvetro.socialweb.repo.ScheduledPostsRepo
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import app.util.CacheEventPoster
import app.util.InstanceFactory

class RequestResetToNeedsContent(val scheduledPostUuid : String, val eventCls: Class<out CacheResponseEvent>?, appContext: Context) : RequestAction {
    @Inject
    lateinit var bus: Bus
    @Inject
    lateinit var repo: ScheduledPostsRepo

    init {
        val appComponent = (appContext as LSWApplication).appComponent
        appComponent?.injectRequestResetToNeedsContent(this)
    }

    fun handleFailure(error: Throwable?, statusCode : Int = 0) {
        CacheEventPoster.postError(bus, eventCls, "Error resetting to Needs Content", error, statusCode)
    }

    override fun makeRequest() {
        repo.reachService?.resetToNeedsContent(scheduledPostUuid)?.enqueue(object : Callback<ApiResult<ScheduledPost>> {
            override fun onFailure(call: Call<ApiResult<ScheduledPost>>, error: Throwable) {
                // Only transport failures are logged; a rejected response goes straight to
                // handleFailure.
                Log.e("LSW", "${RequestResetToNeedsContent::class.java.simpleName} : Failed to fetch : $error")
                handleFailure(error)
            }

            override fun onResponse(call: Call<ApiResult<ScheduledPost>>, response: Response<ApiResult<ScheduledPost>>) {
                val maybePayload = response.body()

                // A missing body and a body failing statusOk are reported alike, with the HTTP
                // code.
                if (maybePayload == null || !maybePayload.statusOk()) {
                    handleFailure(null, response.code())
                    return
                }

                val payload = maybePayload.payload!!

                // The repo is changed before the event goes out, so subscribers see it already
                // updated.
                repo.removeInstances(payload)

                // A null eventCls skips the success event, but the repo change still happens.
                val event = if (eventCls != null) {
                    InstanceFactory.instance.create(eventCls)
                } else {
                    null
                }

                event?.let {
                    bus.post(it)
                }
            }
        })
    }
}
