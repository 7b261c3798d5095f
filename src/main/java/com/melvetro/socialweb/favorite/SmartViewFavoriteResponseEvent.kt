package com.melvetro.socialweb.favorite

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.favorites.FavoriteResponse

import network.Response2

/**
 * Smart-view favorite event that carries the plain favorites FavoriteResponse, or a throwable.
 */
class SmartViewFavoriteResponseEvent : AbstractResponseEvent<FavoriteResponse> {
    constructor(response: Response2<ApiResult<FavoriteResponse>>?) : super(response)

    constructor(throwable: Throwable?) : super(throwable)
}
