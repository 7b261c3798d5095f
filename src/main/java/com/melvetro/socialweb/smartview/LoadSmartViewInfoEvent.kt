/*
 * Carries the outcome of a request for smart view info: either a Retrofit response wrapping a list
 * of SmartViewInfo, or the throwable that ended the call.
 */
package com.melvetro.socialweb.smartview

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.smartview.SmartViewInfo
import retrofit2.Response

class LoadSmartViewInfoEvent : AbstractResponseEvent<List<SmartViewInfo>> {
    var isAlreadyLoaded = false
    constructor(response: Response<ApiResult<List<SmartViewInfo>>>?) : super(response)
    constructor(t: Throwable?) : super(t)
}
