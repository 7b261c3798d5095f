/*
 * Declares two Retrofit reads for the mobile client: case disposition info and the basic app cache
 * info. Each is authenticated by the mobile user token and shared secret in the query string.
 */
package app.api

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.serialization.mobile.CaseDispositionInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface CaseApi {
    @GET("/mobile/caseDispositionInfo")
    fun getCaseDispositionInfo(
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<CaseDispositionInfo>>

    @GET("/mobile/appCache/basic")
    fun getCacheInfo(
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<CacheInfo>>
}
