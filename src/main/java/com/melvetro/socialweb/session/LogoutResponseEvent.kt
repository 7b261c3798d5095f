/*
 * Response event for logout carrying a string result, built either from a Retrofit response or
 * from a failure throwable.
 */
package com.melvetro.socialweb.session

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import retrofit2.Response

class LogoutResponseEvent : AbstractResponseEvent<String> {
    internal constructor(response: Response<ApiResult<String>>) : super(response)

    internal constructor(throwable: Throwable) : super(throwable)
}
