/*
 * Pairs each supported network's label with the string resource for its display name, and indexes
 * the constants by label in a map built once when the enum loads.
 */
package com.melvetro.socialwebanalytics.utils;

import com.melvetro.socialwebanalytics.R;

import java.util.HashMap;
import java.util.Map;

public enum NetworkTypeUtil {

    GOOGLE_PLUS ("googleplus", R.string.google_plus_text),
    WE_CHAT ("weixin", R.string.we_chat_text),
    YOUTUBE ("youtube", R.string.youtube_text),
    LINKEDIN ("linkedin", R.string.linkedin_text),
    SMS ("sms", R.string.sms_text)
    ;

    /**
     * getNetworkType returns this map itself, so anything a caller puts in it changes later
     * lookups; a label absent from it yields null from get.
     */
    private static final Map<String, NetworkTypeUtil> map = new HashMap<>();

    static {
        for (NetworkTypeUtil type: NetworkTypeUtil.values()) {
            map.put(type.networkLabel, type);
        }
    }

    private String networkLabel;
    private int textResourceId;

    NetworkTypeUtil(String networkLabel, int textResourceId) {
        this.networkLabel = networkLabel;
        this.textResourceId = textResourceId;
    }

    public static Map<String, NetworkTypeUtil> getNetworkType() {
        return map;
    }

    public String getNetworkLabel() {
        return networkLabel;
    }

    public int getTextResourceId() {
        return textResourceId;
    }
}
