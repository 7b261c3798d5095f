package com.lannodex.commons.people.channel;

/**
 * Stand-in for the support-chat SDK's group conversation (SDK core not served): its key names the
 * typing topic of the group.
 */
public class Channel {
    private Integer key;

    public Integer getKey() {
        return key;
    }
}
