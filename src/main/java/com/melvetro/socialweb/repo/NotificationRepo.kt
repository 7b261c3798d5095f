/*
 * Keeps an in-memory cache of the user's notification settings, notification subscriptions and
 * subscription types, and talks to NotificationService through asynchronous Retrofit calls.
 * Subscription types arrive through load from a CacheInfo, while settings and subscriptions are
 * fetched by loadSettings and loadSubscriptions and then changed one at a time by the enable,
 * disable and update calls. Each successful callback writes into the shared maps before posting
 * its event on the Otto bus, so subscribers that read getSetting or getSubscription on that event
 * see the new data.
 */
package com.melvetro.socialweb.repo

import android.util.Log
import app.api.NotificationService
import app.conversation.util.SpecialQueue
import app.util.CacheEventPoster
import app.util.InstanceFactory
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.serialization.mobile.SubscriptionType
import com.melvetro.socialweb.serialization.mobile.notifications.NotificationSetting
import com.melvetro.socialweb.serialization.mobile.notifications.UserNotificationSubscription
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialweb.settings.NotificationToggleResponseEvent
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

class NotificationRepo
@Inject
constructor(appContextProvider: ContextProvider, sessionManager: SessionManager,
            bus: Bus,
            cacheManager: CacheManager)
    : BaseRepo<NotificationService>(appContextProvider, sessionManager, bus, cacheManager, NotificationService::class.java) {
    // Keyed by the SpecialQueue decoded from each setting's settingType, so two settings whose
    // types decode to the same code keep only the one stored last.
    private var settingsByType: MutableMap<SpecialQueue, NotificationSetting> = HashMap()
    // At most one subscription per type id; a newer one for the same type overwrites the older.
    private var subscriptionsByTypeId: MutableMap<Long, UserNotificationSubscription> = HashMap()
    private var subscriptionTypesById: MutableMap<Long, SubscriptionType> = HashMap()
    private fun reportError(e: Throwable?, clazz: Class<out CacheResponseEvent>, errorMessage: String, errorCode: Int) {
        CacheEventPoster.postError(bus, clazz, errorMessage, e, errorCode)
    }

    // Merges rather than replaces: settings missing from the new list stay in the map from earlier
    // loads.
    private fun putSettings(settings: List<NotificationSetting>) {
        for (setting in settings) {
            settingsByType[SpecialQueue.fromCode(setting.settingType.toInt())] = setting
        }
    }

    private fun putSubscriptions(subscriptions: List<UserNotificationSubscription>) {
        for (subscription in subscriptions) {
            subscriptionsByTypeId[subscription.subscriptionTypeId] = subscription
        }
    }

    private fun putSetting(setting: NotificationSetting) {
        settingsByType[SpecialQueue.fromCode(setting.settingType.toInt())] = setting
    }

    private fun putSubscription(subscription: UserNotificationSubscription) {
        subscriptionsByTypeId[subscription.subscriptionTypeId] = subscription
    }

    // service!! throws before any request is made when the base repo has no service. The toggle
    // event is posted for every HTTP response, including error codes and bodies without success,
    // so subscribers must inspect it; the cache changes only on success.
    fun disableSetting(settingEnum: SpecialQueue) {
        val service = service!!
        val call = service.disableSetting(settingEnum.code, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
        call.enqueue(object : Callback<ApiResult<NotificationSetting>> {
            override fun onFailure(call: Call<ApiResult<NotificationSetting>>, error: Throwable) {
                Log.e("LSW", "Error disabling settings")
                bus.post(NotificationToggleResponseEvent<NotificationSetting>(error))
            }

            override fun onResponse(call: Call<ApiResult<NotificationSetting>>, response: Response<ApiResult<NotificationSetting>>) {
                val data = response.body()
                if (data?.success() == true) {
                    putSetting(data.data)
                }

                bus.post(NotificationToggleResponseEvent(response))
            }
        })
    }

    // Same flow as disableSetting against the enable endpoint; the returned setting replaces the
    // cached one for its type only when the body reports success.
    fun enableSetting(settingEnum: SpecialQueue) {
        val service = service!!
        val call = service.enableSetting(settingEnum.code, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
        call.enqueue(object : Callback<ApiResult<NotificationSetting>> {
            override fun onFailure(call: Call<ApiResult<NotificationSetting>>, error: Throwable) {
                Log.e("LSW", "Error enabling settings")
                bus.post(NotificationToggleResponseEvent<NotificationSetting>(error))
            }

            override fun onResponse(call: Call<ApiResult<NotificationSetting>>, response: Response<ApiResult<NotificationSetting>>) {
                val data = response.body()
                if (data?.success() == true) {
                    putSetting(data.data)
                }

                bus.post(NotificationToggleResponseEvent(response))
            }
        })
    }

    // Reads only the cache; returns null for a type not yet stored by loadSettings or a toggle
    // call.
    fun getSetting(specialQueue: SpecialQueue?): NotificationSetting? {
        return settingsByType[specialQueue]
    }


    fun getSubscription(subscriptionTypeId: Long?): UserNotificationSubscription? {
        return subscriptionsByTypeId[subscriptionTypeId]
    }


    // Linear scan over the cached subscription types where all three fields must match. For
    // example, callType 3, entityTypeId 7 and targetName "chat" return the id of a type whose
    // callChangeTypeId is 3, entityTypeId is 7 and targetTypeName is "chat". With several matches,
    // HashMap iteration order decides which id comes back; null when nothing matches or load has
    // not run.
    fun findSubscriptionTypeId(callType:Long, entityTypeId:Int, targetName:String) : Long? {
        for (subscriptionType : SubscriptionType in subscriptionTypesById.values) {
            if (subscriptionType.callChangeTypeId != null && subscriptionType.callChangeTypeId == callType) {
                if (subscriptionType.entityTypeId != null && subscriptionType.entityTypeId == entityTypeId.toLong()) {
                    if (targetName == subscriptionType.targetTypeName) {
                        return subscriptionType.id;
                    }
                }
            }
        }

        return null;
    }


    // info!! throws on null. Types are added or overwritten by id and never removed here, so types
    // the server drops stay until reset.
    override fun load(info: CacheInfo?) {
        val subscriptionTypes = info!!.subscriptionTypes
        if (subscriptionTypes != null) {
            for (type in subscriptionTypes) {
                subscriptionTypesById[type.id] = type
            }
        }
    }

    // On a successful body the settings are merged in and a fresh instance of cls from
    // InstanceFactory is posted as the success signal; a null instance posts nothing. Network
    // failures report code 0, while a response without a successful body reports its HTTP code, so
    // an HTTP 200 whose body has success() false is reported as 200.
    fun loadSettings(cls: Class<out CacheResponseEvent>) {
        service!!.getSettings(SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
        .enqueue(object : Callback<ApiResult<List<NotificationSetting>>> {
            override fun onFailure(call: Call<ApiResult<List<NotificationSetting>>>, error: Throwable) {
                reportError(error, cls, "Error loading settings", 0)
            }

            override fun onResponse(call: Call<ApiResult<List<NotificationSetting>>>, response: Response<ApiResult<List<NotificationSetting>>>) {
                val data = response.body()
                if (data?.success() == true) {
                    val settings = data.data
                    putSettings(settings)
                    val event = InstanceFactory.create(cls)
                    if (event != null) {
                        bus.post(event)
                    }
                } else {
                    reportError(null, cls, "Error did not receive successful setting list response", response.code())
                }
            }
        })
    }

    // Same flow and error codes as loadSettings, applied to subscriptions.
    fun loadSubscriptions(cls: Class<out CacheResponseEvent>) {
        service!!.getSubscriptions(SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
        .enqueue(object : Callback<ApiResult<List<UserNotificationSubscription>>> {
            override fun onFailure(call: Call<ApiResult<List<UserNotificationSubscription>>>, error: Throwable) {
                reportError(error, cls, "Error loading subscriptions", 0)
            }

            override fun onResponse(call: Call<ApiResult<List<UserNotificationSubscription>>>, response: Response<ApiResult<List<UserNotificationSubscription>>>) {
                val data = response.body()
                if (data?.success() == true) {
                    val subscriptions = data.data
                    putSubscriptions(subscriptions)
                    val event = InstanceFactory.create(cls)
                    if (event != null) {
                        bus.post(event)
                    }
                } else {
                    reportError(null, cls, "Error did not receive successful subscription list response", response.code())
                }
            }
        })
    }

    // A null subscription sends a null id alongside the type id. When the service or the call is
    // null the method returns without posting any event, so no NotificationToggleResponseEvent
    // follows.
    fun updateSubscription(subscriptionTypeId: Long?, enabled: Boolean, subscription: UserNotificationSubscription?) {
        val id = subscription?.id
        val service = service
        if (service != null) {
            val call = service.updateSubscription(subscriptionTypeId, enabled, id, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
            if (call != null) {
                call.enqueue(object : Callback<ApiResult<UserNotificationSubscription>> {
                    override fun onFailure(call: Call<ApiResult<UserNotificationSubscription>>, error: Throwable) {
                        Log.e("LSW", "Error updating subscription")
                        bus.post(NotificationToggleResponseEvent<UserNotificationSubscription>(error))
                    }

                    override fun onResponse(call: Call<ApiResult<UserNotificationSubscription>>, response: Response<ApiResult<UserNotificationSubscription>>) {
                        val data = response.body()
                        if (data?.success() == true) {
                            putSubscription(data.data)
                        }

                        bus.post(NotificationToggleResponseEvent(response))
                    }
                })
            }
        }
    }


    // The base state is reset first, then all three caches are emptied, so lookups return null
    // until loads run again.
    override fun reset() {
        super.reset()
        settingsByType.clear()
        subscriptionsByTypeId.clear()
        subscriptionTypesById.clear()
    }
}
