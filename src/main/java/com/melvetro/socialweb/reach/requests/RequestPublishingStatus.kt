/*
 * Loads the publishing status from the reach service into PublishingStatusRepo and announces
 * completion on the Otto bus. Each callback writes the repo first. A transport failure or a
 * response failing isStatusOk stores null before the error goes to CacheEventPoster.postError,
 * while success stores the payload. The success event carries no data, so subscribers read the
 * status from the repo.
 */
package com.melvetro.socialweb.reach.requests

import android.content.Context
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.reach.PublishingStatus
import com.melvetro.socialweb.repo.PublishingStatusRepo
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import app.util.CacheEventPoster
import app.util.InstanceFactory
import app.util.isStatusOk

class RequestPublishingStatus(val eventCls: Class<out CacheResponseEvent>?, context: Context) : RequestAction {

    @Inject
    lateinit var bus: Bus
    @Inject
    lateinit var publishingStatusRepo: PublishingStatusRepo

    init {
        val appComponent = (context as LSWApplication).appComponent
        appComponent?.injectRequestPublishingStatus(this)
    }

    /**
     * Transport failures keep the default status code 0, while rejected responses pass the HTTP
     * code.
     */
    fun handleFailure(error: Throwable?, statusCode : Int = 0 ) {
        CacheEventPoster.postError(bus, eventCls,"Error requesting publishing statuses", error, statusCode)
    }

    override fun makeRequest() {
        publishingStatusRepo.reachService?.getPublishingStatus()?.enqueue(object : Callback<ApiResult<PublishingStatus>> {
            override fun onFailure(call: Call<ApiResult<PublishingStatus>>, error: Throwable) {
                publishingStatusRepo.setStatus(null)
                handleFailure(error)
            }

            override fun onResponse(call: Call<ApiResult<PublishingStatus>>, response: Response<ApiResult<PublishingStatus>>) {
                if (!response.isStatusOk()) {
                    publishingStatusRepo.setStatus(null)
                    handleFailure(null, response.code())
                    return
                }

                val maybePayload = response.body()
                // body() or its payload may be null, so even a successful call can store null.
                publishingStatusRepo.setStatus(maybePayload?.payload)
                // With a null eventCls the status is still stored, but nothing is posted.
                val event = eventCls?.let { InstanceFactory.instance.create(eventCls) }
                event?.let { bus.post(it) }
            }
        })
    }
}
