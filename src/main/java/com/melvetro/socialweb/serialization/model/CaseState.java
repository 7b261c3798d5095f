/*
 * Lists the states a case can be in, each declared with an int code.
 */
package com.melvetro.socialweb.serialization.model;

public enum CaseState {
    AVAILABLE(0),
    INPROGRESS(1),
    CLOSED(2),
    SNOOZED(3),
    INREVIEW(4),
    RESPONDED(5),
    AWAITING_HELP(6),
    /**
     * Declared before NEEDS_MY_APPROVAL, so ordinal() gives 7 here and 8 there; the ordinals do
     * not follow the codes.
     */
    UNKNOWN(9),
    NEEDS_MY_APPROVAL(7);

    CaseState(int value) {
    }
}
