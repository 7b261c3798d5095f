/*
 * Declares the Retrofit calls for sign-in and session upkeep, with every parameter sent in the
 * query string. The session id that requestMfa answers is the one login, resendMfa and cancelMfa
 * take, and login also carries the code that was sent for that session.
 */
package api

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.session.SessionInfo
import com.melvetro.socialweb.session.MfaResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The sign-in service of the company server. The MFA and login calls go through the adapter that
 * sends the user's name and password as Basic auth; the others send the user token and the shared
 * secret like every other call.
 */
interface ResponseCallback {
    /**
     * Answers whether the user has MFA on and, if so, the session id that the code is sent for.
     */
    @POST("/mobile/mfa/request")
    fun requestMfa(): Call<ApiResult<MfaResponse>>

    /**
     * Answers the SessionInfo (token, user, roles) in its data.
     */
    @POST("/mobile/login")
    fun login(
        @Query("isMobile") isMobile: Boolean,
        @Query("mfaCode") mfaCode: String?,
        @Query("sessionId") sessionId: String?
    ): Call<ApiResult<Any>>

    /**
     * Sends another code for the same pending session id.
     */
    @POST("/mobile/mfa/resend")
    fun resendMfa(@Query("sessionId") sessionId: String?): Call<ApiResult<Void>>

    /**
     * Ends the pending MFA session of that id; the answer carries no data.
     */
    @POST("/mobile/mfa/cancel")
    fun cancelMfa(@Query("sessionId") sessionId: String?): Call<ApiResult<Void>>

    /**
     * The answer's data is typed as SessionInfo here, while login leaves its data as Any.
     */
    @GET("/mobile/heartbeat")
    fun heartbeat(
        @Query("updateMobileActivity") updateMobileActivity: Boolean,
        @Query("mobileUserToken") mobileUserToken: String?,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<SessionInfo>>

    @POST("/mobile/logout")
    fun logout(
        @Query("mobileUserToken") mobileUserToken: String?,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<String>>

    /**
     * Registers the device's push channel for the user.
     */
    @POST("/mobile/registerChannel")
    fun registerChannel(
        @Query("channelType") channelType: Int,
        @Query("channel") channel: String?,
        @Query("deviceType") deviceType: Int,
        @Query("mobileUserToken") mobileUserToken: String?,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<Void>>
}
