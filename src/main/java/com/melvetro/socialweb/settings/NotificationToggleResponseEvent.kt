/*
 * Carries the result of a notification toggle call, built from either a thrown error or a Retrofit
 * response, for NotificationListFragment.toggleResponse.
 */
package com.melvetro.socialweb.settings

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.notifications.NotificationEntry
import retrofit2.Response

class NotificationToggleResponseEvent<T : NotificationEntry> : AbstractResponseEvent<T> {

    constructor(throwable: Throwable) : super(throwable)

    constructor(response: Response<ApiResult<T>>) : super(response)

}
