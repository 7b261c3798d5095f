/*
 * Sends a request to set the state of the agent named by the UUID given at construction, along
 * with the stored auth token. On a success result it posts an instance of eventCls on the bus. The
 * repo here only supplies the service, and nothing is written to it. Transport failures and
 * non-success results post eventCls with an error message.
 */
package com.melvetro.socialwebanalytics.agentState.request

import android.content.Context

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialwebanalytics.agentState.AgentStateRepo
import com.melvetro.socialwebanalytics.di.DaggerWrapper
import com.melvetro.socialwebanalytics.requests.RequestErrorHandling
import com.melvetro.socialwebanalytics.rest.LSWAgentStateService
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

class RequestSetAgentState(
    private val agentUUID: String,
    private val appContext: Context,
    private val eventCls: Class<out CacheResponseEvent>): RequestAction {

    /**
     * Filled by the inject call in init. It must be set before makeRequest can use it.
     */
    @Inject
    lateinit var agentStateRepo: AgentStateRepo
    @Inject
    lateinit var bus: Bus



    init {
        DaggerWrapper.getComponent().inject(this)
    }

    private fun handleError(errorHandling: RequestErrorHandling) {
        errorHandling.postEvent(eventCls, "Setting agent state failed")
    }

    /**
     * Asynchronous: the call is enqueued and the outcome arrives later through the callback.
     */
    override fun makeRequest() {
        val errorHandling = RequestErrorHandling(appContext)
        (agentStateRepo.getAgentStateService() as LSWAgentStateService)
            .setAgentState(
                agentUUID,
                AnalyticsSharedPreferenceManager.getAuthTokenPref(appContext),
                "XXXCHANGEMEINPRODUCTIONXXX")
            .enqueue(object : Callback<ApiResult<Void>> {
                // Transport failures arrive here. HTTP error statuses reach onResponse with a null
                // body instead.
                override fun onFailure(call: Call<ApiResult<Void>>, t: Throwable) {
                    handleError(errorHandling)
                }

                override fun onResponse(call: Call<ApiResult<Void>>, response: Response<ApiResult<Void>>) {
                    // A null body or one whose status is not success counts as an error.
                    if (response.body() == null || !response.body()!!.success()) {
                        handleError(errorHandling)
                        return
                    }

                    // The success event carries no data. It is created from eventCls, the same
                    // class the error path posts.
                    val event = CreateInstanceUtil.create(eventCls)
                    bus.post(event)
                }
            })
    }
}
