/*
 * Asks the server for the Twitter friendship between the account and the user given by userId and
 * screenName, passing the literal provider "twitter". A successful result is handed to the user
 * repo, and the eventClass event is posted only when the repo reports that the update took place;
 * every other outcome posts an error event. The repo and bus are injected in the constructor.
 */
package com.melvetro.socialweb.conversation.request

import android.content.Context
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.mobile.TwitterFriendship
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import app.util.CacheEventPoster
import app.util.InstanceFactory

class FriendshipRequest(private val userId: Long, private val screenName: String, private val eventClass: Class<out CacheResponseEvent>, private val appContext: Context) : RequestAction {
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
    (appContext as LSWApplication).appComponent?.injectConversationFlagRequest(this)
  }

  /**
   * Builds the error event with a fixed message and status i; nothing is posted without a bus.
   */
  fun reportError(e: Throwable?, i: Int) {
    bus?.apply { CacheEventPoster.postError(this, eventClass, "Error requesting friendship.", e, i) }
  }

  override fun makeRequest() {
    userRepo?.service?.getTwitterFriendship(userId, screenName, "twitter", SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")?.enqueue(object : Callback<ApiResult<TwitterFriendship>> {
      override fun onFailure(call: Call<ApiResult<TwitterFriendship>>, error: Throwable) {
        // With no response, 0 is passed where onResponse passes response.code().
        reportError(error, 0)
      }

      override fun onResponse(call: Call<ApiResult<TwitterFriendship>>, response: Response<ApiResult<TwitterFriendship>>) {
        // updated is true only for a non-null, successful body whose data the repo accepts; a
        // successful result with null data throws at data!!.
        val updated = response.body()?.let { if (it.success()) userRepo!!.updateTwitterFriendship(it.data!!) else false } ?: false
        // A 200 reply whose repo update returns false still goes to reportError, so an error event
        // can carry status 200.
        if (updated) InstanceFactory.create(eventClass)?.let { bus!!.post(it) } else reportError(null, response.code())
      }
    })
  }
}
