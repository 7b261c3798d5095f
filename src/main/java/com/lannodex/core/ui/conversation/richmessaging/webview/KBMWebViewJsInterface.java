package com.lannodex.core.ui.conversation.richmessaging.webview;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * We use this interface to connect from web page and native code
 */
public class KBMWebViewJsInterface {

    /**
     * Pages reach this object as window.AndroidWebviewInterface.
     */
    public static final String JS_INTERFACE_NAME = "AndroidWebviewInterface";
    public static final String WEB_VIEW_CLOSE_EVENT = "CLOSE_WEBVIEW";

    KBMWebViewNativeCallback kbmWebViewNativeCallback;

    public interface KBMWebViewNativeCallback {
        void nativeCallback(String eventName, String msg);
    }


    /* Instantiate the interface and set the native callback */
    KBMWebViewJsInterface(KBMWebViewNativeCallback kbmWebViewNativeCallback) {
        this.kbmWebViewNativeCallback = kbmWebViewNativeCallback;
    }

    /*
    * JS code to call when he/she wants to invoke a native code.
    *
    * Html:
    * <button onclick="callbackAndroid('hello-click')">Click me</button>
    * Js:
    *  function callbackAndroid(msgId) {
    *       window.AndroidWebviewInterface.nativeCallback("callbackToNative", msgId);
    *  }
    * */
    @JavascriptInterface
    public void nativeCallback(String id, String msg) {
        // Calls with a null or empty id are logged and dropped, so the callback never receives an
        // empty event name.
        if (TextUtils.isEmpty(id)) {
            Log.d(JS_INTERFACE_NAME, "Event-id is null or empty. Return.");
            return;
        }
        // With a null callback, every call ends here after the id check.
        if (kbmWebViewNativeCallback != null)
            kbmWebViewNativeCallback.nativeCallback(id, msg);
    }

    /*
     * JS code to call when he/she wants to close the webView
     *
     * Html:
     * <button onclick="callbackAndroid('hello-click')">Click me</button>
     * Js:
     *  function callbackAndroid(msgId) {
     *       window.AndroidWebviewInterface.close();
     *  }
     * */
    @JavascriptInterface
    public void close() {
        // Goes through nativeCallback with a null message, so listeners receive "CLOSE_WEBVIEW"
        // like any other event.
        nativeCallback(WEB_VIEW_CLOSE_EVENT, null);
    }

}
