/*
 * Declares one Retrofit read that lists Provider records, authenticated by the mobile user token
 * and shared secret query parameters.
 */
package app.api

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.api.v2.provider.Provider
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ProviderApi {
    @GET("/api/v2/providers")
    fun getProviders(
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<List<Provider>>>
}
