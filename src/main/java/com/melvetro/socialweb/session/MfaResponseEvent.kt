/*
 * Response event for a call returning an MfaResponse, with mutable MFA flag, session id and error
 * fields that start at false, empty and null.
 */
package com.melvetro.socialweb.session

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import retrofit2.Response

class MfaResponseEvent(response: Response<ApiResult<MfaResponse>>? = null) :
    AbstractResponseEvent<MfaResponse>(response) {

    var mfaEnabled = false

    var throwable: Throwable? = null

    var sessionId: String = ""
}
