/*
 * Retrofit endpoint with no parameters that fetches the company's publishing status wrapped in
 * ApiResult.
 */
package com.melvetro.socialweb.reach;

import com.melvetro.socialweb.mobile.common.ApiResult;

import retrofit2.Call;

import retrofit2.http.GET;

public interface PublishingStatusService {
    @GET("/api/v1/company/publishing_disabled")
    public Call<ApiResult<PublishingStatus>> getPublishingStatus();
}
