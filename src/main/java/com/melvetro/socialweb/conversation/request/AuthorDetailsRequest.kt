/*
 * Loads the persons linked to an author, keeps the first one as AuthorRepo's current person and
 * then signals completion on the Otto bus. Construction injects the repo and bus through the
 * LSWApplication component. makeRequest enqueues the Retrofit call, and its callback either stores
 * the person and posts a new eventCls instance or reports the error through notifyError with the
 * HTTP status, or 0 for a transport failure.
 */
package com.melvetro.socialweb.conversation.request

import android.content.Context
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.CacheEventPoster
import app.util.InstanceFactory
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.AuthorRepo
import com.melvetro.socialweb.serialization.api.v2.person.Person
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import javax.inject.Inject

class AuthorDetailsRequest(private val authorUuid: String,
                           private val eventCls: Class<out CacheResponseEvent>,
                           private val appContext: Context) : RequestAction {

    /**
     * These are declared before the init block, so their null initializers run first and the
     * injection in init is what finally sets them.
     */
    @Inject @JvmField var authorRepo: AuthorRepo? = null
    @Inject @JvmField var bus: Bus? = null

    init {
        (appContext as LSWApplication).appComponent?.injectAuthorDetailsRequest(this)
    }

    /**
     * An error event goes out only when a bus is present; otherwise the failure is silently
     * dropped.
     */
    fun notifyError(e: Throwable?, responseCode: Int) {
        bus?.let { bus ->
            CacheEventPoster.postError(
                    bus, eventCls, "Error loading author details.", e, responseCode)
        }
    }

    override fun makeRequest() {
        // With no repo or no service, the request does nothing and posts no event.
        val api = authorRepo?.service

        api?.getAuthorPersons(
                authorUuid,
                true,
                SharedPreferenceManager.getAuthTokenPref(appContext),
                "XXXCHANGEMEINPRODUCTIONXXX")?.enqueue(object : Callback<ApiResult<List<Person>>> {

            override fun onFailure(call: Call<ApiResult<List<Person>>>, error: Throwable) {
                notifyError(error, 0)
            }

            override fun onResponse(call: Call<ApiResult<List<Person>>>, response: Response<ApiResult<List<Person>>>) {
                val result = response.body()
                // Both a null body and success() being false end here, before the repo is touched,
                // so the previously stored person stays in place.
                if (result == null || !result.success()) {
                    notifyError(null, response.code())
                } else {

                    // The cast is unchecked. An element that is not a Person fails only when
                    // the first element is passed to setPerson, and null data or an empty list
                    // sets a null person.
                    @Suppress("UNCHECKED_CAST")
                    val persons = result.data as List<Person>?
                    authorRepo!!.person = persons?.firstOrNull()

                    // The event is created from eventCls; a null instance means the success is not
                    // announced even though the person has already been stored.
                    val responseEvent = InstanceFactory.create(eventCls)

                    responseEvent?.let {
                        bus!!.post(it)
                    }
                }
            }
        })
    }
}
