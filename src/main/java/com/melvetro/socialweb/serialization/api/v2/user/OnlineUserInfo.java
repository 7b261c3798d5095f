/*
 * Identifies an online user by UUID string and display id, with a flag for mobile. Equality and
 * hashing use only the UUID and display id, so the mobile flag does not distinguish two entries.
 */
package com.melvetro.socialweb.serialization.api.v2.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OnlineUserInfo {
    private String uuid;
    private boolean mobile;
    private Long displayId;

    public OnlineUserInfo(){ super();}

    public Long getDisplayId() {
        return displayId;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isMobile() {
        return mobile;
    }

    public void setDisplayId(Long displayId) {
        this.displayId = displayId;
    }

    public void setMobile(boolean mobile) {
        this.mobile = mobile;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "OnlineUserInfo{" +
                "uuid='" + uuid + '\'' +
                ", displayId=" + displayId +
                ", mobile=" + mobile +
                '}';
    }

    /**
     * Argument order is uuid, displayId, mobile, which differs from the field order above.
     */
    public OnlineUserInfo(String uuid,Long displayId, boolean mobile) {
        this.uuid = uuid;
        this.mobile = mobile;
        this.displayId = displayId;
    }

    @Override
    public int hashCode() {
        // mobile is left out, so a set holding ("a", 7L, false) ignores an add of ("a", 7L, true);
        // remove and re-add the element to change the flag.
        return Objects.hash(uuid, displayId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OnlineUserInfo that = (OnlineUserInfo) o;
        return Objects.equals(uuid, that.uuid) && Objects.equals(displayId, that.displayId);
    }
}
