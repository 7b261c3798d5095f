/*
 * Holds the result of loading a list of work queues, built from an error or a Retrofit response,
 * plus an isAlreadyLoaded flag that starts false.
 */
package com.melvetro.socialweb.workqueue

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.workqueue.WorkQueue
import retrofit2.Response

class LoadWorkQueueListEvent : AbstractResponseEvent<List<WorkQueue>> {
    var isAlreadyLoaded = false;

    constructor(errorThrowable: Throwable) : super(errorThrowable)

    constructor(response: Response<ApiResult<List<WorkQueue>>>) : super(response)
}
