package com.melvetro.socialweb.reach;

/* Defines how the mentions should be displayed.
* */
public enum MentionsDisplayMode {
    /**
     * Ordinals follow declaration order, so reordering changes any ordinal-based value.
     */
    NO_MENTIONS,
    MENTION_START,
    MENTIONS_HINT,
    MENTIONS_FULLSCREEN;
}
