package com.melvetro.socialweb.session

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import retrofit2.Response

class LoginResponseEvent : AbstractResponseEvent<Any> {

    internal constructor(response: Response<ApiResult<Any>>) : super(response)

    internal constructor(throwable: Throwable) : super(throwable)

    /**
     * False when there is no response. Otherwise the HTTP code is compared against 429.
     */
    fun tooManyAttemptsError(): Boolean {
        return response != null && response.code() == HTTP_STATUS_TOO_MANY_ATTEMPTS
    }

    companion object {

        /**
         * 429 is the HTTP Too Many Requests status.
         */
        const val HTTP_STATUS_TOO_MANY_ATTEMPTS = 429
    }
}
