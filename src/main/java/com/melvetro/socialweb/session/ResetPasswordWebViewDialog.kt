/*
 * Shows the reset-password page in a full-screen dialog whose web view survives configuration
 * changes because the fragment instance is retained. newInstance stores the initial URL and title
 * as arguments. onCreate reads them back from those arguments or, after recreation, from saved
 * state. onAttach wraps the host activity, which must implement the client listener, in a
 * ResetPasswordWebViewClient. onCreateDialog configures and loads the web view once, then
 * reinserts that same view into each new dialog layout. onDestroyView detaches the view and drops
 * the client, and onDismiss re-enables the host's login button.
 */
package com.melvetro.socialweb.session

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melvetro.socialweb.R

/**
 * Dialog that shows the password reset page in a web view.
 */
class ResetPasswordWebViewDialog : DialogFragment() {

    /**
     * Created once and kept across dialog recreations, so it must be removed from its old parent
     * before it is added to a new layout.
     */
    private var mWebView: WebView? = null
    /**
     * Built in onAttach and cleared in onDetach, so a new host activity gets a new client.
     */
    private var mWebViewClient: ResetPasswordWebViewClient? = null
    private var mProgressBar: ProgressBar? = null
    private var mResetPasswordWebViewClientListener: ResetPasswordWebViewClient.ResetPasswordWebViewClientListener? = null
    private val WEBVIEW_USER_AGENT = "Acme:Mobile:InApp:WebView"
    private var mInitialUrl: String? = null
    private var mTitleText: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement the listener, the cast fails and is rethrown with a
            // message naming the required interface.
            this.mResetPasswordWebViewClientListener = activity as ResetPasswordWebViewClient.ResetPasswordWebViewClientListener
            mWebViewClient = ResetPasswordWebViewClient(mResetPasswordWebViewClientListener!!)
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement " +
                    ResetPasswordWebViewClient.ResetPasswordWebViewClientListener::class.java.simpleName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining keeps mWebView and its current page when the activity is recreated, instead of
        // reloading from mInitialUrl.
        retainInstance = true
        // On first creation both values come from newInstance's arguments; after recreation they
        // come from the bundle written in onSaveInstanceState.
        mInitialUrl = if (savedInstanceState == null) arguments?.getString(ARG_INITIAL_URL) else savedInstanceState.getString(ARG_INITIAL_URL)
        mTitleText = if (savedInstanceState == null) arguments?.getString(ARG_TITLE_TEXT) else savedInstanceState.getString(ARG_TITLE_TEXT)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!, R.style.webview_dialog_style)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.webview_dialog)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window!!.setWindowAnimations(R.style.webview_dialog_animations)
        dialog.findViewById<View>(R.id.close_webview_dialog).setOnClickListener { dismiss() }
        mProgressBar = dialog.findViewById<View>(R.id.webview_progress_bar) as ProgressBar
        val titleTextView = dialog.findViewById<View>(R.id.webview_titleText) as TextView
        titleTextView.text = mTitleText

        // Only the first creation configures and loads the web view; a retained one is moved into
        // the new layout.
        if (mWebView == null) {
            mWebView = dialog.findViewById<View>(R.id.login_webview) as WebView
            mWebView?.let { webView ->
                webView.isFocusable = true
                webView.isFocusableInTouchMode = true
                webView.isClickable = true
                val webSettings = webView.settings
                webSettings.javaScriptEnabled = true
                webSettings.savePassword = false
                webSettings.userAgentString = WEBVIEW_USER_AGENT
                webSettings.saveFormData = false
                webSettings.builtInZoomControls = true
                webSettings.displayZoomControls = false
                webSettings.loadWithOverviewMode = true
                webSettings.useWideViewPort = true

                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                // Wipes every stored cookie before the first load, so the page starts without any
                // earlier session.
                cookieManager.removeAllCookie()
                // Forced non-null: a dialog created with a null URL throws here.
                webView.loadUrl(mInitialUrl!!)
                webView.webViewClient = mWebViewClient!!
            }
        } else {
            // The fresh layout holds its own web view, which is swapped out at the same index and
            // with the same layout params so the retained view takes its exact place.
            val placeholder = dialog.findViewById<View>(R.id.login_webview)
            val container = placeholder.parent as ViewGroup
            val index = container.indexOfChild(placeholder)
            container.removeView(placeholder)
            container.addView(mWebView, index, placeholder.layoutParams)
            // The client must be set again because onDestroyView replaced it with a plain
            // WebViewClient.
            mWebView?.webViewClient = mWebViewClient!!
        }
        // The fragment itself is the dismiss listener, so closing the dialog reaches onDismiss
        // below.
        dialog.setOnDismissListener(this)
        return dialog
    }

    override fun onPause() {
        mWebView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mWebView?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARG_INITIAL_URL, mInitialUrl)
        outState.putString(ARG_TITLE_TEXT, mTitleText)
    }

    override fun onDestroyView() {
        // A view that still has a parent cannot be added to the next dialog's layout, so it is
        // detached here.
        if (mWebView?.parent != null) {
            val parent = mWebView?.parent as ViewGroup
            parent.removeView(mWebView)
        }
        // After this, page events go to a default client and no longer reach the listener while no
        // dialog shows the view.
        mWebView?.webViewClient = WebViewClient()
        // Prevents the teardown of this dialog during recreation from running onDismiss and
        // re-enabling the login button.
        dialog?.setOnDismissListener(null)
        super.onDestroyView()
    }

    override fun onDetach() {
        mWebViewClient = null
        mResetPasswordWebViewClientListener = null
        super.onDetach()
    }

    /**
     * The host must be a LoginActivity, or the cast below throws.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Re-enable the login button once the dialog is gone
        (activity as LoginActivity).enableLoginButton()
    }

    /**
     * Throws if called before onCreateDialog has assigned mProgressBar; the same holds for
     * showProgressBarVisibility.
     */
    fun hideProgressBarVisibility() {
        mProgressBar!!.visibility = View.GONE
    }

    fun showProgressBarVisibility() {
        mProgressBar!!.visibility = View.VISIBLE
    }

    companion object {
        private const val ARG_INITIAL_URL = "INITIAL_URL"
        private const val ARG_TITLE_TEXT = "TITLE_TEXT"
        const val DIALOG_TAG = "ResetPasswordWebViewDialog"

        /**
         * A null title leaves the title view empty, while a null URL makes onCreateDialog throw.
         */
        fun newInstance(initialUrl: String?, titleText: String?): ResetPasswordWebViewDialog {
            val dialog = ResetPasswordWebViewDialog()
            val args = Bundle()
            args.putString(ARG_INITIAL_URL, initialUrl)
            args.putString(ARG_TITLE_TEXT, titleText)
            dialog.arguments = args
            return dialog
        }
    }
}
