/*
 * Wraps a heartbeat call's outcome carrying session info as a response event, built either from a
 * Retrofit response or from a thrown error.
 */
package com.melvetro.socialweb.session

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.session.SessionInfo
import retrofit2.Response

class HeartbeatResponseEvent : AbstractResponseEvent<SessionInfo> {
    internal constructor(response: Response<ApiResult<SessionInfo>>) : super(response)

    internal constructor(throwable: Throwable) : super(throwable)
}
