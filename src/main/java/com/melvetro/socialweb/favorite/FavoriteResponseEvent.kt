package com.melvetro.socialweb.favorite

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.favorites.FavoriteResponse

import network.Response2

/**
 * Bus event carrying the favorite-toggle response, or the throwable if the request failed.
 */
class FavoriteResponseEvent : AbstractResponseEvent<FavoriteResponse> {
    constructor(response: Response2<ApiResult<FavoriteResponse>>?) : super(response)

    constructor(throwable: Throwable?) : super(throwable)
}
