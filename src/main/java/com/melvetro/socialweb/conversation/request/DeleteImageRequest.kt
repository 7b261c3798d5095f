/*
 * Asks the server to delete one response image and reports the outcome as an event of eventCls on
 * the Otto bus. The repo and bus are injected in init through the application component.
 * makeRequest enqueues the delete call. A reply whose result reads as "success" posts a new
 * eventCls instance, and any other reply or a transport failure posts an error through
 * CacheEventPoster.
 */
package com.melvetro.socialweb.conversation.request

import android.content.Context
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.ConversationRepo
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import app.util.StringUtils2
import app.util.CacheEventPoster
import app.util.InstanceFactory

/**
 * imageId is nullable and is passed to the service unchanged.
 */
class DeleteImageRequest(private val eventCls: Class<out CacheResponseEvent>, private val imageId: Long?, private val appContext: Context): RequestAction {

    @Inject
    protected lateinit var repo: ConversationRepo
    @Inject
    protected lateinit var bus: Bus


    init {
        val appComponent = (appContext as LSWApplication).appComponent
        appComponent?.injectConversationAssignRequest(this)
    }

    fun handleFailure(e: Throwable?, i: Int){
        CacheEventPoster.postError(bus, eventCls, "Error deleting image from response", e, i)
    }

    override fun makeRequest(){
        // The auth token is read from preferences at call time, so it is the token current when
        // the request starts.
        repo.service?.deleteResponseImage(imageId, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")?.enqueue(object : Callback<ApiResult<Any>> {
            override fun onResponse(call: Call<ApiResult<Any>>, response: Response<ApiResult<Any>>){
                // A missing body or result gives null here, which then fails the match below.
                val result = response.body()?.result?.toString();
                // Only a result whose string form equals "success", ignoring case, counts as
                // success. Anything else is reported with the code from response.code().
                if(StringUtils2.matches("success",result,true)){
                    val event = InstanceFactory.create(eventCls)
                    if (event != null) {
                        bus.post(event)
                    }
                } else {
                    handleFailure(null, response.code())
                }
            }
            override fun onFailure(call: Call<ApiResult<Any>>, error: Throwable){
                // A transport failure has no HTTP status, so 0 is reported.
                handleFailure(error, 0)
            }
        });
    }
}
