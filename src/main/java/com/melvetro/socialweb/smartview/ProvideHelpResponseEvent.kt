/*
 * Carries the outcome of a provide-help request: either a Retrofit response wrapping a
 * ProvideHelpResponse, or the throwable that ended the call.
 */
package com.melvetro.socialweb.smartview

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.responses.ProvideHelpResponse
import retrofit2.Response

class ProvideHelpResponseEvent : AbstractResponseEvent<ProvideHelpResponse> {
    constructor(response: Response<ApiResult<ProvideHelpResponse>>?) : super(response)
    constructor(t: Throwable?) : super(t)
}
