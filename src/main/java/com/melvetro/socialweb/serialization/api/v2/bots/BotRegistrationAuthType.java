/*
 * Turns a JSON string into an authentication type, with null and empty input giving UNKONWN.
 */
package com.melvetro.socialweb.serialization.api.v2.bots;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum BotRegistrationAuthType {
    BASIC_AUTH,
    HMAC,
    UNKONWN;


    @JsonCreator
    public static BotRegistrationAuthType create(String authType) {
        try {
            if (authType != null && !authType.isEmpty()) {
                return BotRegistrationAuthType.valueOf(authType);
            } else {
                //default to unknown in case of empty payload
                return BotRegistrationAuthType.UNKONWN;
            }
        } catch (Exception e) {
            // valueOf matches names exactly and throws for any other, so "hmac" in lower case also
            // lands here as UNKONWN.
            return BotRegistrationAuthType.UNKONWN;
        }
    }
}
