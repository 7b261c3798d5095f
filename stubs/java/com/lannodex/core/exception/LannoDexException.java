package com.lannodex.core.exception;

/**
 * Stand-in for the support-chat SDK's own exception (SDK core not served).
 */
public class LannoDexException extends Exception {
    public LannoDexException(String message) {
        super(message);
    }
}
