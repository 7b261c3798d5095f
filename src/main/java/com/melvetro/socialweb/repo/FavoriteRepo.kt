/*
 * Sends favorite add and remove requests for conversations, smart views and work queues to
 * FavoritesApi, using the service inherited from BaseRepo. Each request is an asynchronous
 * Retrofit call with the stored auth token, and its outcome reaches the app as an Otto bus event,
 * so callers fire a method and then wait for the matching event. The smart view methods choose the
 * endpoint, response type and event class by whether UserRepo reports the active user as an
 * expert. Some success callbacks also update cached state in SmartViewRepo or WorkQueueRepo, mark
 * that repo dirty and post a list-change notice.
 */
package com.melvetro.socialweb.repo

import app.api.FavoritesApi
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.favorite.FavoriteResponseEvent
import com.melvetro.socialweb.favorite.SmartViewFavoriteAndNeedsHelpResponse
import com.melvetro.socialweb.favorite.SmartViewFavoriteResponseEvent
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.NotifySmartViewFavoriteListChange
import com.melvetro.socialweb.mobile.common.NotifyWorkQueueFavoriteListChange
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.serialization.mobile.favorites.FavoriteResponse
import com.melvetro.socialweb.serialization.mobile.favorites.SmartViewFavoriteResponse
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/**
 * Only the last three constructor parameters are kept as fields here; the first four go to
 * BaseRepo, which supplies the service this class calls.
 */
class FavoriteRepo @Inject constructor(
    appContextProvider: ContextProvider, sessionManager: SessionManager, bus: Bus,
    cacheManager: CacheManager,
    private val userRepo: UserRepo,
    private val smartViewRepo: SmartViewRepo,
    private val workQueueRepo: WorkQueueRepo)
    : BaseRepo<FavoritesApi>(appContextProvider, sessionManager, bus, cacheManager, FavoritesApi::class.java) {

    /**
     * Left empty because this repo keeps no cached data of its own to load.
     */
    override fun load(info: CacheInfo?) {}

    /**
     * Adds no state of its own to clear, so it only runs the BaseRepo reset.
     */
    override fun reset() {
        super.reset()
    }

    /**
     * Posts a FavoriteResponseEvent for either outcome, built from the Throwable when the call
     * cannot complete and from the Response otherwise. If service is null, the safe call skips the
     * request and no event arrives at all.
     */
    fun addFavorite(nodeId: Long?) {
        service?.addConversationFavorite(
            SharedPreferenceManager.getAuthTokenPref(appContext),
            "XXXCHANGEMEINPRODUCTIONXXX", nodeId
        )?.enqueue(object : Callback<ApiResult<FavoriteResponse>> {

            override fun onFailure(call: Call<ApiResult<FavoriteResponse>>, error: Throwable) {
                bus.post(FavoriteResponseEvent(error))
            }

            // Retrofit calls onResponse for any HTTP reply, including error statuses, so listeners
            // must check the status and the ApiResult themselves.
            override fun onResponse(call: Call<ApiResult<FavoriteResponse>>, response: Response<ApiResult<FavoriteResponse>>) {
                bus.post(FavoriteResponseEvent(response))
            }
        })
    }
    
    /**
     * Same flow as addFavorite against the delete endpoint, and it posts the same event type, so a
     * listener cannot tell an add from a remove by event class alone.
     */
    fun removeFavoriteLegacy(id: Long?) {
        service?.deleteConversationFavorite(
            SharedPreferenceManager.getAuthTokenPref(appContext),
            "XXXCHANGEMEINPRODUCTIONXXX", id
        )?.enqueue(object : Callback<ApiResult<FavoriteResponse>> {

            override fun onFailure(call: Call<ApiResult<FavoriteResponse>>, error: Throwable) {
                bus.post(FavoriteResponseEvent(error))
            }

            override fun onResponse(call: Call<ApiResult<FavoriteResponse>>, response: Response<ApiResult<FavoriteResponse>>) {
                bus.post(FavoriteResponseEvent(response))
            }
        })
    }


    /**
     * Experts use the can-help endpoint, whose SmartViewFavoriteResponse is reported as
     * SmartViewFavoriteAndNeedsHelpResponse. Other users get a FavoriteResponse reported as
     * SmartViewFavoriteResponseEvent, so listeners need both event types to see every outcome.
     */
    fun addSmartViewFavorite(id: Long?) {
        if (userRepo.isActiveUserExpert()) {
            service?.addSmartViewWithCanHelpFavorite(
                SharedPreferenceManager.getAuthTokenPref(appContext),
                "XXXCHANGEMEINPRODUCTIONXXX", id
            )?.enqueue(object : Callback<ApiResult<SmartViewFavoriteResponse>> {

                override fun onFailure(call: Call<ApiResult<SmartViewFavoriteResponse>>, error: Throwable) {
                    bus.post(SmartViewFavoriteAndNeedsHelpResponse(error))
                }

                override fun onResponse(call: Call<ApiResult<SmartViewFavoriteResponse>>, response: Response<ApiResult<SmartViewFavoriteResponse>>) {
                    bus.post(SmartViewFavoriteAndNeedsHelpResponse(response))
                }
            })
        } else {
            service?.addSmartViewFavorite(
                SharedPreferenceManager.getAuthTokenPref(appContext),
                "XXXCHANGEMEINPRODUCTIONXXX",
                id
            )?.enqueue(object : Callback<ApiResult<FavoriteResponse>> {

                override fun onFailure(call: Call<ApiResult<FavoriteResponse>>, error: Throwable) {
                    bus.post(SmartViewFavoriteResponseEvent(error))
                }

                override fun onResponse(call: Call<ApiResult<FavoriteResponse>>, response: Response<ApiResult<FavoriteResponse>>) {
                    bus.post(SmartViewFavoriteResponseEvent(response))
                }
            })
        }
    }

    /**
     * Uses the same expert split and event types as addSmartViewFavorite, but only reports the
     * reply on the bus and leaves SmartViewRepo's cached entry untouched.
     */
    fun removeFavoriteFromSmartView(id: Long?) {
        if (userRepo.isActiveUserExpert()) {
            service?.setSmartViewWithCanHelpFavorite(
                SharedPreferenceManager.getAuthTokenPref(appContext),
                "XXXCHANGEMEINPRODUCTIONXXX",
                id
            )?.enqueue(object : Callback<ApiResult<SmartViewFavoriteResponse>> {

                override fun onFailure(call: Call<ApiResult<SmartViewFavoriteResponse>>, error: Throwable) {
                    bus.post(SmartViewFavoriteAndNeedsHelpResponse(error))
                }

                override fun onResponse(call: Call<ApiResult<SmartViewFavoriteResponse>>, response: Response<ApiResult<SmartViewFavoriteResponse>>) {
                    bus.post(SmartViewFavoriteAndNeedsHelpResponse(response))
                }
            })
        } else {
            service?.disableSmartViewFavorite(
                SharedPreferenceManager.getAuthTokenPref(appContext),
                "XXXCHANGEMEINPRODUCTIONXXX",
                id
            )?.enqueue(object : Callback<ApiResult<FavoriteResponse>> {

                override fun onFailure(call: Call<ApiResult<FavoriteResponse>>, error: Throwable) {
                    bus.post(SmartViewFavoriteResponseEvent(error))
                }

                override fun onResponse(call: Call<ApiResult<FavoriteResponse>>, response: Response<ApiResult<FavoriteResponse>>) {
                    bus.post(SmartViewFavoriteResponseEvent(response))
                }
            })
        }
    }


    /**
     * Unlike removeFavoriteFromSmartView, success updates the cache itself instead of posting the
     * raw response: it clears isFavorite, marks SmartViewRepo dirty and posts
     * NotifySmartViewFavoriteListChange.
     */
    fun removeSmartViewFavorite(id: Long?) {
        if (userRepo.isActiveUserExpert()) {
            service?.setSmartViewWithCanHelpFavorite(
                SharedPreferenceManager.getAuthTokenPref(appContext),
                "XXXCHANGEMEINPRODUCTIONXXX",
                id
            )?.enqueue(object : Callback<ApiResult<SmartViewFavoriteResponse>> {

                // In the expert branch a failed call posts no event.
                override fun onFailure(call: Call<ApiResult<SmartViewFavoriteResponse>>, error: Throwable) {
                }

                override fun onResponse(call: Call<ApiResult<SmartViewFavoriteResponse>>, response: Response<ApiResult<SmartViewFavoriteResponse>>) {
                    // getSmartViewInfo may return null for an uncached view; the safe call then
                    // skips only the flag update, and the repo is still marked dirty and the
                    // notice still posted.
                    val info = smartViewRepo.getSmartViewInfo(id)
                    info?.isFavorite = false
                    smartViewRepo.markDirty()
                    bus.post(NotifySmartViewFavoriteListChange())
                }
            })
        } else {
            service?.disableSmartViewFavorite(
                SharedPreferenceManager.getAuthTokenPref(appContext),
                "XXXCHANGEMEINPRODUCTIONXXX",
                id
            )?.enqueue(object : Callback<ApiResult<FavoriteResponse>> {

                override fun onFailure(call: Call<ApiResult<FavoriteResponse>>, error: Throwable) {
                    bus.post(SmartViewFavoriteResponseEvent(error))
                }

                override fun onResponse(call: Call<ApiResult<FavoriteResponse>>, response: Response<ApiResult<FavoriteResponse>>) {
                    val info = smartViewRepo.getSmartViewInfo(id)
                    info?.isFavorite = false
                    smartViewRepo.markDirty()
                    bus.post(NotifySmartViewFavoriteListChange())
                }
            })
        }
    }

    /**
     * Reports through FavoriteResponseEvent like the conversation methods and touches no
     * WorkQueueRepo state.
     */
    fun addWorkQueueFavorite(id: Long?) {
        service?.addWorkQueueFavorite(
            SharedPreferenceManager.getAuthTokenPref(appContext),
            "XXXCHANGEMEINPRODUCTIONXXX", id
        )?.enqueue(object : Callback<ApiResult<FavoriteResponse>> {

            override fun onFailure(call: Call<ApiResult<FavoriteResponse>>, error: Throwable) {
                bus.post(FavoriteResponseEvent(error))
            }

            override fun onResponse(call: Call<ApiResult<FavoriteResponse>>, response: Response<ApiResult<FavoriteResponse>>) {
                bus.post(FavoriteResponseEvent(response))
            }
        })
    }


    fun disableWorkQueueFavorite(id: Long?) {
        service?.disableWorkQueueFavorite(
            SharedPreferenceManager.getAuthTokenPref(appContext),
            "XXXCHANGEMEINPRODUCTIONXXX", id
        )?.enqueue(object : Callback<ApiResult<FavoriteResponse>> {
            override fun onFailure(call: Call<ApiResult<FavoriteResponse>>, error: Throwable) {
                bus.post(FavoriteResponseEvent(error))
            }

            override fun onResponse(call: Call<ApiResult<FavoriteResponse>>, response: Response<ApiResult<FavoriteResponse>>) {
                // Marking the repo dirty before posting means a listener that reacts to the event
                // already sees WorkQueueRepo flagged.
                workQueueRepo.markDirty()
                bus.post(FavoriteResponseEvent(response))
            }

        })
    }

    /**
     * Calls the same disable endpoint as disableWorkQueueFavorite, but on success it clears the
     * cached queue's isFavorite, marks WorkQueueRepo dirty and posts
     * NotifyWorkQueueFavoriteListChange instead of the raw response. A failed call posts nothing.
     */
    fun clearWorkQueueFavorite(id: Long?) {
        service?.disableWorkQueueFavorite(
            SharedPreferenceManager.getAuthTokenPref(appContext),
            "XXXCHANGEMEINPRODUCTIONXXX", id
        )?.enqueue(object : Callback<ApiResult<FavoriteResponse>> {
            override fun onFailure(call: Call<ApiResult<FavoriteResponse>>, error: Throwable) {
            }

            override fun onResponse(call: Call<ApiResult<FavoriteResponse>>, response: Response<ApiResult<FavoriteResponse>>) {
                // getQueue can yield null for an uncached id, and then only the flag update is
                // skipped.
                val info = workQueueRepo.getQueue(id)
                info?.isFavorite = false
                workQueueRepo.markDirty()
                bus.post(NotifyWorkQueueFavoriteListChange())
            }

        })
    }

}
