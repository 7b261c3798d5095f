/*
 * Asks the server to follow the Twitter user given by userId and screenName, passing the literal
 * provider "twitter". The reply carries no payload; only its success flag is read. On success the
 * user repo records the follow, and the eventClass event is posted only when that repo call
 * returns true; otherwise an error event is posted. The repo and bus are injected in the
 * constructor.
 */
package com.melvetro.socialweb.conversation.request

import android.content.Context
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import app.util.CacheEventPoster
import app.util.InstanceFactory

class TwitterFollowRequest(private val userId: Long, private val screenName: String, private val eventClass: Class<out CacheResponseEvent>, private val appContext: Context) : RequestAction {
  @JvmField
  @Inject
  var userRepo: UserRepo? = null
  @JvmField
  @Inject
  var bus: Bus? = null

  /**
   * The context must be the LSWApplication instance or the cast throws; a null appComponent leaves
   * both fields null.
   */
  init {
    (appContext as LSWApplication).appComponent?.injectConversationReadRequest(this)
  }

  /**
   * Posts an error event with a fixed message and status i; nothing is posted without a bus.
   */
  fun reportError(e: Throwable?, i: Int) {
    bus?.apply { CacheEventPoster.postError(this, eventClass, "Error requesting twitter follow.", e, i) }
  }

  override fun makeRequest() {
    userRepo?.service?.followTwitterUser(userId, screenName, "twitter", SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")?.enqueue(object : Callback<ApiResult<Void>> {
      override fun onFailure(call: Call<ApiResult<Void>>, error: Throwable) {
        // No response exists on failure, so 0 is passed where onResponse passes response.code().
        reportError(error, 0)
      }

      override fun onResponse(call: Call<ApiResult<Void>>, response: Response<ApiResult<Void>>) {
        // A null result, a failed result, or the repo returning false all count as not updated and
        // go to reportError with response.code().
        val updated = response.body()?.let { if (it.success()) userRepo!!.tokenNowFollowingTwitterScreenName(userId, screenName) else false } ?: false
        // Because the repo's return value decides the branch, a 200 reply can still yield
        // reportError(null, 200).
        if (updated) InstanceFactory.create(eventClass)?.let { bus!!.post(it) } else reportError(null, response.code())
      }
    })
  }
}
