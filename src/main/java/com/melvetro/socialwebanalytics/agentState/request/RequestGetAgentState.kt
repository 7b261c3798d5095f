/*
 * Fetches the current agent state and, when the result is "success", converts the untyped payload
 * into a Payload, hands it to the repo and posts an instance of eventCls on the bus. The repo and
 * bus are injected when the object is built, and makeRequest relies on both. A failed call or an
 * empty body goes through handleError, which posts eventCls with a failure message.
 */
package com.melvetro.socialwebanalytics.agentState.request

import android.content.Context

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialwebanalytics.agentState.AgentStateRepo
import com.melvetro.socialwebanalytics.agentState.pojo.Payload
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

class RequestGetAgentState(
    private val appContext: Context,
    private val eventCls: Class<out CacheResponseEvent>): RequestAction {

    /**
     * Set by the inject call in init. Reading it before that call has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var agentStateRepo: AgentStateRepo
    @Inject
    lateinit var bus: Bus


    init {
        DaggerWrapper.getComponent().inject(this)
    }

    private fun handleError(errorHandling: RequestErrorHandling) {
        // The error path posts the same event class as the success path, with this message
        // attached by RequestErrorHandling.
        errorHandling.postEvent(eventCls, "Getting agent state failed")
    }

    private fun handlePayload(payload: Payload) {
        agentStateRepo.mapPayloadToCurrentAgentState(payload)
    }

    /**
     * enqueue returns at once and the callbacks run later. The auth token is read from shared
     * preferences when the call is built.
     */
    override fun makeRequest() {
        val errorHandling = RequestErrorHandling(appContext)
        (agentStateRepo.getAgentStateService() as LSWAgentStateService)
            .getAgentState(
                AnalyticsSharedPreferenceManager.getAuthTokenPref(appContext),
                "XXXCHANGEMEINPRODUCTIONXXX")
            .enqueue(object : Callback<ApiResult<Any>> {
                // Transport failures, such as no connection or a timeout, arrive here. In
                // Retrofit, HTTP error statuses reach onResponse with a null body instead.
                override fun onFailure(call: Call<ApiResult<Any>>, t: Throwable) {
                    handleError(errorHandling)
                }

                override fun onResponse(call: Call<ApiResult<Any>>, response: Response<ApiResult<Any>>) {
                    if (response.body() == null) {
                        handleError(errorHandling)
                        return
                    }

                    response.body()?.let {

                        if (it.result == "success") {
                            // A new mapper is built for each response. Payload fields it does not
                            // declare are ignored, and empty strings become null objects, so
                            // conversion does not fail on either.
                            val mapper = ObjectMapper()
                            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)

                            // The try covers conversion, the repo update and event creation. If
                            // any step throws, the later steps are skipped.
                            try {
                                // The payload is typed Any, so it holds whatever generic structure
                                // the body was parsed into. convertValue maps that structure onto
                                // Payload.
                                val payload: Payload = mapper.convertValue(response.body()?.payload, Payload::class.java)
                                handlePayload(payload)

                                // The event is posted only after the repo has been updated, so
                                // subscribers read the new state.
                                val event = CreateInstanceUtil.create(eventCls)
                                bus.post(event)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            })
    }
}
