package com.melvetro.socialweb.session

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.session.SessionInfo
import hi.r_2

/**
 * Built either from a server response carrying SessionInfo or from a thrown error.
 */
class HeartbeatResponseEvent : AbstractResponseEvent<SessionInfo> {
    internal constructor(response: r_2<ApiResult<SessionInfo>>) : super(response)

    internal constructor(throwable: Throwable) : super(throwable)
}
