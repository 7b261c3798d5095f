/*
 * Routes the outcome of an approve-edit call for one case into CurrentConversationRepo. On
 * success, caseId and the Boolean payload go to handleAcknowledgeApproveEdit, and then a new
 * eventClass instance is posted on the repo's bus. Any other outcome goes to handleFailure with
 * code 0.
 */
package com.melvetro.socialweb.repo

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import app.util.InstanceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApproveEditCallback(
    private val eventClass: Class<out CacheResponseEvent>,
    private val caseHandlingRepo: CurrentConversationRepo,
    private val caseId: Long
) : Callback<ApiResult<Boolean>> {

    override fun onFailure(call: Call<ApiResult<Boolean>>, throwable: Throwable) {
        caseHandlingRepo.handleFailure(throwable, eventClass, 0)
    }

    override fun onResponse(call: Call<ApiResult<Boolean>>, response: Response<ApiResult<Boolean>>) {
        val result = response.body()
        when {
            result?.success() == true -> {
                result.data?.also {
                    caseHandlingRepo.handleAcknowledgeApproveEdit(caseId, it)
                }
                // The event is posted even when data was null, and only if the factory returns a
                // non-null instance.
                InstanceFactory.instance.create(eventClass)?.also {
                    caseHandlingRepo.bus.post(it)
                }
            }
            else -> {
                // This branch covers a null body, which Retrofit gives for non-2xx HTTP codes, as
                // well as a false success().
                caseHandlingRepo.handleFailure(null, eventClass, 0)
            }
        }
    }
}
