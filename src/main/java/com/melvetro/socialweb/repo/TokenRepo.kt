/*
 * Fetches the user's tokens from TokenApi and holds them in memory. requestRepoLoad enqueues the
 * call, and storeTokenInfo merges a successful reply into the id map, the user token list and two
 * page-access-token sets. The caller's event class is then instantiated and posted on the bus,
 * while failures go out through handleFailure as error events. The stores only grow between loads
 * and are emptied only by reset.
 */
package com.melvetro.socialweb.repo

import app.api.TokenApi
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.serialization.mobile.Token
import com.melvetro.socialweb.serialization.mobile.TokenInfo
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import app.util.CacheEventPoster
import app.util.CollectionUtils
import app.util.InstanceFactory
import app.util.Logger
import app.util.StringUtils2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

class TokenRepo @Inject constructor(
    appContextProvider: ContextProvider,
    sessionManager: SessionManager,
    bus: Bus,
    cacheManager: CacheManager
) : BaseRepo<TokenApi>(
    appContextProvider, sessionManager, bus, cacheManager,
    TokenApi::class.java) {
    /**
     * Keyed by token id from info.allTokens; a later token with the same id overwrites the earlier
     * one.
     */
    private val tokensById = HashMap<Long, Token>()
    /**
     * storeTokenInfo appends here, replacing an entry with the same id, and never clears, so only reset() removes entries.
     */
    private val userTokens = ArrayList<Token>()
    /**
     * Both page-token sets accumulate across loads, so a token the server no longer returns stays
     * until reset.
     */
    private val facebookPageAccessTokens = HashSet<String>()
    private val googlePlusPageAccessTokens = HashSet<String>()

    override fun load(info: CacheInfo?) {

    }

    private fun storeTokenInfo(info: TokenInfo) {
        for (token in info.allTokens) {
            tokensById[token.id] = token
        }

        // orEmpty lets a null userTokens list pass as empty.
        for (token in CollectionUtils.orEmpty(info.userTokens)) {
            // Tokens backed by the smooch provider get a fixed display name
            if ((token.provider != null && StringUtils2.matches(token.provider, "smooch", true))
                || (token.networkKey != null && StringUtils2.matches(token.networkKey, "smooch", true))
            ) {
                token.name = "Harbor Chat"
            }
            // The linear search keeps one entry per id at its original position: with stored ids
            // [1, 2] and incoming ids [2, 3], id 2 replaces index 1 and id 3 is appended, giving
            // [1, 2, 3].
            val index = userTokens.indexOfFirst { it.id == token.id }
            if (index >= 0) userTokens[index] = token else userTokens.add(token)
        }

        if (info.facebookPageAccessTokens != null) {
            val pageAccessTokens = info.facebookPageAccessTokens
            facebookPageAccessTokens.addAll(pageAccessTokens)
        }

        if (info.googlePlusPageAccessTokens != null) {
            val pageAccessTokens = info.googlePlusPageAccessTokens
            googlePlusPageAccessTokens.addAll(pageAccessTokens)
        }
    }

    /**
     * The last argument is the HTTP status of an unsuccessful reply, or 0 when the call never
     * completed.
     */
    private fun handleFailure(e: Throwable?, c: Class<out CacheResponseEvent>?, i: Int) {
        CacheEventPoster.postError(bus, c, "Error loading token repo", e, i)
    }

    override fun reset() {
        super.reset()
        userTokens.clear()
        tokensById.clear()
        facebookPageAccessTokens.clear()
        googlePlusPageAccessTokens.clear()
        Logger.log("LSW", "TokenRepo has been reset.")
    }

    /**
     * Returns the backing list itself, not a copy, so callers see later merges and reset.
     */
    fun getUserTokens(): List<Token> = userTokens

    fun getToken(id: Long) = tokensById[id]

    fun hasFacebookPageAccessToken(accessToken: String?): Boolean {
        return facebookPageAccessTokens.contains(accessToken)
    }

    fun hasGooglePlusPageAccessToken(accessToken: String?): Boolean {
        return googlePlusPageAccessTokens.contains(accessToken)
    }

    override fun requestRepoLoad(eventClass: Class<out CacheResponseEvent>?) {

        service?.getTokens(
            SharedPreferenceManager.getAuthTokenPref(appContext),
            "XXXCHANGEMEINPRODUCTIONXXX")?.enqueue(object : Callback<ApiResult<TokenInfo>> {
            override fun onFailure(call: Call<ApiResult<TokenInfo>>, error: Throwable) {
                handleFailure(error, eventClass, 0)

            }

            override fun onResponse(call: Call<ApiResult<TokenInfo>>, response: Response<ApiResult<TokenInfo>>) {
                // A reply counts as success only when its body is present and reports success. Its
                // data may still be null, in which case nothing is stored but the event is still
                // posted.
                if ((response.body() != null) && response.body()!!.success()) {
                    response.body()!!.data?.let {
                        storeTokenInfo(it)
                    }

                    // With a null eventClass a successful load posts nothing, and the same holds
                    // when InstanceFactory.create returns null.
                    if (eventClass != null) {
                        InstanceFactory.create(eventClass)?.let { bus.post(it) }
                    }
                } else {
                    handleFailure(null, eventClass, response.code())
                }
            }

        })
    }
}
