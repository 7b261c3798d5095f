package com.lannodex.core.api.account.user;

import com.lannodex.commons.json.JsonMarker;

/**
 * Stand-in for the support-chat SDK's user (SDK core not served): who logs in, with the password or
 * token the auth handler gave, and the profile fields sent on update.
 */
public class User extends JsonMarker {
    private String userId;
    private String password;
    private String displayName;
    private String imageLink;
    private boolean anonymous;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }
}
