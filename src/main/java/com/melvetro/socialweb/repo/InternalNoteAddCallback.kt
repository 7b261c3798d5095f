/*
 * Routes the outcome of an add-internal-note call for one case into CurrentConversationRepo. On
 * success, caseId, the CaseHandleInfo and the optional noteId and timestamp go to
 * handleInternalNoteAdd, and then a new eventClass instance is posted on the repo's bus. A
 * transport error goes to handleFailure with code 0.
 */
package com.melvetro.socialweb.repo

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.CaseHandleInfo
import app.util.InstanceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InternalNoteAddCallback(
    private val eventClass: Class<out CacheResponseEvent>,
    private val repo: CurrentConversationRepo,
    private val caseId: Long,
    private val noteId: String?,
    private val timestamp: Long?
) : Callback<ApiResult<CaseHandleInfo>> {

    override fun onFailure(call: Call<ApiResult<CaseHandleInfo>>, throwable: Throwable) {
        repo.handleFailure(throwable, eventClass, 0)
    }

    override fun onResponse(call: Call<ApiResult<CaseHandleInfo>>, response: Response<ApiResult<CaseHandleInfo>>) {
        val data = response.body()
        // A null body also lands here. For example, a 500 reply has no body and passes 500 on,
        // while a 200 reply whose success() is false passes 200.
        if (data?.success() != true) {
            // This passes response.code() as the third argument, where the other failure paths in
            // these callbacks pass 0 or 1.
            repo.handleFailure(null, eventClass, response.code())
        } else {
            data.data?.let {
                repo.handleInternalNoteAdd(caseId, it, noteId, timestamp)
            }
            InstanceFactory.instance.create(eventClass)?.also {
                repo.bus.post(it)
            }
        }
    }
}
