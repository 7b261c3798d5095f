/*
 * Fetches the current agent state, converts its loosely typed payload into Payload for the
 * repository, and reports the outcome on the Otto bus. The repository and the bus are injected
 * from the application component while the object is built, so appContext must be the
 * LSWApplication itself or the cast throws.
 */
package actions

import android.content.Context
import app.util.CacheEventPoster
import app.util.InstanceFactory
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.agentState.pojo.Payload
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
 * Gets the user's current agent state and applies its payload to the repository, then posts an
 * eventCls instance; a failure posts one carrying the error.
 */
class ReachDataSource(
    private val appContext: Context,
    private val eventCls: Class<out CacheResponseEvent>
) : RequestAction {

    @Inject lateinit var repo: AgentStateRepository
    @Inject lateinit var bus: Bus

    init {
        (appContext as LSWApplication).appComponent?.injectReachDataSource(this)
    }

    /**
     * If the team's state list is missing, its fetch is only started here and not awaited; it
     * posts AgentStateRefreshEvent by itself when it completes.
     */
    override fun makeRequest() {
        // The available state's id and the names of pushed states are looked up in the list.
        if (repo.agentStateItems == null) TagDataSource(appContext, AgentStateRepository.AgentStateRefreshEvent::class.java).makeRequest()
        // When the repository has no service, no call is made and no event is posted.
        repo.service?.getAgentState(SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
            ?.enqueue(object : Callback<ApiResult<Any>> {
                override fun onFailure(call: Call<ApiResult<Any>>, t: Throwable) {
                    // No HTTP response exists on this path, so 0 is passed as the status code.
                    CacheEventPoster.postError(bus, eventCls, "Getting agent state failed", t, 0)
                }

                override fun onResponse(call: Call<ApiResult<Any>>, response: Response<ApiResult<Any>>) {
                    val body = response.body()
                    // Retrofit leaves the body null for a non-2xx reply; that, or any result other
                    // than "success", becomes an error carrying the status code.
                    if (body == null || body.result != "success") {
                        CacheEventPoster.postError(bus, eventCls, "Getting agent state failed", null, response.code())
                        return
                    }
                    val mapper = ObjectMapper()
                    // Unknown payload keys are skipped, and an empty string where an object is
                    // expected becomes null, so convertValue does not fail on either.
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
                    repo.applyPayload(mapper.convertValue(body.payload, Payload::class.java))
                    // When InstanceFactory returns null, nothing is posted.
                    InstanceFactory.create(eventCls)?.let { bus.post(it) }
                }
            })
    }
}
