/*
 * Enumerates discussion styles, each with a display label that toString returns instead of the
 * constant name.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum DiscussionStyle {

    NOTAPPLICABLE("Not Applicable"),
    LI_BOARD("li_board"),
    LI_TKB("li_tkb"),
    LI_QANDA("li_qanda"),
    LI_BLOG("li_blog"),
    LI_IDEA("li_idea"),
    LI_CONTEST("li_contest"),
    UNKNOWN("unknown");

    /**
     * Separate from Enum.name(), which still returns the constant identifier, such as LI_BOARD.
     */
    private final String name;


    DiscussionStyle(String name) {
        this.name = name;
    }

    /**
     * Uses valueOf, so matching is exact and case-sensitive on the constant name. "LI_BOARD" gives
     * LI_BOARD, while "li_board", the label toString prints, makes valueOf throw and is caught as
     * UNKNOWN. Null and empty input also give UNKNOWN.
     */
    @JsonCreator
    public static DiscussionStyle createDiscussionStyleFromString(String s) {
        if (s != null && !s.isEmpty()) {
            try {
                return DiscussionStyle.valueOf(s);
            } catch (Exception e) {
                return UNKNOWN;
            }
        }
        return UNKNOWN;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
