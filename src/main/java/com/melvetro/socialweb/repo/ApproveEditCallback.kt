package com.melvetro.socialweb.repo

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import app.util.InstanceFactory
import hi.b_2
import hi.d_2
import hi.r_2

class ApproveEditCallback(
    private val eventClass: Class<out CacheResponseEvent>,
    private val caseHandlingRepo: CurrentConversationRepo,
    private val caseId: Long
) : d_2<ApiResult<Boolean>> {

    override fun onFailure(call: b_2<ApiResult<Boolean>>, throwable: Throwable) {
        caseHandlingRepo.handleFailure(throwable, eventClass, 0)
    }

    override fun onResponse(call: b_2<ApiResult<Boolean>>, response: r_2<ApiResult<Boolean>>) {
        val result = response.a()
        when {
            // A success with null data skips handleAcknowledgeApproveEdit but still posts the
            // event.
            result?.success() == true -> {
                result.data?.also {
                    caseHandlingRepo.handleAcknowledgeApproveEdit(caseId, it)
                }
                // The repo is updated before this post. A null from create means no event is sent.
                InstanceFactory.instance.create(eventClass)?.also {
                    caseHandlingRepo.bus.post(it)
                }
            }
            else -> {
                // This also covers a null result, which is reported with no throwable.
                caseHandlingRepo.handleFailure(null, eventClass, 0)
            }
        }
    }
}
