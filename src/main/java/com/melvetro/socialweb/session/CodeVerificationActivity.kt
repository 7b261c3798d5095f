/*
 * Screen for entering a verification code during sign-in. It reads the pass bytes and session id
 * from the launching intent and passes them to every login, resend and cancel request made through
 * the base activity's session manager. Outcomes come in through Otto bus subscribers, which only
 * receive events between onResume and onPause. A successful login loads the user repo and requests
 * an app data load. A ToggleState event then either sends the user back to login or goes on to
 * optional publisher and analytics loads and then the home screen. One progress dialog at a time
 * is shared across these steps, and a retry counter caps verify taps.
 */
package com.melvetro.socialweb.session

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.util.AppVersionChecker
import app.util.ConversationLauncher
import app.util.ToastHelper
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsEventData2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.common.PreCacheInitBaseInjectionActivity
import com.melvetro.socialweb.home.HomeActivity
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.repo.CacheManager
import com.melvetro.socialweb.repo.ToggleState
import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap
import javax.inject.Inject

class CodeVerificationActivity : PreCacheInitBaseInjectionActivity() {

    @Inject
    lateinit var cacheManager: CacheManager

    @Inject
    lateinit var bus: Bus

    /**
     * Nullable, so the tap tracking in the verify and resend listeners is skipped when no tracker
     * was injected.
     */
    @Inject
    @JvmField
    var analyticsEventsTracker: AnalyticsTracker? = null

    /**
     * Counts verify taps since the screen opened or since the last successful resend, and is
     * checked against 10 in incrementRetryCount.
     */
    private var retryCount = 0

    /**
     * Null when no dialog is showing. showDialog creates it on demand, and dismissDialog clears it
     * so the next call builds a fresh one.
     */
    private var processingDialog: ProgressDialog? = null
    private lateinit var username: String
    private lateinit var verifyButton: Button
    private lateinit var verCodeInputEditText: EditText
    private lateinit var errorView: TextView
    private lateinit var sessionId: String
    /**
     * Read from the launching intent in init and passed unchanged, together with sessionId, to the
     * login, resend and cancel calls.
     */
    private lateinit var passBytes: ByteArray


    /**
     * Injection runs before super.onCreate, so cacheManager, bus and the tracker are assigned
     * before the base activity's own setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent = (application as LSWApplication).appComponent
        appComponent?.injectCodeVerificationActivity(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_verification_code_layout)
        init()

    }

    private fun init() {
        // Both extras must be present. If either is missing, the login screen is opened and this
        // one finished.
        when {
            intent.getByteArrayExtra("EXTRA_PASS_BYTES") != null && intent.getStringExtra(
                "EXTRA_SESSION_ID"
            ) != null -> {
                this.passBytes = intent.getByteArrayExtra("EXTRA_PASS_BYTES") ?: byteArrayOf()
                this.sessionId = intent.getStringExtra("EXTRA_SESSION_ID") ?: ""
                // The username shown in the details text comes from shared preferences, not from
                // the intent.
                this.username = SharedPreferenceManager.getUsernamePref(
                    applicationContext
                ).toString()
            }
            else -> goToLoginActivity()
        }
    }

    override fun onStart() {
        super.onStart()
        // Views are looked up and wired on every start, which also disables the verify button
        // again until the text changes.
        initUI()
    }

    override fun onPause() {
        super.onPause()
        // While paused, this activity is unregistered, so login, cache and analytics events posted
        // then reach none of its handlers.
        bus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
    }

    private fun initUI() {
        initViews()
        initCodeVerDetails()
    }

    private fun initCodeVerDetails() {
        val codeVerificationDetailsTextView =
            this.findViewById<TextView>(R.id.verificationDetailTextView)
        codeVerificationDetailsTextView.text =
            getString(R.string.ver_code_details_text, username)
    }

    private fun initViews() {
        verifyButton = this.findViewById(R.id.verifyButton)
        verifyButton.isEnabled = false
        verifyButton.setOnClickListener(onVerifyClicked)
        verCodeInputEditText = this.findViewById(R.id.verCodeInputEditText)
        verCodeInputEditText.addTextChangedListener(codeInputWatcher)
        errorView = this.findViewById(R.id.verCodeErrorTextView)
        this.findViewById<TextView>(R.id.resendVerCode).setOnClickListener(
            resendClicked
        )
        this.findViewById<ImageView>(R.id.backButton).setOnClickListener(cancelClicked)
    }

    private val codeInputWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Verify is enabled as soon as the field holds at least one character and disabled
            // again when it is cleared. No format or length check is done.
            verifyButton.isEnabled = s.isNotEmpty()
        }

        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }
    }

    private val onVerifyClicked =
        View.OnClickListener {
            // Tap events are sent with an empty data map.
            analyticsEventsTracker?.let {
                val eventDataMap: MutableMap<String, AnalyticsEventData2> = HashMap()
                val analyticsEvent = AnalyticsEvent2("tapped verify code", eventDataMap)
                it.track(analyticsEvent)
            }
            // A true result means the limit was passed and handleMaxRetry has already left the
            // screen, so no login is sent.
            if (!incrementRetryCount()) {
                // The return value is unused. The outcome is handled by the loginResponse
                // subscriber for LoginResponseEvent.
                sessionManager?.login(passBytes, verCodeInputEditText.text.toString(), sessionId)
                val progressText = getString(R.string.signing_in)
                // This dialog stays up through the cache and analytics steps until a later handler
                // dismisses it.
                showDialog(progressText)
            }
        }

    private val resendClicked =
        View.OnClickListener {
            analyticsEventsTracker?.let {
                val eventDataMap: MutableMap<String, AnalyticsEventData2> = HashMap()
                val analyticsEvent = AnalyticsEvent2("tapped resend code", eventDataMap)
                it.track(analyticsEvent)
            }
            val progressText = getString(R.string.ver_code_resend_text)
            showDialog(progressText)
            // Both callbacks dismiss the dialog, but only a non-successful HTTP response shows the
            // error toast. A network failure shows nothing.
            sessionManager?.resendMfaCode(passBytes,
                    sessionId,
                    object : Callback<ApiResult<Void>> {
                        override fun onResponse(
                            call: Call<ApiResult<Void>>,
                            response: Response<ApiResult<Void>>
                        ) {
                            if (!response.isSuccessful) {
                                ToastHelper.show(
                                    applicationContext,
                                    getString(R.string.ver_code_resend_error_text)
                                )
                            } else {
                                ToastHelper.show(
                                    applicationContext,
                                    getString(R.string.ver_code_resend_successful_text)
                                )
                                // resetting retry count once resend is successful
                                retryCount = 0
                            }
                            dismissDialog()
                        }

                        override fun onFailure(call: Call<ApiResult<Void>>, t: Throwable) {
                            dismissDialog()
                        }
                    })
        }

    private val cancelClicked =
        View.OnClickListener {
            val progressText = getString(R.string.ver_code_cancel_text)
            showDialog(progressText)
            // The user is returned to login whatever the outcome: success, error status or network
            // failure.
            sessionManager?.cancelMfaCode(passBytes,
                    sessionId,
                    object : Callback<ApiResult<Void>> {
                        override fun onResponse(
                            call: Call<ApiResult<Void>>,
                            response: Response<ApiResult<Void>>
                        ) {
                            dismissDialog()
                            goToLoginActivity()
                        }

                        override fun onFailure(call: Call<ApiResult<Void>>, t: Throwable) {
                            dismissDialog()
                            goToLoginActivity()
                        }
                    })
        }

    /**
     * The tap is counted before the check. Taps 1 through 10 return false and send a login, while
     * the 11th makes retryCount 11, calls handleMaxRetry and returns true.
     */
    private fun incrementRetryCount(): Boolean {
        retryCount++
        if (retryCount > 10) {
            handleMaxRetry()
            return true
        }
        return false
    }

    private fun showDialog(sequence: CharSequence) {
        if (processingDialog == null) {
            processingDialog = ProgressDialog.show(this, null, sequence)
        } else {
            processingDialog?.setMessage(sequence)
            processingDialog?.show()
        }
    }

    private fun dismissDialog() {
        processingDialog?.dismiss()
        processingDialog = null
    }

    private fun goToLoginActivity() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    @Subscribe
    fun loginResponse(resultEvent: LoginResponseEvent) {

        // A 429 response ends the flow the same way as going past the local retry limit.
        if (resultEvent.tooManyAttemptsError()) {
            handleMaxRetry()
            return
        }
        var errorMsg = resultEvent.getErrorMsgAndLog("Logging in", applicationContext)
        // A null message is treated as a successful login.
        if (errorMsg == null) {
            // For an outdated app the flow stops here: the splash loading view and a download
            // error naming the app replace the data load.
            if (AppVersionChecker.isOldAppVersion(this, resultEvent)) {
                hideKeyboard()
                dismissDialog()
                findViewById<View>(R.id.splashLoadingView).visibility = View.VISIBLE
                verifyButton.visibility = View.GONE
                LoaderFragment.showDownloadError( this,
                    String.format(getString(R.string.old_app_version_alert_message), getString( R.string.app_name)))
            } else {
                // Session info parsed from the result fills the user repo, and the flow then
                // continues in the bus handlers below after the app data load is requested.
                val sessionInfo = SessionManager.parseSessionInfo(resultEvent.result)
                userRepo!!.load(sessionInfo)
                Log.d("LSW", "Loading app cache data from LoginActivity.")
                cacheManager.requestAppDataLoad()
            }
        } else {
            // The match ignores case, so "Unauthorized" or "UNAUTHORIZED" is shown as the
            // localized wrong-code message. Any other text is shown as returned.
            if (errorMsg.lowercase() == "unauthorized") {
                errorMsg = getString(R.string.ver_code_error_text)
            }
            errorView.visibility = View.VISIBLE
            errorView.text = errorMsg
            // On any error both sessions are reset and the dialog is closed, leaving the user on
            // this screen to try again.
            sessionManager?.resetSession()
            analyticsSessionManager?.resetSession()
            dismissDialog()
        }
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Use the window token of the currently focused view, if any.
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    @Subscribe
    fun loadCacheResponse(event: ToggleState) {
        // When the event's enabled flag is set, no home navigation happens.
        if (event.enabled) {
            // reset the session (logout) and have the user try to login again
            sessionManager?.resetSession()
            dismissDialog()
            goToLoginActivity()
        } else {
            // The publisher repo load is requested without waiting and does not hold back
            // navigation.
            if (userRepo!!.hasPublisherAccess()) {
                requestPublisherRepoLoad()
            }
            // with analytics access, home is opened after the analytics login response
            if (userRepo!!.hasAnalyticsAccess()) {
                requestAnalyticsLogin()
            } else {
                // Without analytics access, the dialog is closed and home is opened right away.
                dismissDialog()
                gotoHomeActivity()
            }
        }
    }

    @Subscribe
    fun getAnalyticsLoginResponse(response: AnalyticsSessionManager.AnalyticsLoginResponse) {
        dismissDialog()
        // The analytics module repo is loaded only when the analytics login did not fail.
        if (!response.didRequestFail()) {
            requestAnalyticsModuleRepoLoad()
        }
        // go to home even if the analytics login failed
        gotoHomeActivity()
    }

    /**
     * Shared by the local retry limit and a 429 login response: it shows a toast, closes the
     * dialog and returns to login.
     */
    private fun handleMaxRetry() {
        ToastHelper.show(
            applicationContext,
            getString(R.string.ver_code_too_many_attempts_error_text)
        )
        dismissDialog()
        goToLoginActivity()
    }

    private fun gotoHomeActivity() {
        val intent = Intent(this, HomeActivity::class.java)
        ConversationLauncher.prepareIntent(this, intent)
        startActivity(intent)
        // Finishing removes this screen, so back navigation from home does not return to code
        // entry.
        finish()
    }
}
