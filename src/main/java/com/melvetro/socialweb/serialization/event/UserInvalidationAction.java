/*
 * Names the three kinds of change a user invalidation can report.
 */
package com.melvetro.socialweb.serialization.event;

public enum UserInvalidationAction {
    CREATE,
    UPDATE,
    DELETE
}
