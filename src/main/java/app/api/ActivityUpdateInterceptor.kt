/*
 * Adds updateMobileActivity=true to a request's query only when more than a minute has passed
 * since the last flagged request; other requests go on with the same URL.
 */
package app.api

import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class ActivityUpdateInterceptor : Interceptor {
	private var lastUpdateMillis : Long = 0

	companion object {
		private val INTERVAL_MS = TimeUnit.MINUTES.toMillis(1)
	}

	override fun intercept(chain: Interceptor.Chain): Response {

		var req = chain.request()
		val urlBuilder = req.url().newBuilder()
		if (isActivityUpdateDue()) {
			urlBuilder.addQueryParameter("updateMobileActivity", "true")
		}
		val newUrl = urlBuilder.build()
		req = req.newBuilder().url(newUrl).build()
		return chain.proceed(req)
	}

	private fun isActivityUpdateDue(): Boolean {
		val now = Date().time

		// lastUpdateMillis starts at 0, so the first request is flagged, and a request exactly
		// 60000 ms after the last flagged one is not.
		if (now - lastUpdateMillis > INTERVAL_MS) {
			lastUpdateMillis = now
			return true
		}
		return false
	}
}
