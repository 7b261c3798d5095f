/*
 * Fetches a conversation's message stream, hands a successful list to the repo via
 * updateConversationStream and posts a fresh eventClass instance on the Otto bus; any other
 * outcome posts an error event through CacheEventPoster. The repo and bus are injected in the
 * constructor. No listener is notified, so callers learn of completion only through the bus.
 */
package com.melvetro.socialweb.conversation.request

import android.content.Context
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import app.util.CacheEventPoster
import app.util.InstanceFactory

class ConversationStreamRequest(private val conversationId: Long, private val eventClass: Class<out CacheResponseEvent>, private val appContext: Context) : RequestAction {
  @JvmField
  @Inject
  var conversationRepo: CurrentConversationRepo? = null
  @JvmField
  @Inject
  var bus: Bus? = null

  /**
   * The context must be the LSWApplication instance or the cast throws; a null appComponent leaves
   * both fields null.
   */
  init {
    (appContext as LSWApplication).appComponent?.injectConversationReopenRequest(this)
  }

  /**
   * The status i goes into the error event with a fixed message; nothing is posted without a bus.
   */
  fun reportError(e: Throwable?, i: Int) {
    bus?.apply { CacheEventPoster.postError(this, eventClass, "Error loading conversation stream", e, i) }
  }

  override fun makeRequest() {
    conversationRepo?.service?.getConversationStream(conversationId, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")?.enqueue(object : Callback<ApiResult<List<Message>>> {
      override fun onFailure(call: Call<ApiResult<List<Message>>>, error: Throwable) {
        // A transport failure has no HTTP reply, so status 0 is reported.
        reportError(error, 0)
      }

      override fun onResponse(call: Call<ApiResult<List<Message>>>, response: Response<ApiResult<List<Message>>>) {
        // A null body or an unsuccessful result is reported with the reply's HTTP code, e.g.
        // reportError(null, 500).
        if (response.body() != null && (response.body() as ApiResult<*>).success()) {
          conversationRepo!!.updateConversationStream(conversationId, (response.body() as ApiResult<*>).data as List<Message>)
          // The posted event has no error set; subscribers read the stream back from the repo.
          InstanceFactory.create(eventClass)?.apply { bus!!.post(this) }
        } else {
          reportError(null, response.code())
        }
      }
    })
  }
}
