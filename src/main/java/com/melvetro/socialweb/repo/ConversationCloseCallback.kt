/*
 * Routes the outcome of a close call for one case into CurrentConversationRepo and restarts handle
 * timing through the repo's handleTimeRepo. On success, caseId, the optional nodeId and note, and
 * the CaseHandleInfo go to handleConversationClosed, followed by posting a new eventClass instance
 * on the repo's bus. Otherwise handleFailure receives code 0.
 */
package com.melvetro.socialweb.repo

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.CaseHandleInfo
import app.util.InstanceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConversationCloseCallback(
    private val showHandleTime: Boolean,
    private val caseHandlingRepo: CurrentConversationRepo,
    private val eventClass: Class<out CacheResponseEvent>,
    private val caseId: Long,
    private val nodeId: Long?,
    private val note: String?
) : Callback<ApiResult<CaseHandleInfo>> {

    override fun onFailure(call: Call<ApiResult<CaseHandleInfo>>, throwable: Throwable) {
        // On a transport error, timing restarts regardless of showHandleTime, and it does so
        // before handleFailure runs.
        caseHandlingRepo.handleTimeRepo.startHandleTiming()
        caseHandlingRepo.handleFailure(throwable, eventClass, 0)
    }

    override fun onResponse(
        call: Call<ApiResult<CaseHandleInfo>>,
        response: Response<ApiResult<CaseHandleInfo>>
    ) {
        // When a response arrives, timing restarts only if showHandleTime is set, and it happens
        // before the success check, so it applies to both branches.
        if (showHandleTime) {
            caseHandlingRepo.handleTimeRepo.startHandleTiming()
        }
        val result = response.body()
        if (result?.success() != true) {
            caseHandlingRepo.handleFailure(null, eventClass, 0)
        } else {
            result?.data?.let {
                caseHandlingRepo.handleConversationClosed(caseId, nodeId, note, it)
            }
            InstanceFactory.instance.create(eventClass)?.also {
                caseHandlingRepo.bus.post(it)
            }
        }
    }
}
