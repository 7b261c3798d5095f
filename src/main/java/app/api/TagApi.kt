/*
 * Retrofit endpoint that fetches the tag list, authenticated by the mobile user token and shared
 * secret query parameters.
 */
package app.api

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.api.v2.conversation.Tag
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TagApi {
    @GET("/api/v2/tags")
    fun getTags(
        @Query("mobileUserToken") mobileToken: String,
        @Query("mobileSharedSecret") mobileSecret: String): Call<ApiResult<List<Tag>>>
}
