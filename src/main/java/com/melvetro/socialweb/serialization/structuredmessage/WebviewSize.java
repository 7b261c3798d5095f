/*
 * Four webview size values, with UNKNOWN alongside COMPACT, TALL and FULL.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

public enum WebviewSize {
    COMPACT,
    TALL,
    FULL,
    UNKNOWN;

}
