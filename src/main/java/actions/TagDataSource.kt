/*
 * Loads the team's agent state list into the repository and reports completion on the Otto bus.
 * ReachDataSource starts it, with AgentStateRefreshEvent as the event, whenever the repository
 * holds no list yet.
 */
package actions

import android.content.Context
import app.util.CacheEventPoster
import app.util.InstanceFactory
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.agentState.pojo.AgentStateListItem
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
 * Gets the agent states of the user's team and stores them in the repository, then posts an
 * eventCls instance; a failure posts one carrying the error.
 */
class TagDataSource(
    private val appContext: Context,
    private val eventCls: Class<out CacheResponseEvent>
) : RequestAction {

    @Inject lateinit var repo: AgentStateRepository
    @Inject lateinit var bus: Bus

    init {
        (appContext as LSWApplication).appComponent?.injectTagDataSource(this)
    }

    override fun makeRequest() {
        // When there is no service, no request is made and no event is posted, so the cached list
        // stays as it was.
        repo.service?.getAgentStateList(true, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
            ?.enqueue(object : Callback<ApiResult<List<AgentStateListItem>>> {
                override fun onFailure(call: Call<ApiResult<List<AgentStateListItem>>>, t: Throwable) {
                    // Status 0 marks a failure that has no HTTP response, such as a network error.
                    CacheEventPoster.postError(bus, eventCls, "Getting agent state list failed", t, 0)
                }

                override fun onResponse(call: Call<ApiResult<List<AgentStateListItem>>>,
                                        response: Response<ApiResult<List<AgentStateListItem>>>) {
                    val body = response.body()
                    // Retrofit gives a null body for a non-2xx reply; that, or a false success(),
                    // posts an error and leaves the cached list untouched.
                    if (body == null || !body.success()) {
                        CacheEventPoster.postError(bus, eventCls, "Getting agent state list failed", null, response.code())
                        return
                    }
                    // The list is replaced, not merged; if data is null the field becomes null
                    // again, and the next ReachDataSource request starts this fetch anew.
                    repo.agentStateItems = body.data
                    InstanceFactory.create(eventCls)?.let { bus.post(it) }
                }
            })
    }
}
