/*
 * Routes the outcome of a cancel-approval call for one case into CurrentConversationRepo. On
 * success, caseId and the CaseHandleInfo payload go to handleCancelConversationApproval before a
 * new eventClass instance is posted on the repo's bus. Network errors and unsuccessful responses
 * both go to handleFailure with code 0; they differ only in whether a throwable is passed.
 */
package com.melvetro.socialweb.repo

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.CaseHandleInfo
import app.util.InstanceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CancelApprovalCallback(
    private val eventClass: Class<out CacheResponseEvent>,
    private val caseHandlingRepo: CurrentConversationRepo,
    private val caseId: Long
) : Callback<ApiResult<CaseHandleInfo>> {

    override fun onFailure(call: Call<ApiResult<CaseHandleInfo>>, throwable: Throwable) {
        caseHandlingRepo.handleFailure(throwable, eventClass, 0)
    }

    override fun onResponse(
        call: Call<ApiResult<CaseHandleInfo>>,
        response: Response<ApiResult<CaseHandleInfo>>
    ) {
        val result = response.body()
        when {
            result?.success() == true -> {
                // The repo update is skipped when a success carries no data, yet the event is
                // still posted.
                result.data?.also {
                    caseHandlingRepo.handleCancelConversationApproval(caseId, it)
                }
                InstanceFactory.instance.create(eventClass)?.also {
                    caseHandlingRepo.bus.post(it)
                }
            }
            else -> {
                caseHandlingRepo.handleFailure(null, eventClass, 0)
            }
        }
    }
}
