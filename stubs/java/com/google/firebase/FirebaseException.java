/*
 * Keeps the message as given, with no check that it is non-empty, unlike Firebase's own class,
 * which rejects an empty message.
 */
package com.google.firebase;

/**
 * Stand-in for Firebase's FirebaseException (firebase-common is not served by the registry): the
 * base of the errors Firebase reports, with their message.
 */
public class FirebaseException extends Exception {
    public FirebaseException(String detailMessage) {
        super(detailMessage);
    }
}
