package com.melvetro.socialweb.repo

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.CaseHandleInfo
import app.util.InstanceFactory
import hi.b_2
import hi.d_2
import hi.r_2

class InternalNoteAddCallback(
    private val eventClass: Class<out CacheResponseEvent>,
    private val repo: CurrentConversationRepo,
    private val caseId: Long,
    private val noteId: String,
    private val timestamp: Long?
) : d_2<ApiResult<CaseHandleInfo>> {

    override fun onFailure(call: b_2<ApiResult<CaseHandleInfo>>, throwable: Throwable) {
        repo.handleFailure(throwable, eventClass, 0)
    }

    override fun onResponse(call: b_2<ApiResult<CaseHandleInfo>>, response: r_2<ApiResult<CaseHandleInfo>>) {
        val data = response.a()
        // A null result also takes this branch.
        if (data?.success() != true) {
            // This passes response.b() as the third argument, where the other failure paths in
            // these callbacks pass 0 or 1.
            repo.handleFailure(null, eventClass, response.b())
        } else {
            // Null data skips storing the note, but the event below is still posted.
            data.data?.let {
                repo.handleInternalNoteAdd(caseId, it, noteId, timestamp)
            }
            InstanceFactory.instance.create(eventClass)?.also {
                repo.bus.post(it)
            }
        }
    }
}
