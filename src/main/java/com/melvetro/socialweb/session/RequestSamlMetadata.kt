package com.melvetro.socialweb.session

import android.content.Context
import app.api.AssetService
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import okhttp3.ResponseBody
import app.util.CacheEventPoster
import app.util.InstanceFactory

/**
 * Requests the SAML metadata and posts a new instance of [eventCls] on the bus when the request succeeds.
 */
class RequestSamlMetadata(
    private val context: Context,
    private val sessionManager: SessionManager,
    private val bus: Bus,
    private val eventCls: Class<out CacheResponseEvent>?
) : RequestAction {

    /**
     * Posts at most one event per request: a fresh eventCls instance on success when eventCls
     * is set, or a cache response event on failure.
     */
    override fun makeRequest() {
        // If no service is returned, nothing is requested and no event is posted.
        sessionManager.getNonAuthServiceNoJackson(SharedPreferenceManager.getServerUrlPref(context))?.let { service: AssetService ->
            service.getSamlMetadata()?.enqueue(object : Callback<ResponseBody> {

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful()) {
                        // The downloaded body is not read here; success is signalled only by the
                        // new event instance.
                        eventCls?.let { bus.post(InstanceFactory.create(it)) }
                    } else {
                        // For an HTTP error, the status code becomes the throwable message and is
                        // also passed on as the response code.
                        handleFailure(Throwable("${response.code()}"), response.code())
                    }
                }

                override fun onFailure(call: Call<ResponseBody>?, throwable: Throwable?) {
                    handleFailure(throwable)
                }
            })
        }
    }

    /**
     * A transport failure keeps the default code 0, which keeps it apart from HTTP status errors.
     */
    private fun handleFailure(t: Throwable? = null, responseCode: Int = 0) {
        CacheEventPoster.postError(bus, eventCls, "Error getting embedded display", t, responseCode)
    }
}
