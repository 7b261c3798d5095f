package com.lannodex.commons.people.contact;

/**
 * Stand-in for the support-chat SDK's contact (SDK core not served): a user of the chat, as user
 * search returns it.
 */
public class Contact {
    private String userId;
    private String displayName;

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
