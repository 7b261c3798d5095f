/*
 * Shows a full-screen dialog whose WebView loads the single sign-on URL passed to newInstance and
 * reports results through an SSOWebViewClient. The hosting activity must implement
 * SSOWebViewClient.SSOWebViewClientListener, because onAttach builds the client around it. The
 * fragment instance is retained, and the URL is also kept in saved state. onCreateDialog
 * configures and loads the WebView whenever mSSOWebView is null, and onDestroyView clears and
 * nulls it, so each new dialog view starts a fresh load. Dismissing the dialog calls
 * enableLoginButton on the host, which is cast to LoginActivity.
 */
package com.melvetro.socialweb.session

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.melvetro.socialweb.R

class SAMLWebViewDialog : DialogFragment() {
    private var mSSOWebView: WebView? = null
    private var mInitialUrl: String? = null

    /*
     * Holds the web view client and the listener which will listen to the various events like,
     * onFinish, onError etc.
     */
    private var mWebViewClient: SSOWebViewClient? = null
    private var mSSOWebViewClientListener: SSOWebViewClient.SSOWebViewClientListener? = null
    /**
     * Sent as the user agent of every request from the WebView once onCreateDialog applies it.
     */
    private val WEBVIEW_USER_AGENT = "Lithium:Mobile:InApp:WebView"

    private var mProgressBar: ProgressBar? = null

    /**
     * Callable only after onCreateDialog has looked up mProgressBar, since the field is read with
     * !!.
     */
    fun hideProgressBarVisibility() {
        mProgressBar!!.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // get the listener to update events
        try {
            // The cast fails unless the host activity implements the listener interface; the
            // rethrown exception names the activity and the interface so the cause is clear.
            mSSOWebViewClientListener = activity as SSOWebViewClient.SSOWebViewClientListener
            mWebViewClient = SSOWebViewClient(mSSOWebViewClientListener)
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement " + SSOWebViewClient.SSOWebViewClientListener::class.java.simpleName)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this instance and its fields, including mWebViewClient and mInitialUrl, across
        // activity recreation.
        setRetainInstance(true)
        val activity: Activity = activity!!
        // Creates the cookie sync manager here so it exists before onCreateDialog uses
        // CookieManager.
        CookieSyncManager.createInstance(activity.applicationContext)

        val inState = savedInstanceState
        // Saved state wins over arguments, so after a restore the URL comes from
        // onSaveInstanceState; on a first creation it comes from newInstance.
        mInitialUrl = if (inState == null) arguments?.getString(ARG_INITIAL_URL) else inState.getString(ARG_INITIAL_URL)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity: FragmentActivity = activity!!
        val theme = R.style.webview_dialog_style
        val dialog = Dialog(activity, theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.webview_dialog)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window!!.setWindowAnimations(R.style.webview_dialog_animations)

        // The close button dismisses the dialog.
        val closeButton = dialog.findViewById<View>(R.id.close_webview_dialog)
        closeButton.setOnClickListener { dismiss() }
        mProgressBar = dialog.findViewById(R.id.webview_progress_bar)
        // onDestroyView nulls mSSOWebView, so this block runs once for each new dialog view and
        // loads the URL again.
        if (mSSOWebView == null) {
            mSSOWebView = dialog.findViewById(R.id.login_webview)
            mSSOWebView!!.isFocusable = true
            mSSOWebView!!.isFocusableInTouchMode = true
            mSSOWebView!!.isClickable = true
            val settings = mSSOWebView!!.settings
            settings.javaScriptEnabled = true
            // Neither passwords nor form data are stored by the WebView.
            settings.savePassword = false
            settings.userAgentString = WEBVIEW_USER_AGENT
            settings.saveFormData = false
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            val webCookie = CookieManager.getInstance()
            webCookie.setAcceptCookie(true)
            // Every cookie is removed before loading, so each sign-on attempt starts without
            // earlier session cookies.
            webCookie.removeAllCookie()
            val initialUrl = mInitialUrl
            // A null URL from newInstance leaves the WebView empty.
            if (initialUrl != null) {
                mSSOWebView?.loadUrl(initialUrl)
            }
        }
        // Reassigned on every call; after onDetach has cleared mWebViewClient, a plain
        // WebViewClient is used and no SSO callbacks fire.
        mSSOWebView?.webViewClient = mWebViewClient ?: WebViewClient()
        // Routes the dialog's dismissal to onDismiss below.
        dialog.setOnDismissListener(this)
        return dialog
    }

    override fun onDestroyView() {
        // Removes the WebView from its parent before clearing its cache, history and child views.
        if (mSSOWebView?.parent != null) {
            (mSSOWebView?.parent as ViewGroup).removeView(mSSOWebView)
        }
        if (mSSOWebView != null) {
            mSSOWebView!!.clearCache(false)
            mSSOWebView!!.clearHistory()
            mSSOWebView!!.onPause()
            mSSOWebView!!.removeAllViews()
        }
        mSSOWebView = null
        val dialog = dialog
        // Clearing the listener keeps a dismissal during teardown from reaching onDismiss.
        dialog?.setOnDismissListener(null)
        super.onDestroyView()
    }

    override fun onDetach() {
        // Drops the client and listener, both of which lead back to the activity being detached.
        mWebViewClient = null
        mSSOWebViewClientListener = null
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Assumes the host is a LoginActivity; the cast and the !! fail otherwise.
        val activity = activity as LoginActivity?
        activity!!.enableLoginButton()
    }

    override fun onPause() {
        // Pauses and resumes the WebView together with the fragment; both calls assume mSSOWebView
        // is set.
        mSSOWebView!!.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mSSOWebView!!.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARG_INITIAL_URL, mInitialUrl)
    }

    companion object {
        private const val ARG_INITIAL_URL = "INITIAL_URL"
        const val SAML_DIALOG_TAG = "SamlWebViewDialog"
        /**
         * Stores the URL in the arguments, which onCreate reads on first creation.
         */
        fun newInstance(initialUrl: String?): SAMLWebViewDialog {
            val args = Bundle()
            args.putString(ARG_INITIAL_URL, initialUrl)
            val samlWebViewDialog = SAMLWebViewDialog()
            samlWebViewDialog.arguments = args
            return samlWebViewDialog
        }
    }
}
