/*
 * Carries a favorite toggle's outcome, either a Retrofit response holding
 * ApiResult<FavoriteResponse> or a throwable. onFavoriteResponse reads its enabled flag.
 */
package com.melvetro.socialweb.favorite

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.favorites.FavoriteResponse

import retrofit2.Response

class FavoriteResponseEvent : AbstractResponseEvent<FavoriteResponse> {
    constructor(response: Response<ApiResult<FavoriteResponse>>?) : super(response)

    constructor(throwable: Throwable?) : super(throwable)
}
