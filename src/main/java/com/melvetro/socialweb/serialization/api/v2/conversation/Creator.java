/*
 * Holds a single creator type read from JSON, and any other properties are ignored.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Creator {

    private CreatorType type;

    public CreatorType getType() {
        return type;
    }

    public void setType(CreatorType type) {
        this.type = type;
    }
}
