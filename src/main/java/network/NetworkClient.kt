package network

import android.net.Uri
import com.giphy.sdk.core.network.api.GPHApiClient.HTTPMethod as HttpMethod
import com.giphy.sdk.core.threading.ApiTask as ApiRequest
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/**
 * Simple network client interface for chaining requests.
 */
interface NetworkClient {

    /**
     * The ExecutorService for this NetworkClient.
     */
    val executorService: ExecutorService

    /**
     * Creates a chainable APIRequest for calling an API endpoint.
     *
     * @param apiUri API URI
     * @param key The clear text API key
     * @param method The method to call
     * @param clazz The class that the API returns
     * @param headers Custom header to post with the request
     * @param params query parameters
     * @return An APIRequest instance for callbacks and error handling
     */
    fun <T> request(
        apiUri: Uri,
        key: String,
        method: HttpMethod,
        clazz: Class<T>,
        headers: Map<String, String>,
        params: Map<String, String>?
    ): ApiRequest<T>

    /**
     * Creates a chainable APIRequest for callng an API endpoint with a payload
     *
     * @param apiUri API URI
     * @param key The clear text API key
     * @param method The method to call
     * @param clazz The class that the API returns
     * @param headers Custom header to post with the request
     * @param params query variables
     * @param payload The object to serialize into the body
     * @return An APIRequest instance for callbacks and error handling
     */
    fun <T> requestWithPayload(
        apiUri: Uri,
        key: String,
        method: HttpMethod,
        clazz: Class<T>,
        headers: Map<String, String>,
        params: Map<String, String>?,
        payload: Any?
    ): ApiRequest<T>

    /**
     * The Executor that this NetworkClient will use for callbacks.
     */
    val callbackExecutor: Executor
}
