/*
 * Declares the Retrofit call that fetches reply templates as article handles inside an ApiResult,
 * sent with the user's token and secret as query parameters.
 */
package app.api

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.ResponseTemplateArticleHandle
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ResponseTemplatesService {
    /**
     * Every reply template the user may use, the user's own and the shared ones.
     */
    @GET("/mobile/responseTemplates")
    fun getTemplates(
        @Query("mobileUserToken") mobileUserToken: String?,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<List<ResponseTemplateArticleHandle>>>
}
