/*
 * Runs the login screen for both password and single sign-on. On the password path, loginClicked
 * turns the typed password into bytes and asks for MFA. mfaResponse then either opens code
 * verification or calls login. loginResponse loads the user repo and requests an app data load,
 * loadCacheResponse decides what loads next, and the flow ends at HomeActivity. On the SSO path,
 * the button requests SAML metadata, getSamlMetadataResponse opens the SAML web view dialog, and
 * onSSOFinished stores the token and opens the splash screen. Every response arrives over the Otto
 * bus, which is registered only between onResume and onPause, and the shared password array is
 * zero-filled when a path ends.
 */
package com.melvetro.socialweb.session

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.common.PreCacheInitBaseInjectionActivity
import com.melvetro.socialweb.common.RequestMaker
import com.melvetro.socialweb.home.HomeActivity
import com.melvetro.socialweb.repo.CacheManager
import com.melvetro.socialweb.repo.ToggleState
import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import app.util.AlertDialogs
import app.util.AppVersionChecker
import app.util.ByteArrays
import app.util.ConversationLauncher
import app.util.LoginValidators
import app.util.Logger
import app.util.ToastHelper
import java.util.Arrays
import java.util.HashMap
import javax.inject.Inject

class LoginActivity : PreCacheInitBaseInjectionActivity(), RequestMaker,
    SSOWebViewClient.SSOWebViewClientListener,
    ResetPasswordWebViewClient.ResetPasswordWebViewClientListener {
    @JvmField
    @Inject
    var bus: Bus? = null

    /**
     * After a successful login, requestAppDataLoad is called on this, and its outcome comes back
     * as a ToggleState to loadCacheResponse.
     */
    @JvmField
    @Inject
    var cacheManager: CacheManager? = null

    @JvmField
    @Inject
    var analyticsEventsTracker: AnalyticsTracker? = null

    /**
     * Bound in onCreate, and used by the MFA and login handlers to show or clear the mapped error
     * text.
     */
    private var errorView: TextView? = null
    /**
     * Stays null until the first login click, which captures it so loginResponse can blank the
     * field afterwards.
     */
    private var passwordEditText: EditText? = null
    /**
     * Shown while a login or SAML metadata request is pending. dismissDialog nulls it, so a second
     * dismiss does nothing.
     */
    private var processingDialog: ProgressDialog? = null
    private var mSSOLoginButton: Button? = null
    private var mSAMLWebViewDialog: SAMLWebViewDialog? = null
    private var mResetPasswordWebViewDialog: ResetPasswordWebViewDialog? = null
    /**
     * Holds the password bytes from loginClicked until a path ends. mfaResponse passes them to
     * login, goToCodeVerificationActivity copies them, and the failure and login-response paths
     * zero-fill them.
     */
    private var password: ByteArray? = null

    /**
     * Maps server error codes to localized messages for getErrorMsgAndLog. It is filled once in
     * onCreate by initErrorMapping.
     */
    private val errorMsgMapping = HashMap<String, String>()

    private fun dismissDialog() {
        processingDialog?.let {
            it.dismiss()
            processingDialog = null
        }
    }

    private fun dismissSAMLDialog() {
        if (mSAMLWebViewDialog != null) {
            mSAMLWebViewDialog?.dismiss()
            mSAMLWebViewDialog = null
        }
    }

    private fun dismissWebDialog() {
        if (mResetPasswordWebViewDialog != null) {
            mResetPasswordWebViewDialog?.dismiss()
            mResetPasswordWebViewDialog = null
        }
    }

    /**
     * Reached only from mfaResponse when MFA is enabled and a session id came back, after the
     * progress dialog has been dismissed.
     */
    private fun goToCodeVerificationActivity(sessionId: String) {
        val intent = Intent(this, CodeVerificationActivity::class.java)
        intent.putExtra("EXTRA_SESSION_ID", sessionId)
        intent.putExtra("EXTRA_PASS_BYTES", password?.copyOf())
        startActivity(intent)
        // The field is zeroed after the intent is started, which relies on password having been
        // set by loginClicked first. Success paths in loginResponse and mfaResponse read the same
        // array, so it must not be cleared any earlier; the started screen holds its own copy.
        Arrays.fill(password, 0.toByte())
    }

    /**
     * Ends the password flow. It is reached from loadCacheResponse or getAnalyticsLoginResponse,
     * depending on whether the user has analytics access.
     */
    private fun gotoHomeActivity() {
        val intent = Intent(this, HomeActivity::class.java)
        ConversationLauncher.prepareIntent(this, intent)
        startActivity(intent)
    }

    private fun hideKeyboard() {
        val imm = this@LoginActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
    }

    /**
     * Two codes share the unauthorized text. TOO_MANY_INVALID_ATTEMPTS maps to the timed lockout
     * text, which is the exact string the MFA and login handlers compare against before showing
     * the lockout alert instead of the inline error. PASSWORD_EXPIRED maps to a different lockout
     * text, so it takes the inline path.
     */
    private fun initErrorMapping() {
        errorMsgMapping[INSUFFICIENT_PERMISSION_ERROR] = getString(R.string.insufficient_permission)
        errorMsgMapping[LOGIN_NOT_SUPPORTED_SSO_ENABLED] = getString(R.string.login_not_supported_sso_enabled)
        errorMsgMapping[USER_LOGIN_DISABLED] = getString(R.string.user_account_disabled)
        errorMsgMapping[USER_NOT_FOUND] = getString(R.string.unauthorized)
        errorMsgMapping[USER_NOT_FOUND_OR_PASSWORD_INCORRECT] = getString(R.string.unauthorized)
        errorMsgMapping[PASSWORD_EXPIRED] = getString(R.string.lockout_description_text)
        errorMsgMapping[TOO_MANY_INVALID_ATTEMPTS] = getString(R.string.lockout_timed_description_text)
    }

    private fun launchServerUrlActivity() {
        val serverUrlIntent = Intent(this, ServerUrlActivity::class.java)
        serverUrlIntent.putExtra("FROM_LOGIN_ACTIVITY", true)
        startActivity(serverUrlIntent)
    }

    /**
     * The progress dialog shown here is dismissed by getSamlMetadataResponse, which receives the
     * SamlMetadataResponseEvent this request posts on the bus.
     */
    private fun makeSSORequest() {

        RequestSamlMetadata(
                applicationContext, sessionManager!!, bus!!,
                SamlMetadataResponseEvent::class.java)
                .makeRequest()
        processingDialog = ProgressDialog.show(this@LoginActivity, null, getString(R.string.validating_text))
    }

    /**
     * Shows either the SSO container or the password container, based on the stored SSO
     * preference. It runs from onCreate and again from onResume whenever no SSO request is
     * started, so the click listeners are reattached each time.
     */
    private fun setupActivity() {
        if (SharedPreferenceManager.getIsSSOLogin(this)) {
            findViewById<View>(R.id.sso_login_container).visibility = View.VISIBLE
            findViewById<View>(R.id.login_container).visibility = View.GONE
        } else {
            findViewById<View>(R.id.login_container).visibility = View.VISIBLE
            findViewById<View>(R.id.sso_login_container).visibility = View.GONE
            findViewById<View>(R.id.forgotPasswordButton).setOnClickListener {
                analyticsEventsTracker?.track(
                        AnalyticsEvent2("tapped reset password", HashMap()))
                // The session is reset before the reset-password page opens, so a half-finished
                // login does not carry over.
                sessionManager?.resetSession()
                showResetPasswordWebView(SharedPreferenceManager.getServerUrlPref(applicationContext)
                        + RESET_PASSWORD_URL_ENDPOINTS)
            }

            findViewById<View>(R.id.privacyPolicyButton).setOnClickListener {
                showPrivacyPolicyWebView(PRIVACY_POLICY_URL_ENDPOINTS)
            }
            val username = SharedPreferenceManager.getUsernamePref(this)
            // The username field is prefilled only when a stored name is non-empty.
            if (username!!.length > 0) {
                val usernameEditText = findViewById<EditText>(R.id.loginUsernameInput)
                usernameEditText.setText(username)
            }
        }
    }

    /**
     * Reuses the reset-password dialog type and its fragment tag. This means onFinished and
     * pageLoadingFinished act on whichever of the two pages is open.
     */
    private fun showPrivacyPolicyWebView(url: String) {

        mResetPasswordWebViewDialog = ResetPasswordWebViewDialog.newInstance(url, "Privacy Policy")
        if (!mResetPasswordWebViewDialog!!.isRemoving)
            mResetPasswordWebViewDialog?.show(supportFragmentManager, "ResetPasswordWebViewDialog")

    }

    private fun showResetPasswordWebView(url: String) {
        mResetPasswordWebViewDialog = ResetPasswordWebViewDialog.newInstance(url, "Company Login")
        if (!mResetPasswordWebViewDialog!!.isRemoving)
            mResetPasswordWebViewDialog?.show(supportFragmentManager, "ResetPasswordWebViewDialog")

    }

    private fun showSSOErrorDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setPositiveButton(R.string.ok) { di, _ -> di.dismiss() }
        alertDialogBuilder.setMessage(R.string.sso_error_message)
        alertDialogBuilder.create()
        alertDialogBuilder.show()
    }

    /**
     * Called with the stored server URL once SAML metadata has loaded successfully.
     */
    private fun showSSOLoginDialog(url: String) {
        mSAMLWebViewDialog = SAMLWebViewDialog.newInstance(url)
        if (!mSAMLWebViewDialog!!.isRemoving)
            mSAMLWebViewDialog!!.show(supportFragmentManager, "SamlWebViewDialog")
    }


    /**
     * Turns the SSO button back on after it was disabled by its own click. It is called when the
     * metadata request fails and when SSO reports an error.
     */
    fun enableLoginButton() {
        mSSOLoginButton?.let {
            it.isEnabled = true
        }
    }

    /**
     * HomeActivity opens whether or not analytics login failed. Only the analytics repo load
     * depends on success.
     */
    @Subscribe
    fun getAnalyticsLoginResponse(response: AnalyticsSessionManager.AnalyticsLoginResponse) {
        if (!response.didRequestFail()) {
            requestAnalyticsModuleRepoLoad()
        }
        gotoHomeActivity()
    }

    /**
     * On failure, the SSO button is re-enabled so the user can retry. In both branches the
     * progress dialog from makeSSORequest is closed.
     */
    @Subscribe
    fun getSamlMetadataResponse(response: SamlMetadataResponseEvent) {
        if (!response.didRequestFail()) {
            showSSOLoginDialog(SharedPreferenceManager.getServerUrlPref(applicationContext)!!)
        } else {
            enableLoginButton()
            showSSOErrorDialog()
        }
        dismissDialog()
    }

    /**
     * An enabled ToggleState is treated as a failed app data load: an error is shown and the
     * session is reset. Otherwise, a user with analytics access goes to HomeActivity only after
     * getAnalyticsLoginResponse, and other users go there at once.
     */
    @Subscribe
    fun loadCacheResponse(event: ToggleState) {
        dismissDialog()
        if (event.enabled) {
            val msg = getString(R.string.load_app_failure)
            val errorView = findViewById<View>(R.id.error_msg_view) as TextView
            AlertDialogs.showTextView(this, msg, errorView)
            sessionManager?.resetSession()
        } else {

            if (userRepo!!.hasPublisherAccess()) {
                requestPublisherRepoLoad()
            }
            if (userRepo!!.hasAnalyticsAccess()) {
                requestAnalyticsLogin()
            } else {
                gotoHomeActivity()
            }
        }
    }

    /**
     * The clicked view's parent must contain both the username and password inputs. The MFA
     * request starts only if the username is saved and the password passes validation.
     */
    fun loginClicked(view: View) {
        val context = view.context
        val rootView = view.parent as View
        val usernameEditText = rootView.findViewById<View>(R.id.loginUsernameInput) as EditText
        val validators = LoginValidators
        if (validators.saveUsername(context, context.getString(R.string.no_username), usernameEditText)) {
            passwordEditText = rootView.findViewById<View>(R.id.loginPasswordInput) as EditText
            if (validators.validatePassword(context, passwordEditText!!)) {

                analyticsEventsTracker?.track(AnalyticsEvent2("tapped login", HashMap()))

                // The password is read into a char array without building a String. That array is
                // zero-filled right after ByteArrays.toBytes, so only the byte array stays alive.
                val charPassword = CharArray(passwordEditText!!.length())
                passwordEditText?.text?.getChars(0, passwordEditText!!.length(), charPassword, 0)
                password = ByteArrays.toBytes(charPassword)
                Arrays.fill(charPassword, '\u0000')
                // MFA is checked first. Its answer arrives in mfaResponse, which may then call
                // login with these same bytes.
                sessionManager?.requestMfa(password)
                processingDialog = ProgressDialog.show(this, null, context.getString(R.string.signing_in))
            }
        }
    }


    /**
     * A null errorMsg means success. The password field is blanked on every outcome, and the
     * password bytes are zeroed at the end of both branches.
     */
    @Subscribe
    fun loginResponse(resultEvent: LoginResponseEvent) {
        val errorMsg = resultEvent.getErrorMsgAndLog("Logging in", this, errorMsgMapping)
        passwordEditText?.setText(resources.getString(R.string.empty_string))

        if (errorMsg == null) {
            // An outdated app version stops the flow here. The splash loading view is shown with a
            // download error instead of loading session data.
            if (AppVersionChecker.isOldAppVersion(this, resultEvent)) {
                hideKeyboard()
                dismissDialog()
                val loadingView = findViewById<View>(R.id.splashLoadingView)
                loadingView.visibility = View.VISIBLE
                LoaderFragment.helper.showDownloadError(this,
                        String.format(getString(R.string.old_app_version_alert_message), getString(R.string.app_name)))
            } else {
                // Success continues by loading the parsed session into the user repo and
                // requesting the app data load that loadCacheResponse handles.
                val sessionInfo = SessionManager.parseSessionInfo(resultEvent.result)
                userRepo?.load(sessionInfo)
                Log.d("LSW", "Loading app cache data from LoginActivity.")
                cacheManager?.requestAppDataLoad()
            }
        } else {
            // Lockout is detected by comparing the mapped message text. The timed-lockout alert
            // offers the reset-password page, and the inline error is hidden.
            if (errorMsg == getString(R.string.lockout_timed_description_text)) {
                AlertDialogs.showLockoutAlert(this, getString(R.string.alert_lockout_text), errorMsg) {
                    showResetPasswordWebView(SharedPreferenceManager.getServerUrlPref(applicationContext) + RESET_PASSWORD_URL_ENDPOINTS)
                }
                errorView?.visibility = View.INVISIBLE
                errorView?.text = getString(R.string.empty_string)
            } else {
                errorView?.visibility = View.VISIBLE
                errorView?.text = errorMsg
                AlertDialogs.showTextView(this, errorMsg, errorView)
            }
            sessionManager?.resetSession()
            analyticsSessionManager?.resetSession()
            dismissDialog()
        }
        Arrays.fill(password, 0.toByte())
    }

    /**
     * MFA applies only when the flag is set and the session id is non-empty. For example, if the
     * flag is true but the id is empty, the code falls through to a direct login.
     */
    @Subscribe
    fun mfaResponse(mfaResponseEvent: MfaResponseEvent) {
        val errorMsg = mfaResponseEvent.getErrorMsgAndLog("Logging in", this, errorMsgMapping)
        if (errorMsg == null) {
            if (mfaResponseEvent.mfaEnabled && mfaResponseEvent.sessionId.length > 0) {
                dismissDialog()
                goToCodeVerificationActivity(mfaResponseEvent.sessionId)
            } else
                sessionManager?.login(password)
        } else {

            // A "login failed" analytics event is tracked only here, not in loginResponse.
            analyticsEventsTracker?.track(
                    AnalyticsEvent2("login failed", HashMap()))

            if (errorMsg == getString(R.string.lockout_timed_description_text)) {
                AlertDialogs.showLockoutAlert(this, getString(R.string.alert_lockout_text), errorMsg) {
                    showResetPasswordWebView(SharedPreferenceManager.getServerUrlPref(applicationContext) + RESET_PASSWORD_URL_ENDPOINTS)
                }
                errorView?.visibility = View.INVISIBLE
                errorView?.text = getString(R.string.empty_string)
            } else {
                errorView?.visibility = View.VISIBLE
                errorView?.text = errorMsg
                AlertDialogs.showTextView(this, errorMsg, errorView)
            }
            sessionManager?.resetSession()
            analyticsSessionManager?.resetSession()
            dismissDialog()
            Arrays.fill(password, 0.toByte())
        }
    }

    /**
     * Moves the task to the background instead of finishing this activity, so back never reveals a
     * screen beneath login.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }


    /**
     * Injection runs before super.onCreate so the injected fields are set first. The window
     * feature must be requested before setContentView adds content, because Android rejects a
     * later request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (application as LSWApplication).appComponent?.injectLoginActivity(this)
        super.onCreate(savedInstanceState)
        window.requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        setContentView(R.layout.activity_login)

        // Both sessions are reset every time this screen is created, so no earlier login state
        // survives into it.
        analyticsSessionManager?.resetSession()
        sessionManager?.resetSession()

        val toolbar = findViewById<View>(R.id.the_toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            setTitle(null)
            // A fully transparent background lets the toolbar overlay the layout.
            setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
            setTitle(resources.getString(R.string.empty_string))
        }

        LoaderFragment.helper.bindClickListeners(findViewById<View>(R.id.splashLoadingView), this, sessionManager)

        setupActivity()
        mSSOLoginButton = findViewById<View>(R.id.ssologinbutton) as Button

        if (mSSOLoginButton != null) {
            mSSOLoginButton?.setOnClickListener { v ->
                mSSOLoginButton?.isEnabled = false
                makeSSORequest()
            }
        }

        errorView = findViewById<View>(R.id.error_msg_view) as TextView
        // Must run before any login or MFA response arrives, because the error handlers look up
        // codes in this map.
        initErrorMapping()

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val inflater = menuInflater
        inflater.inflate(R.menu.login_menu, menu)
        return true
    }

    /**
     * Reports reset-password web view errors. If the message is null, a generic reset-password
     * failure text is used.
     */
    override fun onError(errorMessage: String?) {
        ToastHelper.show(this, if (errorMessage != null)
            errorMessage
        else getString(R.string.failed_reset_password))

    }

    /**
     * Closes whichever reset-password or privacy dialog is open.
     */
    override fun onFinished() {
        dismissWebDialog()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.loginChangeServerUrl) {

            analyticsEventsTracker?.track(
                    AnalyticsEvent2("tapped change server", HashMap()))

            launchServerUrlActivity()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * A callback from the SAML web view that hides the dialog's progress bar once its page has
     * loaded.
     */
    override fun onPageLoadingFinished() {
        if (mSAMLWebViewDialog != null) {
            mSAMLWebViewDialog!!.hideProgressBarVisibility()
        }
    }


    /**
     * The server URL extra is removed so that, when the screen resumes later, onResume does not
     * start another SSO request because of it.
     */
    override fun onPause() {
        super.onPause()
        if (intent.hasExtra(ServerUrlActivity.VIA_SERVER_URL_SCREEN))
            intent.removeExtra(ServerUrlActivity.VIA_SERVER_URL_SCREEN)
        bus?.unregister(this)
    }

    /**
     * An SSO request starts again only for an SSO user arriving from the server URL screen, or for
     * an ACTION_VIEW intent.
     */
    override fun onResume() {
        super.onResume()
        bus?.register(this)
        // A user who is not logged out is sent to HomeActivity. This activity is not finished, and
        // the rest of onResume still runs.
        if (!SharedPreferenceManager.loggedOut(this)) {
            Log.d("LSW", "Going to QueueActivity on login activity resume.......")
            val intent = Intent(this, HomeActivity::class.java)
            ConversationLauncher.prepareIntent(this, intent)
            startActivity(intent)
        }
        Logger.log("LSW", "LoginActivity Resumed.")

        // && binds tighter than ||. So an ACTION_VIEW intent starts an SSO request even when the
        // stored SSO preference is off.
        if (SharedPreferenceManager.getIsSSOLogin(this) && intent.hasExtra(ServerUrlActivity.VIA_SERVER_URL_SCREEN)
                || intent.action != null && intent.action == Intent.ACTION_VIEW) {
            makeSSORequest()
        } else {
            setupActivity()
        }

    }

    override fun onSSOError(error: String?) {
        dismissSAMLDialog()
        // error names a string resource. An unknown or null name makes
        // getResId return -1, and the generic SSO error message is shown instead.
        val errorResId = getResId(error, R.string::class.java)
        AlertDialogs.showAlert(this, getString(if (errorResId != -1) errorResId else R.string.sso_error_message), null)
        enableLoginButton()
        // The intro text and button label switch to a failed-then-retry state, and the same button
        // starts a new metadata request when tapped.
        findViewById<TextView>(R.id.sso_login_intro_view).text = getString(R.string.single_sign_on_failed_text)
        findViewById<Button>(R.id.ssologinbutton).text = getString(R.string.try_again)

    }

    /**
     * The token is stored before the splash screen starts, and finish removes login from the back
     * stack.
     */
    override fun onSSOFinished(token: String?) {
        SharedPreferenceManager.setAuthTokenPref(this@LoginActivity, token)
        startActivity(Intent(this@LoginActivity, SplashScreenActivity::class.java))
        finish()
    }

    /**
     * A callback from the reset-password web view that hides that dialog's progress bar once its
     * page has loaded.
     */
    override fun pageLoadingFinished() {
        if (mResetPasswordWebViewDialog != null) {
            mResetPasswordWebViewDialog!!.hideProgressBarVisibility()
        }
    }

    override fun makeRequest() {}

    /**
     * The private constants are server error codes used as keys in errorMsgMapping.
     */
    companion object {
        private const val INSUFFICIENT_PERMISSION_ERROR = "insufficient_permission"
        private const val LOGIN_NOT_SUPPORTED_SSO_ENABLED = "LOGIN_NOT_SUPPORTED_SSO_ENABLED"
        private const val USER_NOT_FOUND = "USER_NOT_FOUND"
        private const val USER_LOGIN_DISABLED = "USER_LOGIN_DISABLED"
        private const val USER_NOT_FOUND_OR_PASSWORD_INCORRECT = "USER_NOT_FOUND_OR_PASSWORD_INCORRECT"
        private const val PASSWORD_EXPIRED = "PASSWORD_EXPIRED"
        private const val TOO_MANY_INVALID_ATTEMPTS = "TOO_MANY_INVALID_ATTEMPTS"
        /**
         * Appended to the stored server URL to build the reset-password page address.
         */
        const val RESET_PASSWORD_URL_ENDPOINTS = "/account/resetpassword"
        /**
         * Used as given, without the server URL prefix.
         */
        const val PRIVACY_POLICY_URL_ENDPOINTS = "https://company.example/privacy"

        // Reads the int value of the named static field of c, or -1 if it can't be read.
        fun getResId(name: String?, c: Class<*>): Int {
            return try {
                // A null name makes !! throw, and this catch turns that into -1, as for a missing
                // field.
                val idField = c.getDeclaredField(name!!)
                // For a static field, Field.getInt ignores its object argument, so passing the
                // Field itself still reads the value.
                idField.getInt(idField)
            } catch (e: Exception) {
                e.printStackTrace()
                -1
            }
        }

    }
}
