/*
 * Declares the Retrofit calls for notification settings and subscriptions, each sent with the user
 * token and secret as query parameters. Settings are switched by their code in the path, and
 * subscriptions are created or changed through a single PUT.
 */
package app.api

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.notifications.NotificationSetting
import com.melvetro.socialweb.serialization.mobile.notifications.UserNotificationSubscription
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The user's notification settings (one per special queue, by code) and subscriptions (one per
 * subscription type). Changes answer with the stored setting or subscription.
 */
interface NotificationService {
    /**
     * The list holds one setting per special queue code, and that code is the path value
     * enableSetting and disableSetting take.
     */
    @GET("/mobile/notifications/settings")
    fun getSettings(
        @Query("mobileUserToken") mobileUserToken: String?,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<List<NotificationSetting>>>

    /**
     * Enabling and disabling are separate endpoints, so the caller picks the call from the wanted
     * state instead of sending a flag.
     */
    @PUT("/mobile/notifications/settings/{code}/enable")
    fun enableSetting(
        @Path("code") code: Int,
        @Query("mobileUserToken") mobileUserToken: String?,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<NotificationSetting>>

    @PUT("/mobile/notifications/settings/{code}/disable")
    fun disableSetting(
        @Path("code") code: Int,
        @Query("mobileUserToken") mobileUserToken: String?,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<NotificationSetting>>

    /**
     * A listed subscription's id is what updateSubscription takes to change that subscription
     * instead of creating a new one.
     */
    @GET("/mobile/notifications/subscriptions")
    fun getSubscriptions(
        @Query("mobileUserToken") mobileUserToken: String?,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<List<UserNotificationSubscription>>>

    /**
     * A null id creates the subscription; otherwise the one of that id is changed.
     */
    @PUT("/mobile/notifications/subscriptions")
    fun updateSubscription(
        @Query("subscriptionTypeId") subscriptionTypeId: Long?,
        @Query("enabled") enabled: Boolean,
        @Query("id") id: Long?,
        @Query("mobileUserToken") mobileUserToken: String?,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<UserNotificationSubscription>>
}
