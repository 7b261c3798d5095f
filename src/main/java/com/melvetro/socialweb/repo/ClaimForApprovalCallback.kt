/*
 * Routes the outcome of a claim-for-approval call for one case into CurrentConversationRepo. On
 * success, caseId and the CaseHandleInfo go to handleConversationClaimedForApproval, and then a
 * new eventClass instance is posted on the repo's bus. A thrown error or an unsuccessful response
 * goes to handleFailure with code 0.
 */
package com.melvetro.socialweb.repo

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.CaseHandleInfo
import app.util.InstanceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClaimForApprovalCallback(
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
                result.data?.also {
                    caseHandlingRepo.handleConversationClaimedForApproval(caseId, it)
                }
                // If the factory returns null, nothing is posted, even though the repo may already
                // have been updated above.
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
