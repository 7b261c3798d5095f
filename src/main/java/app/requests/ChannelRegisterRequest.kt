/*
 * Registers the stored notification channel with the session's auth service, sending the stored
 * auth token, and reports the outcome on the event bus. Construction injects bus and
 * sessionManager through the application's component. Until sessionManager is set no call is sent,
 * and until bus is set nothing is posted. On success it writes the server URL and channel
 * preferences before posting a new eventCls instance, so listeners run after that write. Any other
 * outcome posts an error event through reportError.
 */
package app.requests

import android.content.Context
import app.util.CacheEventPoster
import app.util.InstanceFactory
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

class ChannelRegisterRequest(private val eventCls: Class<out CacheResponseEvent>, private val context: Context?) : RequestAction {

    var bus:Bus? = null
        private set
    private var sessionManager:SessionManager? = null

    init {
        // Throws unless context is the LSWApplication instance.
        val f = (context as LSWApplication).appComponent
        f?.injectChannelClient(this)
    }

    override fun makeRequest() {

        val channelRegister = sessionManager?.authService?.registerChannel(0, SharedPreferenceManager.getNotificationChannelPref(context), 2, SharedPreferenceManager.getAuthTokenPref(context), "XXXCHANGEMEINPRODUCTIONXXX")

        channelRegister?.enqueue(object : Callback<ApiResult<Void>> {
            override fun onResponse(call: Call<ApiResult<Void>>, response: Response<ApiResult<Void>>) {
                if (response.body()?.success() == true) {
                    // set current urls and channel
                    SharedPreferenceManager.setPreviousServerUrlAndChannelPref(context)
                    InstanceFactory.create(eventCls)?.let {
                        bus?.post(it)
                    }
                } else {
                    // Also reached when the body is null; the HTTP status becomes the error code.
                    reportError(null, response.code())
                }
            }

            override fun onFailure(call: Call<ApiResult<Void>>, t: Throwable) {
                // 0 is the code when the call failed without any HTTP response.
                reportError(t, 0)
            }
        })
    }


    fun reportError(t: Throwable?, code:Int){
        bus?.let {
            CacheEventPoster.postError(it, eventCls, "Error registering UA channel with ic-backend", t, code)
        }
    }

    @Inject
    fun setBus(c: Bus){
        bus = c
    }

    @Inject
    fun setSessionManager(cc: SessionManager){
        sessionManager = cc
    }
}
