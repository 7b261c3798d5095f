/*
 * Turns a conversation's provide-help flag on or off through the ProvideHelpApi service that
 * BaseRepo supplies, and reports each outcome asynchronously on the Otto bus. Each call reads the
 * auth token from shared preferences and enqueues the request. The callback then posts a
 * ProvideHelpResponseEvent built from the Throwable on transport failure, or from the Response
 * otherwise, so subscribers must handle both forms. The repository keeps no cached state: load
 * ignores its input and reset only defers to the base class.
 */
package com.melvetro.socialweb.repo

import app.api.ProvideHelpApi
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.serialization.mobile.responses.ProvideHelpResponse
import com.melvetro.socialweb.serialization.mobile.smartview.SmartViewInfo
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialweb.smartview.ProvideHelpResponseEvent
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

class ProvideHelpRepository @Inject constructor(
    appContextProvider: ContextProvider,
    sessionManager: SessionManager,
    bus: Bus,
    cacheManager: CacheManager
) : BaseRepo<ProvideHelpApi>(
    appContextProvider,
    sessionManager,
    bus,
    cacheManager,
    ProvideHelpApi::class.java
) {

    fun unregisterCanProvideHelp(conversationId: Long?) {
        // When service is null the safe calls skip both the request and the callback, so no
        // ProvideHelpResponseEvent is posted at all.
        service?.disableSmartViewProvideHelp(
            conversationId,
            SharedPreferenceManager.getAuthTokenPref(appContext),
            "XXXCHANGEMEINPRODUCTIONXXX"
        )?.enqueue(object : Callback<ApiResult<ProvideHelpResponse>> {
            override fun onFailure(call: Call<ApiResult<ProvideHelpResponse>>, error: Throwable) {
                bus.post(ProvideHelpResponseEvent(error))
            }

            // Retrofit calls onResponse for any HTTP status, so the posted event can wrap an error
            // response as well as a successful one.
            override fun onResponse(call: Call<ApiResult<ProvideHelpResponse>>, response: Response<ApiResult<ProvideHelpResponse>>) {
                bus.post(ProvideHelpResponseEvent(response))
            }
        })
    }

    /**
     * This follows unregisterCanProvideHelp against the enable endpoint and posts the same event type.
     */
    fun registerCanProvideHelp(conversationId: Long?) {
        service?.enableSmartViewProvideHelp(
            conversationId,
            SharedPreferenceManager.getAuthTokenPref(appContext),
            "XXXCHANGEMEINPRODUCTIONXXX"
        )?.enqueue(object : Callback<ApiResult<ProvideHelpResponse>> {
            override fun onFailure(call: Call<ApiResult<ProvideHelpResponse>>, error: Throwable) {
                bus.post(ProvideHelpResponseEvent(error))
            }

            override fun onResponse(call: Call<ApiResult<ProvideHelpResponse>>, response: Response<ApiResult<ProvideHelpResponse>>) {
                bus.post(ProvideHelpResponseEvent(response))
            }
        })
    }

    companion object {
        /**
         * Reads the flag already held in SmartViewInfo; no request is made and the bus is not
         * used.
         */
        fun isHelping(smartViewInfo: SmartViewInfo): Boolean = smartViewInfo.isHelping
    }

    override fun reset() = super.reset()

    /**
     * Left empty because this repository has nothing to restore from CacheInfo; results only
     * travel as bus events.
     */
    override fun load(info: CacheInfo?) {

    }
}
