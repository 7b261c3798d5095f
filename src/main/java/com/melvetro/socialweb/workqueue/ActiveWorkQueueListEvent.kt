/*
 * Holds the result of a request for a list of work queues, built either from the thrown error or
 * from the Retrofit response, both passed to the base class.
 */
package com.melvetro.socialweb.workqueue

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.workqueue.WorkQueue
import retrofit2.Response

class ActiveWorkQueueListEvent : AbstractResponseEvent<List<WorkQueue>> {
    constructor(errorThrowable: Throwable) : super(errorThrowable)

    constructor(response: Response<ApiResult<List<WorkQueue>>>) : super(response)
}
