/*
 * Wraps either a Retrofit response of ApiResult<FavoriteResponse> from the favorites package or a
 * throwable in the shared response-event base.
 */
package com.melvetro.socialweb.favorite

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.favorites.FavoriteResponse

import retrofit2.Response

class SmartViewFavoriteResponseEvent : AbstractResponseEvent<FavoriteResponse> {
    constructor(response: Response<ApiResult<FavoriteResponse>>?) : super(response)

    constructor(throwable: Throwable?) : super(throwable)
}
