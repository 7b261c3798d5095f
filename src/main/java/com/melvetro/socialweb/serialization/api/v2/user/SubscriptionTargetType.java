/*
 * Names subscription targets; the JSON creator maps strings to constants, else UNKNOWN.
 */
package com.melvetro.socialweb.serialization.api.v2.user;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum SubscriptionTargetType {
    CASE_OWNER, CASE_WATCHER, CASE_REVIEWER, WQ_WATCHER, SV_HELPER, UNKNOWN;

    @JsonCreator
    public static SubscriptionTargetType fromString(String subscriptionTargetType){
        // valueOf matches case-sensitively; a null argument or an unmatched name throws, and the
        // catch returns UNKNOWN.
        try {
            return SubscriptionTargetType.valueOf(subscriptionTargetType);
        } catch(Exception e) {
            return UNKNOWN;
        }
    }
}
