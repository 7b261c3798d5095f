/*
 * Sends a delete request for one scheduled post and reports the outcome on the Otto bus. The
 * constructor injects bus and repo from the application component, and makeRequest enqueues the
 * call. The callback either removes the returned post from ScheduledPostsRepo and posts a
 * DeletePostResponseEvent, or passes the failure to CacheEventPoster.postError with that same
 * event class.
 */
package com.melvetro.socialweb.reach.requests

import android.content.Context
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

class RequestDeletePost(private val postId: String, appContext: Context) : RequestAction {

    @Inject
    lateinit var bus: Bus
    @Inject
    lateinit var repo: ScheduledPostsRepo

    init {
        // The context must be the LSWApplication instance or the cast throws; if appComponent is
        // null nothing is injected, and the lateinit fields throw when makeRequest reads them.
        val appComponent = (appContext as LSWApplication).appComponent
        appComponent?.injectRequestDeletePost(this)
    }

    private fun handleFailure(error: Throwable?, statusCode : Int = 0 ) {
        CacheEventPoster.postError(bus, DeletePostResponseEvent::class.java,"Failed to delete post ", error, statusCode)
    }

    override fun makeRequest() {
        // When reachService is null no call is made, and neither success nor failure is reported.
        repo.reachService?.deleteScheduledPost(postId)?.enqueue(object : Callback<ApiResult<ScheduledPost>> {
            override fun onFailure(call: Call<ApiResult<ScheduledPost>>, error: Throwable) {
                handleFailure(error)
            }

            override fun onResponse(call: Call<ApiResult<ScheduledPost>>, response: Response<ApiResult<ScheduledPost>>) {
                val maybePayload = response.body()

                if (maybePayload == null || !maybePayload.statusOk()) {
                    handleFailure(null, response.code())
                    return
                }

                val deletedPost = maybePayload.payload!!

                // The repo is updated before the event is posted, so subscribers already see the
                // post removed.
                repo.removePost(deletedPost)

                val event = InstanceFactory.instance.create(DeletePostResponseEvent::class.java)

                bus.post(event)
            }
        })
    }

    class DeletePostResponseEvent: CacheResponseEvent()
}
