package com.melvetro.socialweb.session

import android.graphics.Bitmap
import android.os.Message
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import java.lang.ref.WeakReference
import java.util.regex.Pattern

/**
 * Handles loading and receiving the events from the forget password page on the ResetPasswordWebViewDialog.
 * Clients can listen to either error events or to finished (success) events.
 * Loading stops as soon as a login URL is reached, which finishes the flow.
 */
class ResetPasswordWebViewClient(listenerResetPassword: ResetPasswordWebViewClientListener) : WebViewClient() {

    /**
     * Held weakly so that this client does not keep the listening activity alive.
     */
    private val mListenerRefResetPassword = WeakReference(listenerResetPassword)

    /**
     * Last URL reloaded after an error. Prevents the event handler from reloading the same failing URL more
     * than once, which would otherwise end in an infinite loop of reloads.
     */
    private var mLastReloadedUrlAtError: String? = null

    override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {
        // Always resend the form data
        resend.sendToTarget()
    }

    override fun onPageFinished(view: WebView, url: String) {
        // A completed load clears the reload guard, so a later error on the same URL gets one
        // retry again.
        mLastReloadedUrlAtError = null
        mListenerRefResetPassword.get()?.pageLoadingFinished()
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // Clears the cache, including disk files, at the start of every page.
        view.clearCache(true)

        // Any URL containing the break string ends the flow before that page is shown.
        if (url.contains(SCHEME_TO_BREAK_AT)) {
            view.visibility = View.GONE
            mListenerRefResetPassword.get()?.onFinished()
            view.stopLoading()
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        // Reload once for a new failing URL that is not an error redirect; otherwise report the error.
        if (failingUrl != mLastReloadedUrlAtError && !failingUrl.contains(ERROR_SCHEME)) {
            view.reload()

            // Remember the reloaded URL so that it is not reloaded again
            mLastReloadedUrlAtError = failingUrl
        } else {
            // Reset the variable. So that this client can be used as well for normal error cases
            mLastReloadedUrlAtError = null

            super.onReceivedError(view, errorCode, description, failingUrl)
            if (mListenerRefResetPassword.get() != null) {
                mListenerRefResetPassword.get()?.onError(getStringMatchingPattern(ERROR_PATTERN, failingUrl))
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Login URLs are not loaded here, so onPageStarted sees them and ends the flow.
        if (!url.contains(SCHEME_TO_BREAK_AT)) {
            // Load every page except the login page
            view.loadUrl(url)
        }
        return false
    }

    /**
     * Returns the substring of the passed url that matches the passed Pattern.
     * @param pattern url pattern used to extract data from
     * @param url url to be extracted data from
     * @return data extracted from url. Null if issues
     */
    private fun getStringMatchingPattern(pattern: Pattern, url: String): String? {
        val matcher = pattern.matcher(url)
        return if (matcher.find()) matcher.group(1) else null
    }

    interface ResetPasswordWebViewClientListener {
        fun pageLoadingFinished()

        /**
         * Called when a login URL is reached
         */
        fun onFinished()

        fun onError(error: String?)
    }

    companion object {

        private val ERROR_PATTERN = Pattern.compile(ERROR_REGEX_STRING)

        /* the query string parameter name indicating an error */
        private const val ERROR_SCHEME = "error"

        private const val SCHEME_TO_BREAK_AT = "login"

        /**
         * Const values are inlined at compile time, so ERROR_PATTERN can use this constant even
         * though it is declared later.
         */
        private const val ERROR_REGEX_STRING = ERROR_SCHEME + "=(.*)$"
    }
}
