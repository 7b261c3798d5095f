/*
 * Retrofit endpoints for user calls: checking and creating a Twitter follow for a screen name,
 * fetching chat-session auth info and private-message info, and loading the cached users. Each
 * call sends the mobile token and shared secret as query parameters.
 */
package app.api

import com.melvetro.socialweb.common.BMV2AuthInfo
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.LiaUserPrivateMessageInfo
import com.melvetro.socialweb.serialization.mobile.TwitterFriendship
import com.melvetro.socialweb.serialization.mobile.session.User
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserApi {
	@GET("/mobile/twitter/friendship")
	fun getTwitterFriendship(
			@Query("tokenId") tokenId: Long?,
			@Query("screenName") screenName: String,
			@Query("provider") providerType: String,
			@Query("mobileUserToken") mobileToken: String,
			@Query("mobileSharedSecret") mobileSecret: String): Call<ApiResult<TwitterFriendship>>

	/**
	 * This is a PUT with every input in the query string, and the ApiResult it returns carries no
	 * payload type.
	 */
	@PUT("/mobile/twitter/follow")
	fun followTwitterUser(
			@Query("tokenId") tokenId: Long?,
			@Query("screenName") screenName: String,
			@Query("provider") providerType: String,
			@Query("mobileUserToken") mobileToken: String,
			@Query("mobileSharedSecret") mobileSecret: String): Call<ApiResult<Void>>

	/**
	 * With no leading slash, Retrofit resolves this path against the base URL's path rather than
	 * the host root.
	 */
	@GET("api/v2/chatSession")
	fun getChatSession(
			@Query("mobileUserToken") mobileToken: String,
			@Query("mobileSharedSecret") mobileSecret: String): Call<ApiResult<BMV2AuthInfo>>

	@GET("/mobile/lia/privateMessageInfo")
	fun getPrivateMessageInfo(
			@Query("userId") userId: String,
			@Query("provider") provider: String,
			@Query("tokenId") tokenId: Long?,
			@Query("mobileUserToken") mobileToken: String,
			@Query("mobileSharedSecret") mobileSecret: String): Call<ApiResult<LiaUserPrivateMessageInfo>>

	@GET("/mobile/appCache/users")
	fun getCachedUsers(
			@Query("mobileUserToken") mobileToken: String,
			@Query("mobileSharedSecret") mobileSecret: String): Call<ApiResult<MutableList<User>>>
}
