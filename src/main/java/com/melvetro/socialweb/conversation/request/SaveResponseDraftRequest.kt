/*
 * Uploads a response draft with the stored auth token. When the server confirms it, the draft the
 * server returned is stored in ResponseDraftRepo, keyed by the local draft's displayNumber. Both
 * repos are lateinit fields set by the injection in init, so calling makeRequest while they are
 * unset throws UninitializedPropertyAccessException. No bus events are posted. A transport failure
 * is only logged, and a reply that is not OK is dropped without any notice.
 */
package com.melvetro.socialweb.conversation.request

import retrofit2.Callback
import android.content.Context
import android.util.Log
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.ResponseDraftRepo
import com.melvetro.socialweb.serialization.api.v2.response.ResponseDraft
import com.melvetro.socialweb.session.SharedPreferenceManager
import retrofit2.Call
import retrofit2.Response
import javax.inject.Inject

class SaveResponseDraftRequest(
        private val context: Context,
        private val responseDraft: ResponseDraft
) : RequestAction {
    @Inject lateinit var currentConversationRepo: CurrentConversationRepo
    @Inject lateinit var responseDraftRepo: ResponseDraftRepo

    /**
     * The context must be an LSWApplication, or the cast throws.
     */
    init {
        (context as LSWApplication).appComponent?.injectConversationPriorityRequest(this)
    }

    override fun makeRequest() {
        val service = currentConversationRepo.service

        if (service != null) {
            val apiCall = service.saveResponseDraft(
                    responseDraft,
                    SharedPreferenceManager.getAuthTokenPref(context),
                    "XXXCHANGEMEINPRODUCTIONXXX"
            )

            // When the service returns a null call, nothing is sent.
            apiCall?.enqueue(object : Callback<ApiResult<ResponseDraft>> {
                override fun onFailure(call: Call<ApiResult<ResponseDraft>>, t: Throwable) {
                    Log.e("LSW", "Error saving response draft")
                }

                override fun onResponse(call: Call<ApiResult<ResponseDraft>>, response: Response<ApiResult<ResponseDraft>>) {
                    // This check uses statusOk() rather than success().
                    if (response.body() != null && response.body()!!.statusOk()) {
                        // A displayNumber of 42 becomes the key 42L. The stored value is the
                        // server's payload, not the local responseDraft, and payload!! throws if
                        // an OK body has no payload.
                        responseDraftRepo.addResponseDraft(responseDraft.displayNumber.toLong(), response.body()!!.payload!!)
                    }
                }
            })
        }
    }
}
