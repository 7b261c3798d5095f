/*
 * Routes the outcome of a response-rejection call for one case into CurrentConversationRepo. On
 * success, caseId and the CaseHandleInfo go to handleConversationResponseRejection, and then a new
 * eventClass instance is posted on the repo's bus. A thrown error or an unsuccessful response goes
 * to handleFailure with code 0.
 */
package com.melvetro.socialweb.repo

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.CaseHandleInfo
import app.util.InstanceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseRejectionCallback(
    private val eventClass: Class<out CacheResponseEvent>,
    private val repo: CurrentConversationRepo,
    private val caseId: Long
) : Callback<ApiResult<CaseHandleInfo>> {

    override fun onFailure(call: Call<ApiResult<CaseHandleInfo>>, throwable: Throwable) {
        repo.handleFailure(throwable, eventClass, 0)
    }

    override fun onResponse(
        call: Call<ApiResult<CaseHandleInfo>>,
        response: Response<ApiResult<CaseHandleInfo>>
    ) {
        val result = response.body()
        when {
            result?.success() == true -> {
                // When a success carries null data, only the event is posted.
                result.data?.also {
                    repo.handleConversationResponseRejection(caseId, it)
                }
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
