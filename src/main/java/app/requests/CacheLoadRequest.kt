/*
 * Asks the token-authenticated service for cache info, hands a successful payload to the injected
 * cache manager, and then announces the outcome on the event bus. The constructor starts injection
 * through the application's component, which fills bus and repo through the @Inject setters.
 * makeRequest sends nothing until repo is set. Success posts a fresh instance of eventCls, while
 * an unsuccessful body, a missing body or a transport failure goes through reportError.
 */
package app.requests

import android.content.Context
import app.util.CacheEventPoster
import app.util.InstanceFactory
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.CacheManager
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

class CacheLoadRequest(private val eventCls: Class<out CacheResponseEvent>, private val context: Context?) : RequestAction {

    var bus:Bus? = null
        private set

    var repo:CacheManager? = null
        private set

    init {
        // The context must be the LSWApplication instance; a null or any other context makes this
        // cast throw.
        val f = (context as LSWApplication).appComponent
        f?.injectSessionRepository(this)
    }

    override fun makeRequest() {
        val cacheInfo = repo?.getTokenAuthService()?.getCacheInfo(SharedPreferenceManager.getAuthTokenPref(context), "XXXCHANGEMEINPRODUCTIONXXX")

        cacheInfo?.enqueue(object : Callback<ApiResult<CacheInfo>> {
            override fun onResponse(call: Call<ApiResult<CacheInfo>>, response: Response<ApiResult<CacheInfo>>) {
                // A null body counts as failure, so it reports the HTTP status code.
                if (response.body()?.success() == true) {

                    response.body()?.data?.let {
                        repo?.loadCaches(it)
                    }
                    InstanceFactory.create(eventCls)?.let {
                        bus?.post(it)
                    }
                } else {
                    reportError(null, response.code())
                }
            }

            override fun onFailure(call: Call<ApiResult<CacheInfo>>, t: Throwable) {
                // Code 0 marks a failure that produced no HTTP response.
                reportError(t, 0)
            }
        })
    }


    fun reportError(t: Throwable?, code:Int){
        bus?.let {
            CacheEventPoster.postError(it, eventCls, "Error loading cache", t, code)
        }
    }

    @Inject
    fun setBus(c: Bus){
        bus = c
    }

    @Inject
    fun setRepo(c: CacheManager){
        repo = c
    }

}
