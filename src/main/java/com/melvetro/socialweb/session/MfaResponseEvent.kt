package com.melvetro.socialweb.session

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import http.Response2

/**
 * The response may be null, so an event can be created without any call result.
 */
class MfaResponseEvent(response: Response2<ApiResult<MfaResponse>>? = null) :
    AbstractResponseEvent<MfaResponse>(response) {

    var mfaEnabled = false

    var throwable: Throwable? = null

    var sessionId: String = ""
}
