/*
 * Loads pages with JavaScript and the bridge object turned on only when the Bundle from setBundle
 * has "fromTrustedSource" set, and sends bridge events to LannoDex.sendEventToWebViewListener.
 * Call setBundle before loadUrl, because loadUrl reads both that flag and a fallback "linkUrl"
 * from the Bundle.
 */
package com.lannodex.core.ui.conversation.richmessaging.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.lannodex.core.LannoDex;

public class KBMWebView extends WebView {
    private Bundle bundle;

    public KBMWebView(Context context) {
        super(context);
    }

    public boolean isTrustedKBMInternalUrl() {
        if (bundle == null)
            return false;
        return bundle.getBoolean("fromTrustedSource", false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void loadUrl(String url) {
        // This is decided again on every load, so a later load without the flag removes a bridge
        // added by an earlier one.
        if (isTrustedKBMInternalUrl()) {
            getSettings().setJavaScriptEnabled(true);
            addJavascriptInterface(new KBMWebViewJsInterface((id, msg) -> {
                Context context = getContext();
                LannoDex.sendEventToWebViewListener(context, id, msg);
                // The close event still reaches the listener first, and the window is finished
                // only when the context is an Activity.
                if (KBMWebViewJsInterface.WEB_VIEW_CLOSE_EVENT.equals(id) && (context instanceof Activity)) {
                    ((Activity) getContext()).finish();
                }
            }), KBMWebViewJsInterface.JS_INTERFACE_NAME);
        } else {
            removeJavascriptInterface(KBMWebViewJsInterface.JS_INTERFACE_NAME);
            getSettings().setJavaScriptEnabled(false);
        }

        // A null or empty url falls back to "linkUrl"; if that key is absent, url keeps its
        // original value.
        if ((url == null || TextUtils.isEmpty(url)) && bundle != null) {
            url = bundle.getString("linkUrl", url);
        }
        super.loadUrl(url);
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public KBMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KBMWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
