/*
 * Runs one conversation search and reports the outcome on an Otto bus. makeRequest sends the query
 * to the repository's service asynchronously. The callback then either posts a results event built
 * from eventClass or posts an error through reportError. Fields are filled by injection in init,
 * so makeRequest relies on that step having set conversationRepo.
 */
package app.search

import android.content.Context
import app.util.CacheEventPoster
import app.util.InstanceFactory
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/**
 * For successful responses, InstanceFactory must be able to instantiate eventClass, and the result
 * must be castable to ConversationSearchResultsEvent.
 */
class ConversationSearchRequest(private val query: String?,
                                private val eventClass: Class<out CacheResponseEvent?>,
                                private val appContext: Context) : RequestAction {
    @Inject
    @JvmField
    var conversationRepo: CurrentConversationRepo? = null

    @Inject
    @JvmField
    var bus: Bus? = null

    init {
        (appContext as LSWApplication).appComponent?.injectLoggingModule(this)
    }

    /**
     * Nothing is posted when bus was not injected.
     */
    fun reportError(e: Throwable?, code: Int) {
        bus?.let {
            CacheEventPoster.Companion.postError(it, eventClass, "Error loading search results.", e, code)
        }
    }

    override fun makeRequest() {
        // Passes the query with 30 and 0 as paging arguments, plus the stored auth token. The
        // query, conversationRepo and its service must all be non-null.
        conversationRepo!!.service!!.searchConversations(query!!, 30, 0, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")?.enqueue(object : Callback<ApiResult<List<Conversation>>> {
            override fun onFailure(call: Call<ApiResult<List<Conversation>>>, error: Throwable) {
                // Network failures carry code 0, since no HTTP status exists.
                reportError(error, 0)
            }

            override fun onResponse(call: Call<ApiResult<List<Conversation>>>, response: Response<ApiResult<List<Conversation>>>) {
                if (response.body() != null && response.body()!!.success()) {
                    val event: ConversationSearchResultsEvent = InstanceFactory.create(eventClass) as ConversationSearchResultsEvent
                    event.conversations = response.body()!!.data
                    bus?.post(event)
                } else {
                    // A missing body and an unsuccessful ApiResult both report the HTTP status
                    // code with no throwable, so a 200 whose body signals failure posts code 200.
                    reportError(null, response.code())
                }
            }
        })
    }
}
