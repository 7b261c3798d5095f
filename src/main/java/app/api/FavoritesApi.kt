/*
 * Declares Retrofit endpoints that add, delete or disable favorites for work queues, conversations
 * and smart views. Each call sends the target id as a nullable query parameter after the mobile
 * credentials, and Retrofit omits a null id from the URL. Adds use POST and removals use DELETE.
 * setSmartViewWithCanHelpFavorite uses PUT on the same path that addSmartViewWithCanHelpFavorite
 * posts to.
 */
package app.api

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.favorites.FavoriteResponse
import com.melvetro.socialweb.serialization.mobile.favorites.SmartViewFavoriteResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface FavoritesApi {
    @POST("/mobile/favorites/workQueue")
    fun addWorkQueueFavorite(
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String,
        @Query("workQueueId") workQueueId: Long?
    ): Call<ApiResult<FavoriteResponse>>

    /**
     * The conversation removal goes to a delete path, while the work queue and smart view removals
     * go to disable paths. All three use DELETE with no body and return FavoriteResponse.
     */
    @DELETE("/mobile/favorites/delete/conversation")
    fun deleteConversationFavorite(
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String,
        @Query("conversationId") conversationId: Long?
    ): Call<ApiResult<FavoriteResponse>>

    @POST("/mobile/favorites/conversation")
    fun addConversationFavorite(
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String,
        @Query("conversationId") conversationId: Long?
    ): Call<ApiResult<FavoriteResponse>>

    @POST("/mobile/favorites/smartView")
    fun addSmartViewFavorite(
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String,
        @Query("smartViewId") smartViewId: Long?
    ): Call<ApiResult<FavoriteResponse>>

    @DELETE("/mobile/favorites/disable/workQueue")
    fun disableWorkQueueFavorite(
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String,
        @Query("workQueueId") workQueueId: Long?
    ): Call<ApiResult<FavoriteResponse>>

    /**
     * Add and set on smartviewWithCanHelp share one path and differ only in HTTP method: POST
     * here, PUT below. Both return SmartViewFavoriteResponse rather than FavoriteResponse.
     */
    @POST("/mobile/favorites/smartviewWithCanHelp")
    fun addSmartViewWithCanHelpFavorite(
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String,
        @Query("smartViewId") smartViewId: Long?
    ): Call<ApiResult<SmartViewFavoriteResponse>>

    @DELETE("/mobile/favorites/disable/smartView")
    fun disableSmartViewFavorite(
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String,
        @Query("smartViewId") smartViewId: Long?
    ): Call<ApiResult<FavoriteResponse>>

    @PUT("/mobile/favorites/smartviewWithCanHelp")
    fun setSmartViewWithCanHelpFavorite(
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String,
        @Query("smartViewId") smartViewId: Long?
    ): Call<ApiResult<SmartViewFavoriteResponse>>
}
