/*
 * Declares Retrofit endpoints for agent states: listing AgentStateListItem entries, optionally
 * filtered by the user's team, reading the current user's state, and setting it by state UUID.
 * Each call carries the mobile user token and shared secret as query parameters and returns an
 * unstarted Call whose body is an ApiResult.
 */
package app.api

import com.melvetro.socialweb.agentState.pojo.AgentStateListItem
import com.melvetro.socialweb.mobile.common.ApiResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AgentStateApi {

    @GET("/mobile/agentStateList")
    fun getAgentStateList(
        @Query("filterByUserTeam") filterByUserTeam: Boolean,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<List<AgentStateListItem>>>

    @GET("/mobile/user/agentState")
    fun getAgentState(
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<Any>>

    /**
     * Sets the state with a POST to the same path that getAgentState reads with GET. stateUUID is
     * a non-null String, so it is always sent, and the Void type argument means no typed payload
     * comes back.
     */
    @POST("/mobile/user/agentState")
    fun setAgentState(
        @Query("stateUUID") stateUUID: String,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<Void>>
}
