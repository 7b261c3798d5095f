/*
 * Kinds of rows in a post's status list, set on each row by the generator.
 */
package com.melvetro.socialweb.reach.poststatus;

public enum  PostStatusViewType {
    NEEDS_CONTENT,
    NEEDS_APPROVAL,
    NEEDS_APPROVAL_STEP,
    READY
}
