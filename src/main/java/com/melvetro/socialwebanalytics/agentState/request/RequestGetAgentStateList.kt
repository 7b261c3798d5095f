/*
 * Requests the list of agent states, passing a true flag and the stored auth token. On a
 * successful result it stores the list in the repo and posts an instance of eventCls on the bus.
 * The repo and bus are injected at construction, before makeRequest can use them. Transport
 * failures, empty bodies and non-success results all post eventCls with a failure message.
 */
package com.melvetro.socialwebanalytics.agentState.request

import android.content.Context

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialwebanalytics.agentState.AgentStateRepo
import com.melvetro.socialwebanalytics.agentState.pojo.AgentStateListItem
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

class RequestGetAgentStateList(
    private val appContext: Context,
    private val eventCls: Class<out CacheResponseEvent>): RequestAction {

    /**
     * Set by the inject call in init. It must be set before makeRequest reads the service from it.
     */
    @Inject
    lateinit var agentStateRepo: AgentStateRepo
    @Inject
    lateinit var bus: Bus


    init {
        DaggerWrapper.getComponent().inject(this)

    }

    private fun handleError(errorHandling: RequestErrorHandling) {
        errorHandling.postEvent(eventCls, "Getting agent state list failed")
    }

    /**
     * Each call builds a new RequestErrorHandling and enqueues one asynchronous request. It
     * returns before the response arrives.
     */
    override fun makeRequest() {
        val errorHandling = RequestErrorHandling(appContext)
        (agentStateRepo.getAgentStateService() as LSWAgentStateService)
            .getAgentStateList(
                true,
                AnalyticsSharedPreferenceManager.getAuthTokenPref(appContext),
                "XXXCHANGEMEINPRODUCTIONXXX")
            .enqueue(object : Callback<ApiResult<List<AgentStateListItem>>> {
                // Transport failures arrive here. In Retrofit, HTTP error statuses reach
                // onResponse with a null body and are caught by the check below.
                override fun onFailure(call: Call<ApiResult<List<AgentStateListItem>>>, t: Throwable) {
                    handleError(errorHandling)
                }

                override fun onResponse(call: Call<ApiResult<List<AgentStateListItem>>>, response: Response<ApiResult<List<AgentStateListItem>>>) {
                    // A null body or one whose status is not success is treated as a failure, so
                    // the error event is posted in place of the success event.
                    if (response.body() == null || !response.body()!!.success()) {
                        handleError(errorHandling)
                        return
                    }

                    // Only a successful body reaches the repo. The data value passed on may still
                    // be null.
                    agentStateRepo.updateAgentStateList(response.body()?.data)
                    // Posted after updateAgentStateList, so subscribers see the stored list.
                    val event = CreateInstanceUtil.create(eventCls)
                    bus.post(event)
                }
            })
    }
}
