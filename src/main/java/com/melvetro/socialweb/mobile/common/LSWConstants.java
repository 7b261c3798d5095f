/*
 * Holds the log tag that AbstractResponseEvent's error logging uses.
 */
package com.melvetro.socialweb.mobile.common;

public class LSWConstants {
    public static final String LSW_LOG_TAG = "LSW";
}
