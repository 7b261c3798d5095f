/*
 * Retrofit interface declaring three calls to the server's agent-state endpoints: read the current
 * user's agent state, set it by a state UUID, and list the available states, optionally limited to
 * the user's team. Every call sends the mobile user token and shared secret as query parameters.
 * Each method only builds a Call, and nothing is sent until the caller executes or enqueues it.
 */
package com.melvetro.socialwebanalytics.rest;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialwebanalytics.agentState.pojo.AgentStateListItem;

import retrofit2.Call;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LSWAgentStateService {

    String MOBILE_USER_TOKEN_PARM = "mobileUserToken";
    String MOBILE_SHARED_SECRET_PARM = "mobileSharedSecret";
    String AGENT_STATE_UUID = "stateUUID";
    String FILTER_BY_USER_TEAM = "filterByUserTeam";

    /**
     * The payload is typed as Object, so the converter maps it to generic types rather than to a
     * model class.
     */
    @GET("/mobile/user/agentState")
    Call<ApiResult<Object>> getAgentState(@Query(MOBILE_USER_TOKEN_PARM) String mobileUserToken,
                                          @Query(MOBILE_SHARED_SECRET_PARM) String mobileSharedSecret);

    @POST("/mobile/user/agentState")
    Call<ApiResult<Void>> setAgentState(@Query(AGENT_STATE_UUID) String stateUUID,
                                        @Query(MOBILE_USER_TOKEN_PARM) String mobileUserToken,
                                        @Query(MOBILE_SHARED_SECRET_PARM) String mobileSharedSecret);

    @GET("/mobile/agentStateList")
    Call<ApiResult<List<AgentStateListItem>>> getAgentStateList(@Query(FILTER_BY_USER_TEAM) boolean filterByUserTeam,
                                                                @Query(MOBILE_USER_TOKEN_PARM) String mobileUserToken,
                                                                @Query(MOBILE_SHARED_SECRET_PARM) String mobileSharedSecret);

}
