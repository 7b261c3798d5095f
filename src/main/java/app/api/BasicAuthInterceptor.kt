/*
 * OkHttp interceptor that adds an HTTP Basic Authorization header to every request that passes
 * through it. The header value is computed once at construction from the username and the raw key
 * bytes, then reused for each request.
 */
package app.api

import android.util.Base64
import app.util.ByteArrays
import okhttp3.Interceptor
import okhttp3.Response

class BasicAuthInterceptor(username: String, rawApiKey: ByteArray?) : Interceptor {

    companion object

    private val authHeader: String

    init {
        // The trailing colon follows the Basic scheme's user:password form. NO_WRAP keeps the
        // Base64 output on one line, because a line break would corrupt the header.
        authHeader = "Basic " + Base64.encodeToString(
            ByteArrays.combine(
                "$username:".toByteArray(Charsets.UTF_8),
                rawApiKey
            ),
            Base64.NO_WRAP
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // addHeader appends rather than replaces, so a request that already has an Authorization
        // header ends up with two.
        val authenticatedRequest = originalRequest.newBuilder()
            .addHeader("Authorization", authHeader)
            .build()
        return chain.proceed(authenticatedRequest)
    }
}
