/*
 * Keeps an in-memory index of providers, grouped by ProviderType and keyed by instance, and fills
 * it from a single network fetch. requestRepoLoad starts the fetch. A successful body replaces the
 * whole index through storeProviders and posts the caller's event, while any failure posts an
 * instance of the same event class carrying the error. getProvider and findProvider then read the
 * index; findProvider first turns a network name into a ProviderType.
 */
package com.melvetro.socialweb.repo

import android.util.Log
import app.api.ProviderApi
import app.util.InstanceFactory
import app.util.Logger
import app.util.StringUtils2
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.api.v2.provider.Provider
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.EnumMap
import javax.inject.Inject

class ProviderRepository @Inject constructor(
    appContextProvider: ContextProvider,
    sessionManager: SessionManager,
    bus: Bus,
    cacheManager: CacheManager
) : BaseRepo<ProviderApi>(appContextProvider, sessionManager, bus, cacheManager, ProviderApi::class.java) {
    /**
     * One inner map per ProviderType is created in init and afterwards only cleared, never
     * removed, so lookups can use !! on the outer map.
     */
    private val providersByType: MutableMap<ProviderType, MutableMap<String?, Provider>> =
        EnumMap<ProviderType, MutableMap<String?, Provider>>(ProviderType::class.java)

    init {
        this.bus.register(this)

        //Initialize the map
        for (networkType in ProviderType.values()) {
            providersByType[networkType] = HashMap<String?, Provider>()
        }
    }

    private fun storeProviders(providers: List<Provider?>?) {
        // Clearing first makes each fetch replace the index rather than merge into it. Within one
        // list, a later provider with the same type and instance overwrites the earlier one, and a
        // null entry throws.
        reset()

        if (providers != null && providers.isNotEmpty()) {
            for (provider in providers) {
                val repoMap = providersByType[provider!!.providerType]
                repoMap!![provider.providerInstance] = provider
            }
        }
    }

    private fun fetchProviders(responseEventClass: Class<out CacheResponseEvent?>?) {
        // If service is null, nothing is enqueued and the caller never receives an event.
        service?.getProviders(
            SharedPreferenceManager.getAuthTokenPref(appContext),
            "XXXCHANGEMEINPRODUCTIONXXX"
        )
            ?.enqueue(object : Callback<ApiResult<List<Provider>>> {
                override fun onResponse(
                    call: Call<ApiResult<List<Provider>>>,
                    response: Response<ApiResult<List<Provider>>>
                ) {
                    val body = response.body()

                    // A null body or one that does not report success counts as a failure with the
                    // HTTP code. For example, a 500 response posts the event with status 500, and
                    // the index is left as it was.
                    if (body != null && body.success()) {
                        //store the data
                        storeProviders(body.data)

                        //notify the listeners of success
                        var event: CacheResponseEvent? = null

                        if (responseEventClass != null) {
                            event = InstanceFactory.create(responseEventClass)
                        }

                        if (event != null) {
                            bus.post(event)
                        }
                    } else {
                        handleFailure(null, responseEventClass, response.code())
                    }
                }

                override fun onFailure(call: Call<ApiResult<List<Provider>>>, t: Throwable) {
                    // Transport errors carry the throwable and status 0, which tells them apart
                    // from HTTP failures.
                    handleFailure(t, responseEventClass, 0)
                }
            })
    }

    private fun handleFailure(
        t: Throwable?,
        eventClass: Class<out CacheResponseEvent?>?,
        statusCode: Int
    ) {
        // Without an event class, the failure is only logged.
        val event = (if (eventClass != null) InstanceFactory.create(eventClass) else null) as CacheResponseEvent?
        Log.e(LOG_TAG, "Error loading provider repo")

        event?.setError(t, statusCode)
        if (event != null) bus.post(event)
    }

    fun getProvider(network: ProviderType?, instance: String?): Provider? {
        var provider: Provider? = null

        // A null type or an empty instance returns null. A valid pair that is not in the index
        // yields a placeholder instead.
        if (network != null && !StringUtils2.isNullOrEmpty(instance)) {
            val networkProviders = providersByType[network]
            provider = networkProviders!![instance]

            if (provider == null) {
                Logger.d(
                    LOG_TAG,
                    String.format("Failed to find provider in repo")
                )
                // The placeholder is not stored, so each miss builds a new object with empty
                // capabilities, display name and icon.
                provider = Provider()
                provider.capabilities = emptyList()
                provider.providerType = network
                provider.providerInstance = instance
                provider.displayName = ""
                provider.providerFavIcon = ""
            }
        } else {
            Logger.w(
                LOG_TAG,
                "Attempting to find provider for blank network/instance"
            )
        }

        return provider
    }

    fun findProvider(network: String?, instance: String?): Provider? {
        var provider: Provider? = null

        if (!StringUtils2.isNullOrEmpty(network) && !StringUtils2.isNullOrEmpty(instance)) {
            var type: ProviderType = ProviderType.FORUM

            // "forums" and "blogs" are matched ignoring case; every other name goes to
            // createProviderTypeFromString.
            if (network.equals("forums", ignoreCase = true)) {
                type = ProviderType.FORUM
            } else if (network.equals("blogs", ignoreCase = true)) {
                type = ProviderType.BLOG
            } else {
                type = ProviderType.createProviderTypeFromString(network)
            }

            provider = getProvider(type, instance)
        } else {
            Logger.w(
                LOG_TAG,
                "Attempting to find provider for blank network/instance"
            )
        }

        return provider
    }

    override fun requestRepoLoad(responseEventClass: Class<out CacheResponseEvent?>?) {
        //fetch the data
        fetchProviders(responseEventClass)
    }

    override fun reset() {
        super.reset()

        //reset the repos
        for ((_, value) in providersByType) {
            value.clear()
        }
    }

    override fun load(info: CacheInfo?) {}

    companion object {
        private const val LOG_TAG = "LSW"
    }
}
