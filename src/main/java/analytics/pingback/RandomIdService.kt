/*
 * Builds the request that fetches a random analytics id from the analytics server. A network
 * client is created per instance unless one is supplied.
 */
package analytics.pingback

import com.giphy.sdk.core.network.api.Constants as AnalyticsConstants
import com.giphy.sdk.core.network.api.GPHApiClient.HTTPMethod as HttpMethod
import com.giphy.sdk.analytics.network.response.RandomIdResponse
import com.giphy.sdk.core.network.engine.DefaultNetworkSession as DefaultNetworkClient
import com.giphy.sdk.core.network.engine.NetworkSession as NetworkClient
import com.giphy.sdk.core.threading.ApiTask as ApiRequest
import pingback.PingbackConfig

class RandomIdService(
    private val apiKey: String,
    private val networkSession: NetworkClient = DefaultNetworkClient()
) {
    private val contentType = "application/json"

    /**
     * Returns an unexecuted GET request carrying the API key header, so the caller chooses when to
     * run it. The content type and `PingbackConfig.headers` go in the last argument, and a
     * `PingbackConfig` entry replaces the content type if their keys match.
     */
    fun fetchRandomId(): ApiRequest<RandomIdResponse> {
        val analyticsUriConstants: AnalyticsConstants = AnalyticsConstants
        val headers = hashMapOf<String, String>(
            analyticsUriConstants.API_KEY to apiKey
        )
        val hostname = analyticsUriConstants.SERVER_URL
        return this.networkSession.request(
            hostname,
            AnalyticsConstants.Paths.RANDOM_ID,
            HttpMethod.GET,
            RandomIdResponse::class.java,
            headers,
            hashMapOf<String, String>(
                analyticsUriConstants.CONTENT_TYPE to contentType
            ) + PingbackConfig.headers
        )
    }
}
