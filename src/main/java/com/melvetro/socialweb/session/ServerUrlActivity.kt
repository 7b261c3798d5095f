/*
 * Lets the user enter the server address either as a company name wrapped in a fixed https prefix
 * and suffix (default mode) or as a full address (custom mode), then checks it and opens
 * LoginActivity. onCreate picks the starting mode from the stored server URL pref, binds the views
 * and wires the mode-switch link; onResume and every mode switch call setupUI, which refills the
 * input from the pref and sets hints and suffix colour. The displayMode field is shared by the
 * display, hint and URL-building code, so it must be set before setupUI runs.
 * continueToLoginClicked builds the URL from the input and the mode and launches login only when
 * ServerUrlUtils accepts it.
 */
package com.melvetro.socialweb.session

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.util.LocaleUtils
import app.util.ServerUrlUtils
import app.util.StringUtils2
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsDataType
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsEventData2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.PreCacheInitBaseInjectionActivity
import javax.inject.Inject

class ServerUrlActivity : PreCacheInitBaseInjectionActivity() {

    companion object {
        /**
         * Extra key set on the LoginActivity intent; its value is the string "ServerUrlActivity".
         */
        var VIA_SERVER_URL_SCREEN = "via_server_url_screen"
    }

    /**
     * Filled by the injectServerUrlActivity call in onCreate; stays null if appComponent is null,
     * so every tracking call uses a safe call.
     */
    @JvmField
    @Inject
    var analyticsEventsTracker: AnalyticsTracker? = null

    /**
     * Read from R.string.server_url_suffix in onCreate, before any code that compares or appends
     * it.
     */
    private var defaultUrlSuffix: String = ""
    private var serverUrlTextView: EditText? = null
    private var defaultUrlSuffixTextView: TextView? = null

    private var displayModeChangeTextView: TextView? = null

    /**
     * Set in onCreate and flipped by the mode-switch link; setupUI does nothing for the null case.
     */
    private var displayMode: DisplayMode? = null
    /**
     * Taken from the FROM_LOGIN_ACTIVITY extra and used only to choose the back-press behaviour.
     */
    private var fromLoginActivity: Boolean = false

    /* Displays logic
        1. If pref endsWith default, get the middle substring and display
        2. If pref doesn't endWith default, just display the pref
    */
    private fun getCurrentServerUrlToDisplay(): String {
        // Returns text only when the stored pref fits the current mode, otherwise "". Example with
        // prefix P and suffix S: pref "PacmeS" in default mode splits on S to "Pacme", then on P
        // to ["", "acme"], giving "acme"; a pref without P yields one part and "".
        val pref = SharedPreferenceManager.getServerUrlPref(this)

        val prefNotNull = pref!!
        val serverUrlEndsWithDefault = prefNotNull.endsWith(defaultUrlSuffix)

        if (displayMode == DisplayMode.DEFAULT_URL && serverUrlEndsWithDefault) {
            val serverName = prefNotNull.split(defaultUrlSuffix)[0]
            val serverNameParts = serverName.split(getString(R.string.https_prefix))

            if (serverNameParts.size > 1) {
                return serverNameParts[1]
            }
        } else if (displayMode == DisplayMode.CUSTOM_URL && !serverUrlEndsWithDefault) {
            return prefNotNull
        }

        return ""
    }

    private fun getServerUrl(): String {
        // Trims leading and trailing characters whose code is at or below a space, e.g. "  acme
        // \n" becomes "acme". Empty or all-blank input leaves startIndex past endIndex, so the
        // result is "".
        val str = serverUrlTextView?.text.toString()
        var startIndex = 0
        var endIndex = str.length - 1
        var startFound = false

        while (startIndex <= endIndex) {
            // Scans from the front until the first non-blank character is found, then from the
            // back.
            val index = if (startFound) endIndex else startIndex
            val match = str[index].toInt() <= ' '.toInt()
            if (!startFound) {
                if (!match) {
                    startFound = true
                } else {
                    startIndex++
                }
            } else {
                if (match) endIndex-- else break
            }
        }

        val expectedServerUrl = str.subSequence(startIndex, endIndex + 1).toString()

        // Default mode wraps the trimmed name, e.g. "acme" becomes prefix + "acme" + suffix;
        // custom mode returns the trimmed text unchanged.
        return when (displayMode) {
            DisplayMode.DEFAULT_URL -> {
                return getString(R.string.https_prefix) + expectedServerUrl + getString(R.string.server_url_suffix)
            }
            else -> {
                return expectedServerUrl
            }
        }
    }

    private fun launchLoginActivity() {
        // finish() closes this screen after starting login.
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra(VIA_SERVER_URL_SCREEN, "ServerUrlActivity")
        startActivity(intent)
        finish()
    }


    /**
     * Runs on each onResume and each mode flip, so the input, hint and suffix label always match
     * the current displayMode.
     */
    private fun setupUI() {
        when (displayMode) {
            DisplayMode.DEFAULT_URL -> showDefaultUrlUI()
            DisplayMode.CUSTOM_URL -> showCustomUrlUI()
            null -> {}
        }

        serverUrlTextView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence, start: Int, count: Int, after: Int) {}

            // Non-empty input clears the hint and uses the 60 percent grey for the suffix; empty
            // input restores the mode's hint and the charcoal_grey_two colour.
            override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
                if (!StringUtils2.isNullOrEmpty(serverUrlTextView!!.text.toString())) {
                    // Clear the placeholder hint
                    serverUrlTextView?.hint = ""
                    defaultUrlSuffixTextView?.setTextColor(
                        ContextCompat.getColor(
                            this@ServerUrlActivity,
                            R.color.charcoal_grey_60_percent
                        )
                    )
                } else {
                    if (displayMode == DisplayMode.DEFAULT_URL) {
                        serverUrlTextView?.setHint(R.string.company_text)
                    } else {
                        serverUrlTextView?.setHint(R.string.custom_company_url_hint_text)
                    }

                    defaultUrlSuffixTextView?.setTextColor(
                        ContextCompat.getColor(
                            this@ServerUrlActivity,
                            R.color.charcoal_grey_two
                        )
                    )
                }
            }

            override fun afterTextChanged(conn: Editable) {}
        })

        val orTextView = findViewById<TextView>(R.id.orTextView)
        orTextView.text = StringUtils2.capitalize(getString(R.string.or_text))
    }

    /**
     * Shows the whole pref only when it lacks the default suffix, else an empty field; the suffix
     * label is hidden because the URL is used as typed.
     */
    private fun showCustomUrlUI() {
        // use entire custom pref
        serverUrlTextView?.setText(getCurrentServerUrlToDisplay())
        serverUrlTextView?.setHint(R.string.custom_company_url_hint_text)
        displayModeChangeTextView?.setText(R.string.enter_default_company_url_text)
        defaultUrlSuffixTextView?.visibility = View.GONE
    }

    private fun showDefaultUrlUI() {
        // Cleared first so custom-mode text does not stay when the pref gives no company name.
        serverUrlTextView?.text?.clear()

        val match = getCurrentServerUrlToDisplay()

        if (StringUtils2.isNullOrEmpty(match)) {
            serverUrlTextView?.setHint(R.string.company_text)
            defaultUrlSuffixTextView?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.charcoal_grey_two
                )
            )
        } else {
            // use middle section of pref
            serverUrlTextView?.setText(match)

            defaultUrlSuffixTextView?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.charcoal_grey_60_percent
                )
            )
        }

        displayModeChangeTextView?.setText(R.string.enter_custom_company_url_text)
        defaultUrlSuffixTextView?.visibility = View.VISIBLE
    }

    /**
     * Invalid input ends here without launching login or tracking.
     */
    fun continueToLoginClicked(view: View) {
        val companyUrl = getServerUrl()

        // Is the URL of a valid format?
        if (ServerUrlUtils.isValidServerUrl(this, companyUrl)) {
            analyticsEventsTracker?.track(
                AnalyticsEvent2("save server url", HashMap())
            )
            launchLoginActivity()
        }
    }

    /**
     * When opened from the login screen, back starts a fresh LoginActivity instead of the default
     * back behaviour.
     */
    override fun onBackPressed() {
        if (fromLoginActivity) {
            launchLoginActivity()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as LSWApplication).appComponent?.injectServerUrlActivity(this)
        setContentView(R.layout.activity_server_url_v2)

        var toolbar = findViewById<View>(R.id.actionbar_toolbar) as Toolbar
        setSupportActionBar(toolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)
            hide()
        }

        defaultUrlSuffix = getString(R.string.server_url_suffix)

        // An unset or empty pref starts in default mode; a pref without the suffix starts in
        // custom mode; one ending with the suffix starts in default mode. The !! is reached only
        // for a non-empty pref.
        val prefNotNull = SharedPreferenceManager.getServerUrlPref(this)
        displayMode = if (StringUtils2.isNullOrEmpty(prefNotNull)) {
            DisplayMode.DEFAULT_URL // Default, the server url is not set
        } else if (!prefNotNull!!.endsWith(defaultUrlSuffix)) {
            DisplayMode.CUSTOM_URL
        } else {
            DisplayMode.DEFAULT_URL
        }

        fromLoginActivity = intent.getBooleanExtra("FROM_LOGIN_ACTIVITY", false)

        serverUrlTextView = findViewById(R.id.serverUrlSetupInput)
        defaultUrlSuffixTextView = findViewById(R.id.defaultUrlSuffix)
        displayModeChangeTextView = findViewById(R.id.display_mode_change_text)

        // After flipping, setupUI reloads the input from the stored pref, so text typed in the
        // other mode is replaced.
        displayModeChangeTextView?.setOnClickListener {
            // Flip the mode
            displayMode =
                if (displayMode == DisplayMode.DEFAULT_URL) DisplayMode.CUSTOM_URL else DisplayMode.DEFAULT_URL
            analyticsEventsTracker?.track(
                AnalyticsEvent2(
                    "change url state", mapOf(
                        "urlState" to AnalyticsEventData2(
                            AnalyticsDataType.TEXT,
                            when (displayMode) {
                                DisplayMode.DEFAULT_URL -> "default"
                                else -> "custom"
                            }
                        )
                    )
                )
            )
            setupUI()
        }

        // Taps on the suffix label and the empty area to its right share the listener below.
        defaultUrlSuffixTextView?.setOnClickListener(mShowKeyboardClickListener)
        findViewById<View>(R.id.rightEmptyLayout).setOnClickListener(mShowKeyboardClickListener)
    }

    override fun onResume() {
        super.onResume()
        setupUI()
    }

    /**
     * Moves the cursor to the end of the input, then calls LocaleUtils.hideKeyboard on it. As a
     * property initializer it is set at construction, before onCreate attaches it.
     */
    private val mShowKeyboardClickListener = View.OnClickListener {
        serverUrlTextView?.apply {
            setSelection(text.length)
        }
        LocaleUtils.hideKeyboard(serverUrlTextView)
    }


    /**
     * Default mode takes only the company name between prefix and suffix; custom mode takes the
     * whole URL.
     */
    enum class DisplayMode {
        DEFAULT_URL,
        CUSTOM_URL,
    }

}
