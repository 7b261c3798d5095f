package com.lannodex.commons.data;

/**
 * Stand-in for the support-chat SDK's encryption delegate type (SDK core not served): the app may
 * hand one to KBMPrefSettings; the stand-in stores values without encryption.
 */
public interface KBMEncryptionDelegate {
}
