/*
 * Routes the outcome of an assignment call into CurrentConversationRepo. A successful
 * CaseHandleInfo payload goes to handleConversationAssignnment, and then a new eventClass instance
 * is posted on the repo's bus. A transport error or an unsuccessful response goes to handleFailure
 * with code 0. No caseId is held, so the repo receives only the payload.
 */
package com.melvetro.socialweb.repo

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.CaseHandleInfo
import app.util.InstanceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssignmentCallback(
    private val eventClass: Class<out CacheResponseEvent>,
    private val repo: CurrentConversationRepo
) : Callback<ApiResult<CaseHandleInfo>> {

    override fun onFailure(call: Call<ApiResult<CaseHandleInfo>>, throwable: Throwable) {
        repo.handleFailure(throwable, eventClass, 0)
    }

    override fun onResponse(call: Call<ApiResult<CaseHandleInfo>>, response: Response<ApiResult<CaseHandleInfo>>) {
        val result = response.body()
        when {
            result?.success() == true -> {
                result.data?.also {
                    repo.handleConversationAssignnment(it)
                }
                InstanceFactory.instance.create(eventClass)?.also {
                    repo.bus.post(it)
                }
            }
            else -> {
                // This branch is reached on a null body as well as on a false success(), and there
                // is no throwable to pass.
                repo.handleFailure(null, eventClass, 0)
            }
        }
    }
}
