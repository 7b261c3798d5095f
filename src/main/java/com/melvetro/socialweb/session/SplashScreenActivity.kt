/*
 * Decides where the app goes at launch, and drives the startup load as a chain of Otto bus events.
 * onResume first checks for a rooted device and applies a deep-linked server URL. performAppLoad
 * then routes to setup, to login, or to a session heartbeat. Each later step starts in a
 * @Subscribe handler: the heartbeat, the app cache load, the optional publisher and analytics
 * loads, and finally HomeActivity. Handlers only fire while the activity is resumed, because the
 * bus is registered in onResume and unregistered in onPause. newServerUrl carries the deep-linked
 * URL from onResume to logoutResponse.
 */
package com.melvetro.socialweb.session

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.common.PreCacheInitBaseInjectionActivity
import com.melvetro.socialweb.common.RequestMaker
import com.melvetro.socialweb.home.HomeActivity
import com.melvetro.socialweb.repo.CacheManager
import com.melvetro.socialweb.repo.ToggleState
import com.melvetro.socialwebanalytics.repo.DashboardRepo
import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import javax.inject.Inject
import app.util.AppVersionChecker
import app.util.ConversationLauncher
import app.util.Logger
import app.util.ServerUrlUtils
import app.util.StringUtils2
import com.scottyab.rootbeer.RootBeer

/**
 * Splash activity that routes the user when the app starts.
 *
 */
class SplashScreenActivity : PreCacheInitBaseInjectionActivity(), RequestMaker {

    //region Dependency Injection
    @JvmField
    @Inject
    var bus: Bus? = null

    @JvmField
    @Inject
    var cacheManager: CacheManager? = null
    //endregion

    private var newServerUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as LSWApplication).appComponent?.injectSplashScreenActivity(this@SplashScreenActivity)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        val toolbar = findViewById<View>(R.id.actionbar_toolbar) as Toolbar
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setTitle(R.string.empty_string)
        }
        Logger.log("LSW", "SplashScreenActivity created.")
        // The loading view's click listeners receive this activity, which is a RequestMaker,
        // together with the inherited sessionManager.
        LoaderFragment.helper.bindClickListeners(findViewById(R.id.splashLoadingView), this@SplashScreenActivity, sessionManager)
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause means bus responses that arrive while
        // paused are not delivered to this activity.
        bus?.register(this@SplashScreenActivity)
        val rootDetector = RootBeer(this)
        // A rooted device stops the flow before any deep-link handling or loading; the bus
        // registration stays in place until onPause.
        if (rootDetector.isRooted()) {
            startActivity(Intent(this@SplashScreenActivity, DeviceRootedActivity::class.java))
            return
        }
        if (intent.action != null && intent.action == Intent.ACTION_VIEW) {
            val data = intent.data
            // data!! assumes every VIEW intent carries a URI. An lsw link without an access_token
            // query parameter goes to manual server entry instead.
            if (data!!.scheme == "lsw" && data.getQueryParameter("access_token") == null) {
                startActivity(Intent(this@SplashScreenActivity, ServerUrlActivity::class.java))
                return
            }
            newServerUrl = "https://" + data.host!!.lowercase()
            if (data.path != null) {
                newServerUrl += data.path
            }
            newServerUrl = ServerUrlUtils.resolveServerUrl(this@SplashScreenActivity, newServerUrl!!)
            val oldServerUrl = SharedPreferenceManager.getServerUrlPref(this)
            // If no URL is stored, the new one is saved as is. If a different URL is stored, the
            // user is logged out, the URL is replaced and the saved username is cleared. If the
            // URL is the same, nothing changes.
            if (StringUtils2.isBlank(oldServerUrl)) {
                SharedPreferenceManager.setServerUrlPref(this, newServerUrl)
            } else if (oldServerUrl != newServerUrl) {
                sessionManager!!.logout()
                SharedPreferenceManager.setServerUrlPref(this, newServerUrl)
                SharedPreferenceManager.clearUsernamePref(this)
            }
        }
        Logger.log("LSW", "SplashScreenActivity Resumed.")
        performAppLoad()
    }

    override fun onPause() {
        super.onPause()
        bus!!.unregister(this)
    }

    /**
     * Restarts routing from the first-time-setup check.
     */
    override fun makeRequest() {
        performAppLoad()
    }

    /**
     * finish() removes the splash screen, so pressing back from HomeActivity does not return here.
     */
    private fun continueAppLoad() {
        val intent = Intent(this@SplashScreenActivity, HomeActivity::class.java)
        ConversationLauncher.prepareIntent(this@SplashScreenActivity, intent)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
        finish()
    }

    /**
     * Checks run in order: first-time setup, then logged out, then the heartbeat. Only the
     * heartbeat path continues through the bus handlers below.
     */
    private fun performAppLoad() {
        if (SharedPreferenceManager.firstTimeSetup(this@SplashScreenActivity)) {
            android.util.Log.d("LSW", "First time setup")
            val intent = Intent(this@SplashScreenActivity, ServerUrlActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        } else {
            if (SharedPreferenceManager.loggedOut(this@SplashScreenActivity)) {
                android.util.Log.d("LSW", "Requesting user to login")
                val intent = Intent(this@SplashScreenActivity, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                ConversationLauncher.prepareIntent(this@SplashScreenActivity, intent)
                startActivity(intent)
            } else {
                android.util.Log.d("LSW", "Sending heart beat for logged in user from splash activity")
                sessionManager!!.heartbeat()
            }
        }
    }

    private fun performHearbeatAnalytics() {
        analyticsSessionManager!!.heartbeatAnalytics()
    }

    @Subscribe
    fun getAnalyticsHeartbeatResponse(response: AnalyticsSessionManager.AnalyticsHearbeatResponse) {
        // A failed analytics heartbeat triggers an analytics login. A successful one goes straight
        // to the module repo load.
        if (response.didRequestFail()) {
            requestAnalyticsLogin()
        } else {
            requestAnalyticsModuleRepoLoad()
        }
    }

    @Subscribe
    fun getAnalyticsLoginResponse(response: AnalyticsSessionManager.AnalyticsLoginResponse) {
        // A failed analytics login ends the chain here, so continueAppLoad is never reached on
        // this path.
        if (!response.didRequestFail()) {
            requestAnalyticsModuleRepoLoad()
        }
    }

    @Subscribe
    fun getDashboardRepoLoadResponse(event: DashboardRepo.DashboardListResponseEvent?) {
        // Any dashboard list event, whether success or failure, moves on to HomeActivity.
        continueAppLoad()
    }

    /**
     * Sent by SessionManager
     */
    @Subscribe
    fun heartbeatResponse(event: HeartbeatResponseEvent) {
        Logger.log("LSW", "Sending heartbeat request.")
        val errorMsg = event.getErrorMsgAndLog("Heartbeat", this)
        // The heartbeat counts as failed if it has an error message, no result, or a result with
        // no data. A network error shows retry text; anything else is handled as unauthorized.
        if (errorMsg != null || event.result == null || event.result!!.data == null) {
            // error load the correct page
            if (event.networkError()) {
                LoaderFragment.helper.showLoadingErrorText(this@SplashScreenActivity, getString(R.string.network_error))
            } else {
                LoaderFragment.helper.handleUnauthorized(this@SplashScreenActivity)
            }
        } else if (AppVersionChecker.isVersionTooOld(this@SplashScreenActivity, event)) {
            // The loading view is made visible, and the alert message has the app name formatted
            // into it.
            val container = findViewById<View>(R.id.splashLoadingView)
            container.visibility = View.VISIBLE
            LoaderFragment.helper.showDownloadError(
                this@SplashScreenActivity,
                String.format(getString(R.string.old_app_version_alert_message), getString(R.string.app_name))
            )
        } else {
            // load cache data
            userRepo!!.load(event.result!!.data!!)
            android.util.Log.d("LSW", "Loading app cache data from SplashActivity.")
            // userRepo must be loaded before the cache load, because loadCacheResponse reads its
            // access flags.
            cacheManager!!.requestAppDataLoad()
        }
    }

    /**
     * Sent by CacheManager
     */
    @Subscribe
    fun loadCacheResponse(event: ToggleState) {
        // on error show the loading error and return
        if (event.enabled) {
            // Here enabled == true signals that the cache load failed.
            LoaderFragment.helper.showLoadingError(this@SplashScreenActivity)
            return
        }

        // The publisher load is only requested, never awaited. Without analytics access,
        // HomeActivity opens at once.
        if (userRepo!!.hasPublisherAccess()) {
            requestPublisherRepoLoad()
        }

        if (userRepo!!.hasAnalyticsAccess()) {
            performHearbeatAnalytics()
        } else {
            continueAppLoad()
        }
    }

    @Subscribe
    fun logoutResponse(event: LogoutResponseEvent?) {
        // The deep-linked URL is saved again after logout, and the analytics server URL is
        // cleared, before routing restarts.
        SharedPreferenceManager.setServerUrlPref(this@SplashScreenActivity, newServerUrl)
        SharedPreferenceManager.setAnalyticsServerUrlPref(this, null)
        performAppLoad()
        // Cleared only after performAppLoad, so the URL is used for this one logout only.
        newServerUrl = null
    }
}
