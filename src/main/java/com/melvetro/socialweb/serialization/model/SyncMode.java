/*
 * Enumerates sync modes, including an ineligible mode and an UNKNOWN constant.
 */
package com.melvetro.socialweb.serialization.model;

public enum SyncMode {
    SYNC,
    ASYNC,
    SYNC_INELIGIBLE,
    UNKNOWN
}
