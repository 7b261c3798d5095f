/*
 * Retrofit interface that fetches the work queue list from the analytics server, authenticated by
 * the analytics access token under the query name the auth interface defines.
 */
package com.melvetro.socialwebanalytics.rest;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.serialization.mobile.workqueue.WorkQueue;

import retrofit2.Call;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LSWAnalyticsRepoLoadService {
    @GET("/api/public/workqueue")
    Call<ApiResult<List<WorkQueue>>> getWorkqueues(
            @Query(LSWAnalyticsAuthService.ANALYTICS_ACCESS_TOKEN_PARM) String analyticsAccessToken);
}
