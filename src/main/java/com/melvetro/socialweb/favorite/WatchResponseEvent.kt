/*
 * Wraps a watch request's response or throwable. It uses the FavoriteResponse from the responses
 * package, not the one from the favorites package.
 */
package com.melvetro.socialweb.favorite

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.responses.FavoriteResponse

import retrofit2.Response

class WatchResponseEvent : AbstractResponseEvent<FavoriteResponse> {
    constructor(response: Response<ApiResult<FavoriteResponse>>?) : super(response)

    constructor(throwable: Throwable?) : super(throwable)
}
