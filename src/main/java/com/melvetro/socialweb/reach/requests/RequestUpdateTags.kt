/*
 * Sends a scheduled post's new tag ids to the server. On success it passes the returned post to
 * the injected repo and notifies listeners on the Otto bus. Dependencies are injected at
 * construction, and makeRequest enqueues the update. Every failure path, whether a network error,
 * a missing body or an unsuccessful body, goes through handleFailure to post an error event tied
 * to eventCls.
 */
package com.melvetro.socialweb.reach.requests

import android.content.Context
import app.util.CacheEventPoster
import app.util.InstanceFactory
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

class RequestUpdateTags(val eventCls: Class<out CacheResponseEvent>?,
                        appContext: Context,
                        val scheduledPostUuid: String,
                        val tagIds: List<Long>) : RequestAction {

    init {
        (appContext as LSWApplication).appComponent?.injectRequestUpdateTags(this)
    }

    @Inject lateinit var repo: ScheduledPostsRepo
    @Inject lateinit var bus: Bus

    class UpdateTagsResponseEvent : CacheResponseEvent()

    override fun makeRequest() {
        /**
         * A null service means nothing is sent and no event is posted.
         */
        repo.service?.updateTags(scheduledPostUuid, tagIds)?.enqueue(object : Callback<ApiResult<ScheduledPost>> {
            override fun onFailure(call: Call<ApiResult<ScheduledPost>>, error: Throwable) {
                handleFailure(error)
            }

            override fun onResponse(call: Call<ApiResult<ScheduledPost>>, response: Response<ApiResult<ScheduledPost>>) {
                // Both a non-null response.body() and its own statusOk() are required; anything else
                // counts as failure.
                if (response.body() != null && response.body()!!.statusOk()) {
                    // The !! relies on a successful body always carrying the updated post as its
                    // payload.
                    repo.removeInstances(response.body()?.payload!!)
                    // Success is posted only when eventCls is non-null, so a null eventCls makes a
                    // successful update silent.
                    eventCls?.let { bus.post(InstanceFactory.create(eventCls) as CacheResponseEvent) }
                } else {
                    handleFailure(null, response.code())
                }
            }
        })
    }

    /**
     * statusCode stays 0 for transport errors and carries the HTTP code when the body check fails.
     */
    private fun handleFailure(e: Throwable?, statusCode: Int = 0) {
        CacheEventPoster.postError(bus, eventCls, "Error updating tags", e, statusCode)
    }
}
