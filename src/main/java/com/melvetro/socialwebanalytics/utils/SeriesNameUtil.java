/*
 * Maps chart series display labels back to enum constants through a lookup map built once at class
 * load. fromString matches the exact, case-sensitive label, and anything unknown, including null,
 * falls back to UNSUPPORTED_TYPE, whose label is "Others".
 */
package com.melvetro.socialwebanalytics.utils;

import java.util.HashMap;
import java.util.Map;

public enum SeriesNameUtil {

    AVAILABLE("Available"),
    INREVIEW("Needs Approval"),
    INPROGRESS("Assigned"),
    SNOOZED("Snoozed"),
    RESPONDED("Responded"),
    AWAITING_HELP("Awaiting Help"),
    SECURE_MESSAGE_TRANSFER("Transferred to Secure Messaging"),
    UNSUPPORTED_TYPE("Others");

    private static final Map<String, SeriesNameUtil> map = new HashMap<>();

    static {
        for (SeriesNameUtil type: SeriesNameUtil.values()) {
            map.put(type.seriesName, type);
        }
    }

    private final String seriesName;

    SeriesNameUtil(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getName() {
        return seriesName;
    }

    /**
     * Case-sensitive; null never matches.
     */
    public boolean equalsName(String otherName) {
        return otherName != null && seriesName.equals(otherName);
    }

    public static SeriesNameUtil fromString(String value) {
        if (map.containsKey(value)) {
            return map.get(value);
        }
        else {
            return UNSUPPORTED_TYPE;
        }
    }
}
