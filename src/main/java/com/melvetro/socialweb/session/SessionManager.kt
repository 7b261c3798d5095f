/*
 * Builds and caches the Retrofit clients the app uses for login with basic credentials,
 * token-authenticated mobile calls, company-host Reach calls and unauthenticated asset calls, then
 * runs the session calls on them. Each cached adapter or service field is built lazily on first
 * use from values read from SharedPreferenceManager at that moment, so later preference changes
 * take effect only after resetReachSession or resetSession nulls the field. Login, MFA, heartbeat
 * and logout calls are enqueued asynchronously, and each callback posts its outcome as an event on
 * the Otto bus. A successful login stores the session token, and a failed heartbeat or any logout
 * clears the stored session data and every cached client.
 */
package com.melvetro.socialweb.session

import android.content.Context

import app.api.AssetService
import app.api.ActivityUpdateInterceptor
import app.api.BasicAuthInterceptor
import api.ResponseCallback

import app.util.AnalyticsTracker
import app.util.Logger
import app.util.MediaStorage

import com.lannodex.core.listeners.KBMLogoutHandler
import com.lannodex.core.ui.LannoDexManager
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.reach.ReachAuthInterceptor
import com.melvetro.socialweb.reach.ReachHosts
import com.melvetro.socialweb.reach.ScheduledPostsService
import com.melvetro.socialweb.reach.UploadFileToS3Interceptor
import com.melvetro.socialweb.repo.CacheManager
import com.melvetro.socialweb.serialization.mobile.session.SessionInfo
import com.squareup.otto.Bus

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import retrofit2.converter.jackson.JacksonConverterFactory

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

import okhttp3.logging.HttpLoggingInterceptor

class SessionManager @Inject constructor(
    private val appContextProvider: ContextProvider,
    private val bus: Bus,
    @param:Named("objectMapperWithMixins") private val objectMapperWithMixins: ObjectMapper
) {
    companion object {
        private const val HTTP_TIME_OUT_SECONDS = 15L
        private val logLevel = HttpLoggingInterceptor.Level.NONE

        /**
         * Builds a fresh mapper on every call that ignores unknown properties and maps empty
         * strings to null objects, then converts the untyped data payload into SessionInfo; a null
         * result throws at the !! before any conversion.
         */
        @JvmStatic
        fun parseSessionInfo(result: ApiResult<Any>?): SessionInfo {
            val mapper = ObjectMapper()
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
            return mapper.convertValue(result!!.data, SessionInfo::class.java)
        }
    }

    private var cacheManager: CacheManager? = null

    /**
     * The Reach adapters capture the auth token, company key and user id when they are built, so
     * they keep sending those values until resetReachSession or resetSession clears them.
     */
    private var reachAuthRestAdapter: Retrofit? = null
    private var reachTokenAuthRestAdapter: Retrofit? = null
    private var loginAuthRestAdapter: Retrofit? = null
    /**
     * Copy of the basic token the login adapter was last built with, compared by content to decide
     * whether to rebuild.
     */
    private var loginBasicToken: ByteArray? = null
    private var tokenAuthRestAdapter: Retrofit? = null
    /**
     * Shared by both non-JSON and JSON unauthenticated services; it carries only the logging
     * interceptor.
     */
    private val nonInterceptingHttpClient: OkHttpClient
    private var lswNonAuthService: AssetService? = null
    private var lswNonAuthServiceNoJackson: AssetService? = null
    private var lswAssetNonAuthServiceNoJackson: AssetService? = null
    /**
     * The content type and key id that the cached upload service's interceptor was built with,
     * kept so a change can be detected.
     */
    private var lswAssetContentType: String? = null
    private var lswAssetAccessKeyId: String? = null
    private var mobileActivityInterceptor: ActivityUpdateInterceptor? = null

    init {
        // Built once at construction and never rebuilt, since it holds no session state.
        nonInterceptingHttpClient = createHttpClient(null)
        bus.register(this)
    }

    /**
     * Uses 15 s read and connect timeouts. The caller's interceptor is added before the logging
     * interceptor, so it runs first and any headers it adds are already on the request the logger
     * sees. With the level NONE, the logger prints nothing.
     */
    private fun createHttpClient(interceptor: Interceptor?): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
            .readTimeout(HTTP_TIME_OUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(HTTP_TIME_OUT_SECONDS, TimeUnit.SECONDS)
        if (null != interceptor) {
            clientBuilder.addInterceptor(interceptor)
        }
        val httpInterceptor = HttpLoggingInterceptor()
        httpInterceptor.setLevel(logLevel)
        clientBuilder.addInterceptor(httpInterceptor)
        return clientBuilder.build()
    }

    fun setCacheManager(cacheManager: CacheManager?) {
        this.cacheManager = cacheManager
    }

    /**
     * The adapter is built and cached, and rebuilt whenever a call passes a different
     * basicToken, so its interceptor always carries the latest token.
     */
    private fun getLoginAuthRestAdapter(basicToken: ByteArray?): Retrofit? {
        // contentEquals compares bytes, so a new array with the same bytes reuses the adapter, a
        // different token rebuilds it, and null against null counts as equal. Server URL and
        // username are read only on a rebuild, so changing them while the token stays the same has
        // no effect.
        if (null == loginAuthRestAdapter || !(loginBasicToken contentEquals basicToken)) {
            loginBasicToken = basicToken
            val serverUrlPref = SharedPreferenceManager.getServerUrlPref(appContextProvider.context) ?: ""
            val username = SharedPreferenceManager.getUsernamePref(appContextProvider.context) ?: ""
            loginAuthRestAdapter = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(objectMapperWithMixins))
                .baseUrl(serverUrlPref)
                .client(createHttpClient(BasicAuthInterceptor(username, basicToken)))
                .build()
        }
        return loginAuthRestAdapter
    }

    /**
     * The preferences are read on every call but only used when the adapter is null, so the first
     * build fixes the host and credentials.
     */
    private fun getRestAuthRestAdapter(): Retrofit? {
        val reachRestUrlPref =
            ReachHosts.getCompanyHost(SharedPreferenceManager.getServerUrlPref(appContextProvider.context), appContextProvider.context)
        val authToken = SharedPreferenceManager.getAuthTokenPref(appContextProvider.context)
        val companyKey = SharedPreferenceManager.getCompanyKey(appContextProvider.context)
        val userId = SharedPreferenceManager.getUserIdPref(appContextProvider.context)
        if (null == reachAuthRestAdapter) {
            reachAuthRestAdapter = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(objectMapperWithMixins))
                .baseUrl(reachRestUrlPref)
                .client(createHttpClient(ReachAuthInterceptor(authToken, companyKey, userId)))
                .build()
        }
        return reachAuthRestAdapter
    }

    /**
     * Built the same way as the Reach adapter used by postsService but cached separately, so each
     * field can be cleared and rebuilt on its own.
     */
    fun getReachTokenAuthRestAdapter(): Retrofit? {
        if (null == reachTokenAuthRestAdapter) {
            val reachRestUrlPref =
                ReachHosts.getCompanyHost(SharedPreferenceManager.getServerUrlPref(appContextProvider.context), appContextProvider.context)
            val authToken = SharedPreferenceManager.getAuthTokenPref(appContextProvider.context)
            val companyKey = SharedPreferenceManager.getCompanyKey(appContextProvider.context)
            val userId = SharedPreferenceManager.getUserIdPref(appContextProvider.context)
            reachTokenAuthRestAdapter = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(objectMapperWithMixins))
                .baseUrl(reachRestUrlPref)
                .client(createHttpClient(ReachAuthInterceptor(authToken, companyKey, userId)))
                .build()
        }
        return reachTokenAuthRestAdapter
    }

    /**
     * The interceptor is created without any token; the heartbeat and logout calls pass the auth
     * token as an argument instead.
     */
    fun getTokenAuthRestAdapter(): Retrofit? {
        if (null == tokenAuthRestAdapter) {
            val serverUrlPref = SharedPreferenceManager.getServerUrlPref(appContextProvider.context)
            mobileActivityInterceptor = ActivityUpdateInterceptor()
            tokenAuthRestAdapter = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(objectMapperWithMixins))
                .baseUrl(serverUrlPref)
                .client(createHttpClient(mobileActivityInterceptor))
                .build()
        }
        return tokenAuthRestAdapter
    }

    /**
     * Each access creates a new service proxy from the cached adapter, so it is cheap to call
     * repeatedly. The adapter is never null after getTokenAuthRestAdapter, so the !! does not
     * throw.
     */
    val authService: ResponseCallback
        get() {
            val authAdapter = getTokenAuthRestAdapter()
            return authAdapter!!.create(ResponseCallback::class.java)
        }

    fun getLoginAuthService(basicToken: ByteArray?): ResponseCallback {
        val loginAuthAdapter = getLoginAuthRestAdapter(basicToken)
        return loginAuthAdapter!!.create(ResponseCallback::class.java)
    }

    val postsService: ScheduledPostsService
        get() {
            val authAdapter = getRestAuthRestAdapter()
            return authAdapter!!.create(ScheduledPostsService::class.java)
        }

    /**
     * The url is used only when the service is first built. Later calls return the cached service
     * with its original base URL until resetSession clears it.
     */
    fun getNonAuthService(url: String?): AssetService? {
        if (null == lswNonAuthService) {
            lswNonAuthService = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(objectMapperWithMixins))
                .baseUrl(url)
                .client(nonInterceptingHttpClient)
                .build()
                .create(AssetService::class.java)
        }
        return lswNonAuthService
    }

    /**
     * No converter factory is added, so this service can only use the body and response types
     * Retrofit supports without one.
     */
    fun getNonAuthServiceNoJackson(url: String?): AssetService? {
        if (null == lswNonAuthServiceNoJackson) {
            lswNonAuthServiceNoJackson = Retrofit.Builder()
                .baseUrl(url)
                .client(nonInterceptingHttpClient)
                .build()
                .create(AssetService::class.java)
        }
        return lswNonAuthServiceNoJackson
    }

    /**
     * The url is fixed into the cached service on the first call and ignored later until
     * resetSession clears it. The service is rebuilt when contentType or accessKeyId change.
     */
    fun getAssetNonAuthServiceNoJackson(url: String?, contentType: String?, accessKeyId: String?): AssetService? {
        if (null == lswAssetNonAuthServiceNoJackson || lswAssetContentType != contentType || lswAssetAccessKeyId != accessKeyId) {
            lswAssetContentType = contentType
            lswAssetAccessKeyId = accessKeyId
            lswAssetNonAuthServiceNoJackson = Retrofit.Builder()
                .baseUrl(url)
                .client(createHttpClient(UploadFileToS3Interceptor(contentType, accessKeyId)))
                .build()
                .create(AssetService::class.java)
        }
        return lswAssetNonAuthServiceNoJackson
    }

    fun resendMfaCode(basicToken: ByteArray?, sessionId: String?, responseCallback: Callback<ApiResult<Void>>) {
        val auth = getLoginAuthService(basicToken)
        auth!!.resendMfa(sessionId).enqueue(responseCallback)
    }

    fun cancelMfaCode(basicToken: ByteArray?, sessionId: String?, responseCallback: Callback<ApiResult<Void>>) {
        val auth = getLoginAuthService(basicToken)
        auth!!.cancelMfa(sessionId).enqueue(responseCallback)
    }

    fun login(basicToken: ByteArray?, mfaCode: String?, sessionId: String?) {
        val authService = getLoginAuthService(basicToken)
        // The mfaCode and sessionId are null for a first-step login and set when completing an MFA
        // challenge.
        authService!!.login(true, mfaCode, sessionId).enqueue(object : Callback<ApiResult<Any>> {
            override fun onResponse(call: Call<ApiResult<Any>>, response: Response<ApiResult<Any>>) {
                // Save the session's auth token if successful
                val loginResult = response.body()
                // The token is saved only when the body parsed and reports success. The event is
                // still posted in every case, so subscribers inspect the response themselves.
                if (null != loginResult && loginResult.success()) {
                    val sessionInfo = parseSessionInfo(loginResult)
                    SharedPreferenceManager.setAuthTokenPref(appContextProvider.context, sessionInfo.token)
                }
                bus.post(LoginResponseEvent(response))
            }

            override fun onFailure(call: Call<ApiResult<Any>>, t: Throwable) {
                bus.post(LoginResponseEvent(t))
            }
        })
    }

    /**
     * Plain credential login with no MFA code or session id.
     */
    fun login(basicToken: ByteArray?) {
        login(basicToken, null, null)
    }

    fun login(basicToken: ByteArray?, mfaCode: String?) {
        login(basicToken, mfaCode, null)
    }

    fun requestMfa(basicToken: ByteArray?) {
        val authService = getLoginAuthService(basicToken)
        authService!!.requestMfa().enqueue(object : Callback<ApiResult<MfaResponse>> {
            override fun onResponse(call: Call<ApiResult<MfaResponse>>, response: Response<ApiResult<MfaResponse>>) {
                val result = MfaResponseEvent(response)
                val mfaResult = response.body()
                // sessionId is copied only when MFA is enabled. A failed or empty response leaves
                // the event's defaults in place.
                if (null != mfaResult && mfaResult.success()) {
                    result.mfaEnabled = mfaResult.data.mfaEnabled
                    if (mfaResult.data.mfaEnabled) {
                        result.sessionId = mfaResult.data.sessionId
                    }
                }
                bus.post(result)
            }

            override fun onFailure(call: Call<ApiResult<MfaResponse>>, t: Throwable) {
                // The failure event carries only the throwable, with no response.
                val result = MfaResponseEvent()
                result.throwable = t
                bus.post(result)
            }
        })
    }

    fun heartbeat() {
        // Reads the property getter, which shares its name with this local.
        val authService = authService
        authService!!.heartbeat(
            true,
            SharedPreferenceManager.getAuthTokenPref(appContextProvider.context),
            "XXXCHANGEMEINPRODUCTIONXXX"
        ).enqueue(object : Callback<ApiResult<SessionInfo>> {
            override fun onResponse(
                call: Call<ApiResult<SessionInfo>>,
                response: Response<ApiResult<SessionInfo>>
            ) {
                val sessionResult = response.body()
                // A missing body, as with a non-2xx status where Retrofit leaves body() null, is
                // handled the same way as a body reporting failure: both clear the session.
                if (null != sessionResult) {
                    if (!sessionResult.success()) {
                        resetSession()
                    }
                } else {
                    resetSession()
                }
                // Posted after any reset, so subscribers see the already-cleared preferences and
                // clients.
                bus.post(HeartbeatResponseEvent(response))
            }

            override fun onFailure(call: Call<ApiResult<SessionInfo>>, t: Throwable) {
                val result = HeartbeatResponseEvent(t)
                // A network error keeps the session so a dropped connection does not sign the user
                // out. Any other failure, such as an unparseable response, resets it.
                if (!result.networkError()) {
                    resetSession()
                }
                bus.post(result)
            }
        })
    }

    fun logout() {
        val authService = authService
        authService!!.logout(
            SharedPreferenceManager.getAuthTokenPref(appContextProvider.context),
            "XXXCHANGEMEINPRODUCTIONXXX"
        ).enqueue(object : Callback<ApiResult<String>> {
            override fun onResponse(call: Call<ApiResult<String>>, response: Response<ApiResult<String>>) {
                // The local session is cleared whatever the server answered. The LannoDexManager
                // logout that follows runs only on this path, and its handler ignores both
                // outcomes.
                resetSession()
                bus.post(LogoutResponseEvent(response))
                LannoDexManager.logout(
                    appContextProvider.context,
                    object : KBMLogoutHandler {
                        override fun onSuccess(context: Context?) {
                        }

                        override fun onFailure(exception: Exception?) {
                        }
                    })
            }

            override fun onFailure(call: Call<ApiResult<String>>, t: Throwable) {
                // A transport failure still clears the local session, but skips the
                // LannoDexManager logout.
                resetSession()
                bus.post(LogoutResponseEvent(t))
            }
        })
    }

    /**
     * Clears only the two Reach adapters so the next use rebuilds them with the current host,
     * token, company key and user id. The login, mobile and asset clients keep their state.
     */
    fun resetReachSession() {
        reachAuthRestAdapter = null
        reachTokenAuthRestAdapter = null
    }

    /**
     * Resets everything currently in SessionManager. If a user's credentials have gone bad, resets allow them to start
     * with a clean slate.
     */
    fun resetSession() {
        AnalyticsTracker.clear()
        Logger.i("LSW", "SessionManager has been reset.")
        SharedPreferenceManager.clearAuthTokenPref(appContextProvider.context)
        SharedPreferenceManager.clearAnalyticsAuthTokenPref(appContextProvider.context)
        SharedPreferenceManager.clearCompanyKeyPref(appContextProvider.context)
        SharedPreferenceManager.clearShowClipboardCopyTutorialPref(appContextProvider.context)
        // TODO no clear uname and pw?
        SharedPreferenceManager.clearReachServerUrlPref(appContextProvider.context)
        SharedPreferenceManager.clearUserIdPref(appContextProvider.context)
        SharedPreferenceManager.clearSocialHandleContentCreationPref(appContextProvider.context)
        SharedPreferenceManager.clearCampaignContentCreationPref(appContextProvider.context)
        // MediaStorage's cache is cleared only when a context is available, and the cache manager
        // only if one was set through setCacheManager.
        appContextProvider.context?.let { MediaStorage.clearCache(it) }
        cacheManager?.reset()

        // Nulling each cached client makes the next getter rebuild it from the now-cleared
        // preferences. The stored login token and upload key fields are left as they are, but the
        // null service fields force rebuilds anyway.
        loginAuthRestAdapter = null
        tokenAuthRestAdapter = null
        reachAuthRestAdapter = null
        reachTokenAuthRestAdapter = null
        lswNonAuthService = null
        lswNonAuthServiceNoJackson = null
        lswAssetNonAuthServiceNoJackson = null
        mobileActivityInterceptor = null
    }
}
