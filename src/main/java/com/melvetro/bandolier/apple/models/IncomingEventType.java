/*
 * Maps each event type string in JSON to a constant, for example typing_start to TYPING_START and
 * richLink to RICH_LINK.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum IncomingEventType {
    @JsonProperty("text")
    TEXT,
    @JsonProperty("typing_end")
    TYPING_END,
    @JsonProperty("typing_start")
    TYPING_START,
    @JsonProperty("close")
    CLOSE,
    @JsonProperty("interactive")
    INTERACTIVE,
    @JsonProperty("richLink")
    RICH_LINK,
    @JsonProperty("unknown")
    UNKNOWN
}
