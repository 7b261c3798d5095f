/*
 * Declares two Retrofit PUT calls that enable or disable provide-help for a smart view. Both send
 * the smart view id, user token and shared secret as query parameters, and a null id is left out
 * of the URL.
 */
package app.api

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.responses.ProvideHelpResponse
import retrofit2.Call
import retrofit2.http.PUT
import retrofit2.http.Query

interface ProvideHelpApi {

    @PUT("/mobile/provideHelp/enable/smartView")
    fun enableSmartViewProvideHelp(@Query("smartViewId") id: Long?, @Query("mobileUserToken") token: String, @Query("mobileSharedSecret") sharedSecret: String): Call<ApiResult<ProvideHelpResponse>>

    @PUT("/mobile/provideHelp/disable/smartView")
    fun disableSmartViewProvideHelp(@Query("smartViewId") id: Long?, @Query("mobileUserToken") token: String, @Query("mobileSharedSecret") sharedSecret: String): Call<ApiResult<ProvideHelpResponse>>

}
