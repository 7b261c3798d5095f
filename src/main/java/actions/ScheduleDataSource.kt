/*
 * Asks the server to switch the user's agent state to stateId and reports the outcome on the Otto
 * bus through eventCls. Unlike the reading sources, it writes nothing to the repository, so the
 * posted event is the only sign of success.
 */
package actions

import android.content.Context
import app.util.CacheEventPoster
import app.util.InstanceFactory
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/**
 * Sets the user's agent state to the one of stateId, then posts an eventCls instance; a failure
 * posts one carrying the error.
 */
class ScheduleDataSource(
    private val stateId: String,
    private val appContext: Context,
    private val eventCls: Class<out CacheResponseEvent>
) : RequestAction {

    @Inject lateinit var repo: AgentStateRepository
    @Inject lateinit var bus: Bus

    init {
        (appContext as LSWApplication).appComponent?.injectScheduleDataSource(this)
    }

    override fun makeRequest() {
        // stateId goes to the service as given; when there is no service, no call is made and no
        // event is posted.
        repo.service?.setAgentState(stateId, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
            ?.enqueue(object : Callback<ApiResult<Void>> {
                override fun onFailure(call: Call<ApiResult<Void>>, t: Throwable) {
                    // 0 stands in the status slot because no HTTP response arrived.
                    CacheEventPoster.postError(bus, eventCls, "Setting agent state failed", t, 0)
                }

                override fun onResponse(call: Call<ApiResult<Void>>, response: Response<ApiResult<Void>>) {
                    val body = response.body()
                    // A non-2xx reply leaves the body null; that, or a body whose success() is
                    // false, posts an error with the status code.
                    if (body == null || !body.success()) {
                        CacheEventPoster.postError(bus, eventCls, "Setting agent state failed", null, response.code())
                        return
                    }
                    // Nothing is posted when InstanceFactory returns null.
                    InstanceFactory.create(eventCls)?.let { bus.post(it) }
                }
            })
    }
}
