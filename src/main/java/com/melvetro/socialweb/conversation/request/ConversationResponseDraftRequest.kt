/*
 * Loads a conversation's response draft, stores it in the repo and then decides whether a default
 * token must be fetched before the eventClass event is posted. Control runs from makeRequest to
 * onResponse, which either posts the event directly or calls requestDefaultToken. That method
 * subscribes this object to the bus and starts a DefaultTokenRequest, whose DefaultTokenEvent
 * reaches defaultTokenResponse. defaultTokenResponse unsubscribes and posts either the plain event
 * or an error event, so exactly one eventClass event follows a successful draft load.
 */
package com.melvetro.socialweb.conversation.request

import android.content.Context
import android.util.Log
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.ProviderRepository
import com.melvetro.socialweb.repo.TokenRepo
import com.melvetro.socialweb.serialization.api.v2.response.ResponseDraft
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import app.conversation.util.TokenFilter
import app.util.CacheEventPoster
import app.util.InstanceFactory

/**
 * Requests the conversation's response draft first, then the default token if needed.
 * This will post the passed `eventClass` after.
 */
class ConversationResponseDraftRequest(private val conversationId: Long, private val eventClass: Class<out CacheResponseEvent>, private val appContext: Context, private val needsTokenCheck: Boolean) : RequestAction {
  @JvmField
  @Inject
  var conversationRepo: CurrentConversationRepo? = null
  @JvmField
  @Inject
  var draftRepo: ProviderRepository? = null
  @JvmField
  @Inject
  var tokenRepo: TokenRepo? = null
  @JvmField
  @Inject
  var bus: Bus? = null

  /**
   * The context must be the LSWApplication instance or the cast throws; a null appComponent leaves
   * all four fields null.
   */
  init {
    (appContext as LSWApplication).appComponent?.injectConversationRetweetRequest(this)
  }

  override fun makeRequest() {
    conversationRepo?.service?.getResponseDraft(conversationId, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")?.enqueue(object : Callback<ApiResult<ResponseDraft>> {
      override fun onFailure(call: Call<ApiResult<ResponseDraft>>, error: Throwable) {
        reportError(error, 0)
      }

      override fun onResponse(call: Call<ApiResult<ResponseDraft>>, response: Response<ApiResult<ResponseDraft>>) {
        // Only a non-null body with success() true enters this block; a null body or a failed
        // result goes to reportError with the HTTP code.
        response.body()?.takeIf { it.success() }?.let {
          val responseDraft = (response.body() as ApiResult<ResponseDraft?>).data
          conversationRepo!!.addResponseDraft(conversationId, responseDraft)
          // Without needsTokenCheck the stored draft is enough and the event is posted at once.
          if (needsTokenCheck) {
            // If the repo has no such conversation, the token step is skipped and the event is
            // posted.
            conversationRepo!!.getConversationPlusMeta(conversationId)?.let {
              val tokens = TokenFilter.selectTokens(tokenRepo!!, it.provider!!)
              // A draft that already names a token, e.g. responseTokenId 42, needs no lookup; 0, a
              // negative id or null falls through.
              if (responseDraft?.responseTokenId?.let { it > 0 } == true) {
                postCachedEvent()
              } else if (tokens.size <= 0) {
                postCachedEvent()
              } else {
                // default to finding the default token for the user
                requestDefaultToken()
              }
            } ?: postCachedEvent()
          } else {
            postCachedEvent()
          }
        } ?: reportError(null, response.code())
      }
    })
  }

  private fun requestDefaultToken() {
    // Registration comes before the request so this subscriber is in place when the
    // DefaultTokenEvent is posted.
    bus!!.register(this)
    DefaultTokenRequest(conversationId, DefaultTokenEvent::class.java, appContext).makeRequest()
  }

  /**
   * Posts the passed `eventClass` with the fail parameters.
   */
  fun reportError(e: Throwable?, i: Int) {
    bus?.apply { CacheEventPoster.postError(this, eventClass, "Error loading conversation response draft", e, i) }
  }

  @Subscribe
  fun defaultTokenResponse(defaultTokenEvent: DefaultTokenEvent) {
    // Unregistering first means this instance handles only the one token reply it asked for.
    bus!!.unregister(this)
    if (defaultTokenEvent.didRequestFail()) {
      Log.e("LSW", "Error getting default token for resposne draft")
      // The error event copies the error and status from the token event.
      val event = (InstanceFactory.create(eventClass) as CacheResponseEvent).apply { setError(defaultTokenEvent.error, defaultTokenEvent.status) }
      // An unauthorized token reply replaces the copied values with no throwable and
      // HTTP_STATUS_UNAUTHORIZED.
      if (defaultTokenEvent.isUnauthorized) {
        event.setError(null, AbstractResponseEvent.HTTP_STATUS_UNAUTHORIZED)
      }
      bus!!.post(event)
    } else {
      // great now we have the token ID so post the cached event
      postCachedEvent()
    }
  }

  /**
   * Posts an eventClass instance with no error set.
   */
  fun postCachedEvent() {
    InstanceFactory.create(eventClass)?.apply { bus!!.post(this) }
  }

  /**
   * Otto routes by event type, so this subclass keeps token replies apart from the caller's
   * eventClass.
   */
  class DefaultTokenEvent : CacheResponseEvent()
}
