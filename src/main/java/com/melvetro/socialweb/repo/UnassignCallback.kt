/*
 * Routes the outcome of an unassign call into CurrentConversationRepo without a caseId, so
 * handleConversationUnassign receives only the CaseHandleInfo payload. A success is followed by
 * posting a new eventClass instance on the repo's bus. A transport error or an unsuccessful
 * response goes to handleFailure with code 0.
 */
package com.melvetro.socialweb.repo

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.CaseHandleInfo
import app.util.InstanceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnassignCallback(
    private val eventClass: Class<out CacheResponseEvent>,
    private val caseHandlingRepo: CurrentConversationRepo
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
                    caseHandlingRepo.handleConversationUnassign(it)
                }
                // The post follows the repo update and is skipped only when the factory returns
                // null.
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
