package com.melvetro.socialweb.session

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import hi.r_2

/**
 * Built either from a server response carrying a String or from a thrown error.
 */
class LogoutResponseEvent : AbstractResponseEvent<String> {
    internal constructor(response: r_2<ApiResult<String>>) : super(response)

    internal constructor(throwable: Throwable) : super(throwable)
}
