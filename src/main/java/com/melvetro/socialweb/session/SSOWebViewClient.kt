/*
 * Watches page loads in the sign-on WebView and reports the outcome to a listener held through a
 * weak reference. shouldOverrideUrlLoading loads every URL that does not start with
 * SCHEME_TO_BREAK_AT, and the first such URL becomes mTargetUrl. When a finished URL does start
 * with that prefix, onPageFinished hides the view, extracts the access token and calls
 * onSSOFinished. Other finished URLs that differ from mTargetUrl trigger onPageLoadingFinished.
 * onReceivedError reloads a failing URL once, then reports onSSOError.
 */
package com.melvetro.socialweb.session

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import java.lang.ref.WeakReference
import java.util.regex.Pattern

/**
 * Simple client to capture the SSO result or error and pass it on to interested callers
 */
class SSOWebViewClient(listener: SSOWebViewClientListener?) : WebViewClient() {
    /**
     * Set by the first URL passed to shouldOverrideUrlLoading, then replaced by each differing
     * finished URL that has a host.
     */
    private var mTargetUrl: String? = null
    private var mRedirectUrl: String? = null

    /*
     * Keep a record of the last reloaded URL to prevent infinite reloads while
     * encountering bad content
     */
    private var mLastReloadedUrlAtError: String? = null
    /**
     * A weak reference keeps the activity from being held by this client; get() may return null,
     * and then callbacks are skipped.
     */
    private val mListenerRef: WeakReference<SSOWebViewClientListener>
    /**
     * Returns group 1 of the first match, or null; with the token pattern, "x?access_token=a&b=c"
     * yields "a&b=c", since the group runs to the end.
     */
    private fun getStringMatchingPattern(pattern: Pattern, url: String): String? {
        val matcher = pattern.matcher(url)
        return if (matcher.find()) matcher.group(1) else null
    }

    override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {
        // Resends POST data on resubmission without asking.
        resend.sendToTarget()
    }

    override fun onPageFinished(view: WebView, url: String) {
        // A finished load resets the reload guard in onReceivedError.
        mLastReloadedUrlAtError = null
        val listener = mListenerRef.get()
        if (url.startsWith(SCHEME_TO_BREAK_AT)) {
            view.visibility = View.GONE
            val pattern = PATTERN
            val accessToken = getStringMatchingPattern(pattern, url)
            if (accessToken != null && mListenerRef != null && listener != null) {
                listener.onSSOFinished(accessToken)
            }
            // Loading stops once the token is taken, since the scheme URL is not a page to show.
            view.stopLoading()
        } else if (mTargetUrl != null && mTargetUrl != url) {
            if (listener != null) {
                listener.onPageLoadingFinished()
            }
            val uri = Uri.parse(url)
            // URLs whose parsed host is null, such as those without an authority, do not replace
            // the target.
            if (uri.host != null) {
                mTargetUrl = url
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // Clears the cache, including disk files, at the start of every page load.
        view.clearCache(true)
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        // Retries once per URL: the first failure of URL X reloads and records X; a second failure
        // of X in a row, or any failing URL containing "error", goes to the listener and clears
        // the record.
        if (failingUrl != mLastReloadedUrlAtError && !failingUrl.contains(ERROR_SCHEME)) {
            view.reload()
            mLastReloadedUrlAtError = failingUrl
        } else {
            mLastReloadedUrlAtError = null
            super.onReceivedError(view, errorCode, description, failingUrl)
            val listener = mListenerRef.get()
            if (listener != null) {

                // Let's check if the error information is contained in the URL that the user was redirected to
                val error = getStringMatchingPattern(ERROR_PATTERN, failingUrl)
                listener.onSSOError(error)
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Prefixed URLs are not loaded here, which leaves them to be caught in onPageFinished.
        if (!url.startsWith(SCHEME_TO_BREAK_AT)) {
            if (mTargetUrl == null) {
                mTargetUrl = url
            }
            view.loadUrl(url)
        }
        return false
    }

    companion object {
        private const val KEY_REGEX_STRING = "access_token=(.*)$"
        private const val SCHEME_TO_BREAK_AT = "lsw"

        private val PATTERN = Pattern.compile(KEY_REGEX_STRING)
        private const val ERROR_SCHEME = "error"
        private const val ERROR_REGEX_STRING = "error=(.*)$"
        private val ERROR_PATTERN = Pattern.compile(ERROR_REGEX_STRING)
    }

    init {
        mListenerRef = WeakReference<SSOWebViewClientListener>(listener)
    }

    /**
     * Callback interface for informing clients about the SSO result, errors and finished page loads.
     */
    interface SSOWebViewClientListener {
        fun onSSOFinished(accessToken: String?)

        fun onSSOError(error: String?)
        fun onPageLoadingFinished()
    }
}
