/*
 * Keeps response templates in memory, replaced wholesale from the server by requestTemplates and
 * queried locally. Each fetch either swaps in the returned list and posts a
 * ResponseTemplatesRepoUpdateEvent, or posts an instance of the caller's event class with the
 * error attached. The query methods split templates into user and non-user ones by whether the
 * user id is set and non-zero. They can also narrow the result with StringUtils2.matchesPattern on
 * a template's name or text.
 */
package com.melvetro.socialweb.repo

import android.util.Log
import app.api.ResponseTemplatesService
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.serialization.mobile.ResponseTemplateArticleHandle
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.InstanceFactory
import app.util.StringUtils2
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject

private const val COMMUNITY_ID = "XXXCHANGEMEINPRODUCTIONXXX"

class ResponseTemplatesRepo @Inject constructor(
    appContextProvider: ContextProvider,
    sessionManager: SessionManager,
    bus: Bus,
    cacheManager: CacheManager
) : BaseRepo<ResponseTemplatesService>(
    appContextProvider, sessionManager, bus,
    cacheManager, ResponseTemplatesService::class.java
) {
    /**
     * Keyed by template id, so when two templates share an id only the later one is kept.
     */
    private val templates: MutableMap<Long, ResponseTemplateArticleHandle> = HashMap()

    override fun load(cacheInfo: CacheInfo?) {
        // this state only exists in memory
    }

    override fun reset() {
        super.reset()
        templates.clear()
    }

    fun replaceTemplates(newTemplates: List<ResponseTemplateArticleHandle>) {
        // Cleared first so templates absent from the new list disappear; an empty list leaves the
        // map empty.
        templates.clear()
        for (template in newTemplates) {
            templates[template.id] = template
        }
    }

    private fun filterTemplates(
        srcTemplates: List<ResponseTemplateArticleHandle>,
        query: String
    ): List<ResponseTemplateArticleHandle> {
        val filteredTemplates: MutableList<ResponseTemplateArticleHandle> = ArrayList()
        for (handle in srcTemplates) {
            if (matchesQuery(handle, query)) {
                filteredTemplates.add(handle)
            }
        }
        return filteredTemplates
    }

    /**
     * A template matches when either its name or its text matches the query.
     */
    private fun matchesQuery(handle: ResponseTemplateArticleHandle, query: String): Boolean =
        StringUtils2.matchesPattern(handle.getName(), query) || StringUtils2.matchesPattern(handle.getText(), query)

    // user and non-user templates are told apart by their user id
    fun userTemplates(query: String?): List<ResponseTemplateArticleHandle> =
        templates.values.filter { handle -> hasUserId(handle) }
            .let { if (!query.isNullOrEmpty()) filterTemplates(it, query) else it }

    /**
     * Same as userTemplates but for templates whose user id is null or 0; a null or empty query
     * returns them all unfiltered.
     */
    fun nonUserTemplates(query: String?): List<ResponseTemplateArticleHandle> =
        templates.values.filterNot { handle -> hasUserId(handle) }
            .let { if (!query.isNullOrEmpty()) filterTemplates(it, query) else it }

    /**
     * Ignores the user split; with no query it returns a new list of every template, in the map's
     * unspecified order.
     */
    fun searchTemplates(query: String?): List<ResponseTemplateArticleHandle> =
        if (!query.isNullOrEmpty()) {
            templates.values.filter { handle -> matchesQuery(handle, query) }
        } else {
            ArrayList(templates.values)
        }

    /**
     * Whether the template has a user id that is neither null nor zero
     */
    private fun hasUserId(articleHandle: ResponseTemplateArticleHandle): Boolean =
        articleHandle.getUserId()?.let {
            // Null gives false through the == true check, 0 gives false, and any other id, such as
            // 42, gives true.
            it != 0L
        } == true

    /**
     * Request templates from the server and update the [templates] collection
     *
     * Posts an instance of [cls] on the bus, carrying the error on failure
     *
     * @param cls the event class to be sent on the bus
     */
    fun requestTemplates(cls: Class<out CacheResponseEvent?>) {
        // When the session has no token adapter, service is null and the chain stops, so no
        // request is sent and nothing is posted.
        service
            ?.getTemplates(SharedPreferenceManager.getAuthTokenPref(appContext), COMMUNITY_ID)
            ?.enqueue(object : Callback<ApiResult<List<ResponseTemplateArticleHandle>>> {
                // Transport errors report code 0 because there is no HTTP response to take a code
                // from.
                override fun onFailure(call: Call<ApiResult<List<ResponseTemplateArticleHandle>>>, error: Throwable) =
                    handleFailure(error, cls, 0)

                override fun onResponse(
                    call: Call<ApiResult<List<ResponseTemplateArticleHandle>>>,
                    response: Response<ApiResult<List<ResponseTemplateArticleHandle>>>
                ) {
                    when {
                        // A reply counts only when it has a body and that body reports success; a
                        // missing body or a failed flag goes to handleFailure with the HTTP code.
                        response.body() != null && response.body()!!.success() -> {
                            replaceTemplates(response.body()!!.data)
                            // The cast requires cls to create a ResponseTemplatesRepoUpdateEvent,
                            // while the failure path accepts any CacheResponseEvent class.
                            bus.post(InstanceFactory.create(cls) as ResponseTemplatesRepoUpdateEvent)
                        }
                        else -> handleFailure(null, cls, response.code())
                    }
                }
            })

    }

    /**
     * Shared by transport failures (a throwable and code 0) and unsuccessful replies (no throwable
     * and the value of response.code()).
     */
    private fun handleFailure(
        t: Throwable?,
        responseEventCls: Class<out CacheResponseEvent?>,
        code: Int,
    ) {
        (InstanceFactory.create(responseEventCls) as CacheResponseEvent).apply {
            Log.e("LSW", "Error loading response templates repo")
            // Attaches the throwable and code before posting, so subscribers can tell a transport
            // error (code 0) from an HTTP one.
            setError(t, code)
            bus.post(this)
        }
    }

    class ResponseTemplatesRepoUpdateEvent : CacheResponseEvent()

}
