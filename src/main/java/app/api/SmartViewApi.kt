/*
 * Retrofit endpoints for smart views: the list with counts, counts for chosen views, and the
 * cached list. Each call sends the mobile user token and shared secret as query parameters and
 * gets its result wrapped in ApiResult.
 */
package app.api

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.smartview.SmartViewInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface SmartViewApi {
  @GET("/mobile/case/smartViewListAndCounts")
  fun getSmartViewListAndCounts(
        @Query("mobileUserToken") mobileToken: String,
        @Query("mobileSharedSecret") mobileSecret: String): Call<ApiResult<List<SmartViewInfo>>>

    /**
     * The view ids go out as a single query string value, not as repeated parameters.
     */
    @GET("/mobile/case/smartViewCounts")
    fun getSmartViewCounts(
        @Query("smartViewIds") smartViewIds: String,
        @Query("mobileUserToken") mobileToken: String,
        @Query("mobileSharedSecret") mobileSecret: String): Call<ApiResult<List<SmartViewInfo>>>

    @GET("/mobile/appCache/smartViews")
    fun getCachedSmartViews(
            @Query("mobileUserToken") mobileToken: String,
            @Query("mobileSharedSecret") mobileSecret: String): Call<ApiResult<List<SmartViewInfo>>>
}
