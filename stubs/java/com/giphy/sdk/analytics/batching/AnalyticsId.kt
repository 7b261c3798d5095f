package com.giphy.sdk.analytics.batching

import com.giphy.sdk.analytics.network.response.RandomIdResponse
import com.giphy.sdk.core.network.api.Constants
import com.giphy.sdk.core.network.api.GPHApiClient
import com.giphy.sdk.core.network.engine.DefaultNetworkSession
import com.giphy.sdk.core.network.engine.NetworkSession
import com.giphy.sdk.core.threading.ApiTask
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Stand-in for the GIPHY Android SDK (the registry serves only com.giphy.sdk:core 1.0.2, which has no
 * analytics package and an older network layer): the ids that tag this device's
 * pingbacks: a pingback id made here, and a random id that the API server hands out.
 */
class AnalyticsId(
    private val apiKey: String,
    private val networkSession: NetworkSession = DefaultNetworkSession()
) {
    val pingbackId: String = UUID.randomUUID().toString()
    var randomId: String? = null

    /** Fetches a random id from the API server and keeps it. */
    fun requestRandomId(): ApiTask<String?> {
        val request = networkSession.request(
            Constants.SERVER_URL, Constants.Paths.RANDOM_ID, GPHApiClient.HTTPMethod.GET,
            RandomIdResponse::class.java, mapOf(Constants.API_KEY to apiKey), null
        )
        return ApiTask(Callable<String?> {
            request.executeImmediately()?.data?.randomId?.also { randomId = it }
        }, networkSession.executorService, networkSession.callbackExecutor)
    }
}
