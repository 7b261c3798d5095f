/*
 * Carries the outcome of a smart view favorite request, either a response or a throwable.
 * onSmartViewFavoriteResponse reads isFavorite from its data.
 */
package com.melvetro.socialweb.favorite

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.favorites.SmartViewFavoriteResponse

import retrofit2.Response

class SmartViewFavoriteAndNeedsHelpResponse : AbstractResponseEvent<SmartViewFavoriteResponse> {
    constructor(response: Response<ApiResult<SmartViewFavoriteResponse>>?) : super(response)

    constructor(throwable: Throwable?) : super(throwable)
}
