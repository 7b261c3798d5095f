/*
 * Routes the outcome of a claim call for one case into CurrentConversationRepo. On success, caseId
 * and the CaseHandleInfo go to handleConversationClaimed, and then a new eventClass instance is
 * posted on the repo's bus. Failures go to handleFailure, with code 0 for a thrown error.
 */
package com.melvetro.socialweb.repo

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.CaseHandleInfo
import app.util.InstanceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClaimCallback(
    private val eventClass: Class<out CacheResponseEvent>,
    private val caseHandlingRepo: CurrentConversationRepo,
    private val caseId: Long
) : Callback<ApiResult<CaseHandleInfo>> {

    override fun onFailure(call: Call<ApiResult<CaseHandleInfo>>, throwable: Throwable) {
        caseHandlingRepo.handleFailure(throwable, eventClass, 0)
    }

    override fun onResponse(call: Call<ApiResult<CaseHandleInfo>>, response: Response<ApiResult<CaseHandleInfo>>) {
        val result = response.body()
        when {
            result?.success() == true -> {
                result.data?.also {
                    caseHandlingRepo.handleConversationClaimed(caseId, it)
                }
                InstanceFactory.instance.create(eventClass)?.also {
                    caseHandlingRepo.bus.post(it)
                }
            }
            else -> {
                // An unsuccessful or bodiless response passes 1 as the third argument, whereas
                // onFailure passes 0, so the two claim failure paths reach handleFailure with
                // different values.
                caseHandlingRepo.handleFailure(
                    null,
                    eventClass,
                    1
                )
            }
        }
    }
}
