/*
 * Posts one analytics session to the pingback server and hands the caller a Future for the
 * asynchronous result. `sendPingback` builds the headers and the body, and `request` then picks
 * one of two paths. If every event already has a random id, the network session's payload request
 * is returned unchanged. Otherwise a task first fills in the ids on the network session's
 * executor, then sends the request and reports through its callback executor.
 */
package analytics.pingback

import android.net.Uri
import com.giphy.sdk.core.network.api.Constants as AnalyticsConstants
import com.giphy.sdk.core.network.api.GPHApiClient.HTTPMethod as HttpMethod
import com.giphy.sdk.core.network.api.CompletionHandler as PingbackCallback
import com.giphy.sdk.analytics.batching.AnalyticsId as AnalyticsIdStore
import com.giphy.sdk.analytics.models.Session
import com.giphy.sdk.analytics.models.SessionsRequestData
import com.giphy.sdk.analytics.network.response.PingbackResponse
import com.giphy.sdk.core.network.response.GenericResponse
import com.giphy.sdk.core.network.engine.NetworkSession as NetworkClient
import com.giphy.sdk.core.threading.ApiTask as ApiRequest
import pingback.PingbackConfig
import java.util.concurrent.Callable
import java.util.concurrent.Future

class AnalyticsPingbackSender(
    private val apiKey: String,
    val networkSession: NetworkClient,
    val analyticsId: AnalyticsIdStore
) : PingbackSender {
    /**
     * Sent as the CONTENT_TYPE entry of the map that `sendPingback` passes as the `params`
     * argument of `request`.
     */
    private val contentType = "application/json"

    override fun sendPingback(
        session: Session,
        completionHandler: PingbackCallback<in PingbackResponse>
    ): Future<*> {
        val analyticsUriConstants: AnalyticsConstants = AnalyticsConstants
        // The pingback id is read from `PingbackConfig` on every call, so each request carries the
        // id current at send time.
        val headers = hashMapOf<String, String>(
            analyticsUriConstants.API_KEY to apiKey,
            analyticsUriConstants.PINGBACK_ID to PingbackConfig.pingbackCollector.idManager.pingbackId
        )
        val hostname = analyticsUriConstants.PINGBACK_SERVER_URL
        val sessions = SessionsRequestData(session)
        // In the `params` map, `PingbackConfig.headers` is added after the content type, so an
        // entry with the same key replaces it.
        return this.request(
            hostname,
            AnalyticsConstants.Paths.PINGBACK,
            HttpMethod.POST,
            PingbackResponse::class.java,
            headers,
            hashMapOf<String, String>(
                analyticsUriConstants.CONTENT_TYPE to contentType
            ) + PingbackConfig.headers,
            sessions
        ).executeAsync(completionHandler)
    }

    fun <T : GenericResponse> request(
        serverUrl: Uri,
        path: String,
        method: HttpMethod,
        responseClass: Class<T>,
        headers: Map<String, String>?,
        params: Map<String, String>?,
        requestBody: SessionsRequestData
    ): ApiRequest<T> {
        // True when every event has a non-empty random id, and also when there are no events, so
        // no id lookup is needed.
        if (requestBody.events.none { it.randomId.isNullOrEmpty() }) {
            return this.networkSession.requestWithPayload(
                serverUrl,
                path,
                method,
                responseClass,
                headers,
                params,
                requestBody
            )
        }
        // Runs the id lookup and the blocking request on the network session's executor, then
        // delivers the result on its callback executor.
        return ApiRequest(
            Callable<T> {
                // Events without a random id get the stored one, or a freshly fetched one
                val randomId: String? = analyticsId.randomId.takeUnless { it.isNullOrEmpty() }
                    ?: analyticsId.requestRandomId().executeImmediately()
                // If both the stored and the fetched id are null or empty, the events keep their
                // missing ids and the request is still sent.
                randomId?.let {
                    for (event in requestBody.events) {
                        // Every event is overwritten, including events that already had an id, so
                        // the whole batch shares one id.
                        event.randomId = it
                    }
                }
                this.networkSession.requestWithPayload(
                    serverUrl,
                    path,
                    method,
                    responseClass,
                    headers,
                    params,
                    requestBody
                ).executeImmediately()
            },
            this.networkSession.getExecutorService(),
            this.networkSession.getCallbackExecutor()
        )
    }

}
