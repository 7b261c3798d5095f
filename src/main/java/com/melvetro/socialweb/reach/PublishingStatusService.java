package com.melvetro.socialweb.reach;

import com.melvetro.socialweb.mobile.common.ApiResult;

import hi.b_2;

import ji.f_2;

/**
 * One read-only call to the path in the annotation; the payload is wrapped in ApiResult.
 */
public interface PublishingStatusService {
    @f_2("/api/v1/company/publishing_disabled")
    public b_2<ApiResult<PublishingStatus>> getPublishingStatus();
}
