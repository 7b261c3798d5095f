/*
 * Retrofit endpoint that returns one TokenInfo from the app-cache path, authenticated by the
 * mobile token and shared secret.
 */
package app.api

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.TokenInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TokenApi {
	@GET("/mobile/appCache/tokens")
	fun getTokens(
					@Query("mobileUserToken") mobileToken: String,
					@Query("mobileSharedSecret") mobileSecret: String): Call<ApiResult<TokenInfo>>
}
