/*
 * Fetches the approval flow of one scheduled post in the background and hands the returned flow to
 * the injected repo. It then reports the outcome on the Otto bus. Dependencies are injected at
 * construction, and makeRequest enqueues the call. The callback either posts a new instance of
 * eventCls or goes through handleFailure, which posts an error event for the same class.
 */
package com.melvetro.socialweb.reach.requests

import android.content.Context
import app.util.CacheEventPoster
import app.util.InstanceFactory
import app.util.isStatusOk
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.reach.models.Flow
import com.melvetro.socialweb.repo.ScheduledPostsRepo
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

class RequestUpdateApprovalFlow(private val eventCls: Class<out CacheResponseEvent>?, private val scheduledPostUuid: String, context: Context) : RequestAction {

    /**
     * Injection runs at construction, so repo and bus are set before makeRequest. The context must
     * be the LSWApplication instance, and a null appComponent leaves both lateinit fields unset.
     */
    init {
        (context as LSWApplication).appComponent?.injectRequestUpdateApprovalFlow(this)
    }

    @Inject lateinit var repo: ScheduledPostsRepo
    @Inject lateinit var bus: Bus

    override fun makeRequest() {
        // If reachService is null, no call is enqueued and no event of either kind is posted.
        repo.reachService?.getSchedulePostApprovalFlow(scheduledPostUuid)?.enqueue(object : Callback<ApiResult<Flow>> {
            override fun onFailure(call: Call<ApiResult<Flow>>, error: Throwable) {
                handleFailure(error)
            }

            override fun onResponse(call: Call<ApiResult<Flow>>, response: Response<ApiResult<Flow>>) {
                if (response.isStatusOk()) {
                    // The payload may be null here and is still handed over, keyed by
                    // scheduledPostUuid.
                    repo.setApprovalFlow(scheduledPostUuid, response.body()?.payload)
                    bus.post(eventCls?.let { InstanceFactory.create(it) } as CacheResponseEvent)
                } else {
                    handleFailure(null, response.code())
                }
            }
        })
    }

    /**
     * Transport errors keep the default statusCode 0, and unsuccessful responses pass their HTTP
     * code.
     */
    fun handleFailure(e: Throwable?, statusCode: Int = 0) {
        CacheEventPoster.postError(bus, eventCls, "Error loading mentions", e, statusCode)
    }
}
