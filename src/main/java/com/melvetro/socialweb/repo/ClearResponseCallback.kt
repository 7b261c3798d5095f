/*
 * Routes the outcome of a clear-response call for one case into CurrentConversationRepo, with the
 * payload typed as NeedsAttentionActionInfo rather than CaseHandleInfo. On success, caseId and the
 * payload go to handleClearResponseFailed, and a new eventClass instance is posted on the repo's
 * bus. Errors and unsuccessful responses go to handleFailure with code 0.
 */
package com.melvetro.socialweb.repo

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.NeedsAttentionActionInfo
import app.util.InstanceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClearResponseCallback(
    private val eventClass: Class<out CacheResponseEvent>,
    private val repo: CurrentConversationRepo,
    private val caseId: Long
) : Callback<ApiResult<NeedsAttentionActionInfo>> {

    override fun onFailure(call: Call<ApiResult<NeedsAttentionActionInfo>>, throwable: Throwable) {
        repo.handleFailure(throwable, eventClass, 0)
    }

    override fun onResponse(
        call: Call<ApiResult<NeedsAttentionActionInfo>>,
        response: Response<ApiResult<NeedsAttentionActionInfo>>
    ) {
        val result = response.body()
        when {
            result?.success() == true -> {
                result.data?.also {
                    // This repo method is called only when success() is true and data is non-null.
                    repo.handleClearResponseFailed(caseId, it)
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
