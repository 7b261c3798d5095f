package com.melvetro.socialweb.repo

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.CaseHandleInfo
import app.util.InstanceFactory
import hi.b_2
import hi.d_2
import hi.r_2

class ResponseRejectionCallback(
    private val eventClass: Class<out CacheResponseEvent>,
    private val repo: CurrentConversationRepo,
    private val caseId: Long
) : d_2<ApiResult<CaseHandleInfo>> {

    /**
     * Transport failures carry the throwable, while unsuccessful results below pass null instead.
     */
    override fun onFailure(call: b_2<ApiResult<CaseHandleInfo>>, throwable: Throwable) {
        repo.handleFailure(throwable, eventClass, 0)
    }

    override fun onResponse(
        call: b_2<ApiResult<CaseHandleInfo>>,
        response: r_2<ApiResult<CaseHandleInfo>>
    ) {
        val result = response.a()
        when {
            result?.success() == true -> {
                // Null data skips handleConversationResponseRejection, but the event below is
                // still posted.
                result.data?.also {
                    repo.handleConversationResponseRejection(caseId, it)
                }
                // Nothing is posted if create returns null.
                InstanceFactory.instance.create(eventClass)?.also {
                    repo.bus.post(it)
                }
            }
            else -> {
                repo.handleFailure(null, eventClass, 0)
            }
        }
    }
}
