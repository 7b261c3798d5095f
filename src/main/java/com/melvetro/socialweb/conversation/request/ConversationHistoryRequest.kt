/*
 * Fetches a conversation's history through the repo's service, stores a successful result in the
 * repo and announces it by posting a fresh eventClass instance on the Otto bus, or posts an error
 * event instead. The repo and bus are injected in the constructor, so makeRequest relies on that
 * injection having run. Every callback path, whether success, a server-side error or a transport
 * failure, ends with notifyListener from ListenerRequestAction.
 */
package com.melvetro.socialweb.conversation.request

import com.melvetro.socialweb.serialization.api.v2.history.History
import android.content.Context
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import app.util.CacheEventPoster
import app.util.InstanceFactory
import app.util.ListenerRequestAction

class ConversationHistoryRequest(private val conversationId: Long, private val eventClass: Class<out CacheResponseEvent>, private val appContext: Context) : ListenerRequestAction() {
  @JvmField
  @Inject
  var conversationRepo: CurrentConversationRepo? = null
  @JvmField
  @Inject
  var bus: Bus? = null

  /**
   * The context must be the LSWApplication instance or the cast throws; if appComponent is null
   * nothing is injected and both fields stay null.
   */
  init {
    (appContext as LSWApplication).appComponent?.injectConversationRequestBase(this)
  }

  /**
   * Hands the status i to CacheEventPoster with a fixed message; nothing is posted when bus was
   * never injected.
   */
  fun reportError(e: Throwable?, i: Int) {
    bus?.apply { CacheEventPoster.postError(this, eventClass, "Error loading conversation history", e, i) }
  }

  /**
   * The call is enqueued and the method returns at once; if the repo or its service is null no
   * call is made and the listener is never notified.
   */
  override fun makeRequest() {
    conversationRepo?.service?.getHistory(conversationId, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")?.enqueue(object : Callback<ApiResult<List<History>>> {
      override fun onFailure(call: Call<ApiResult<List<History>>>, error: Throwable) {
        // No response exists here, so 0 goes where onResponse passes response.code().
        reportError(error, 0)
        notifyListener()
      }

      override fun onResponse(call: Call<ApiResult<List<History>>>, response: Response<ApiResult<List<History>>>) {
        // A null body or an ApiResult whose success() is false falls to the error branch with the
        // HTTP code, e.g. a 401 reply becomes reportError(null, 401).
        if (response.body() != null && (response.body() as ApiResult<*>).success()) {
          conversationRepo!!.updateConversationHistory(conversationId, (response.body() as ApiResult<*>).data as List<History>?)
          // The event is built from eventClass with no error set, telling subscribers to read the
          // updated history from the repo.
          InstanceFactory.create(eventClass)?.apply { bus!!.post(this) }
        } else {
          reportError(null, response.code())
        }
        notifyListener()
      }
    })
  }
}
