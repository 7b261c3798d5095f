/*
 * Fetches the embed HTML for a URL on a given network and delivers it on the Otto bus. The network
 * is sent by its enum name. On success the payload and the requested URL are copied onto an event
 * built from eventCls, which the cast requires to be EmbedDisplayResponseEvent or a subclass of
 * it. Failures go through CacheEventPoster.postError with that same class.
 */
package com.melvetro.socialweb.reach.requests

import android.content.Context
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.reach.models.NetworkType
import com.melvetro.socialweb.repo.ScheduledPostsRepo
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import app.util.CacheEventPoster
import app.util.InstanceFactory

class RequestEmbedDisplay(private val eventCls: Class<out CacheResponseEvent>?, appContext: Context, private val network: NetworkType, private val url: String) : RequestAction {

    @Inject
    lateinit var bus: Bus
    @Inject
    lateinit var repo: ScheduledPostsRepo

    init {
        // bus and repo are filled here by the application component, so the context has to be the
        // LSWApplication instance.
        val appComponent = (appContext as LSWApplication).appComponent
        appComponent?.injectRequestEmbedDisplay(this)
    }

    private fun handleFailure(error: Throwable? = null, statusCode : Int = 0 ) {
        CacheEventPoster.postError(bus, eventCls,"Error getting embedded display", error, statusCode)
    }

    override fun makeRequest() {
        // This request uses repo.service, not reachService; when it is null nothing is sent or
        // posted.
        repo.service?.getEmbedDisplay(network.name, url)?.enqueue(object : Callback<ApiResult<String>> {
            override fun onFailure(call: Call<ApiResult<String>>, error: Throwable) {
                handleFailure(error)
            }

            override fun onResponse(call: Call<ApiResult<String>>, response: Response<ApiResult<String>>) {
                val maybePayload = response.body()

                if (maybePayload == null || !maybePayload.statusOk()) {
                    // A rejected response is reported with status code 0, unlike the other
                    // requests, which pass response.code().
                    handleFailure()
                    return
                }

                val embedDisplay = maybePayload.payload

                val responseEvent = eventCls?.let { InstanceFactory.instance.create(it) } as EmbedDisplayResponseEvent

                responseEvent.displayHtml = embedDisplay
                // The requested url is copied back onto the event, so the event carries which URL
                // the HTML answers.
                responseEvent.url = url

                bus.post(responseEvent)
            }
        })
    }

    class EmbedDisplayResponseEvent: CacheResponseEvent() {
        /**
         * This holds the payload HTML, which stays null when the response has no payload.
         */
        var displayHtml: String? = null
        var url: String? = null
    }
}
