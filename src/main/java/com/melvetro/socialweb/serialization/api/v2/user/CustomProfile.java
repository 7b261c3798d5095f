/*
 * Holds a display name, an avatar URL and a list of UserAttribute values for a profile, read from
 * JSON with unknown properties ignored. It has no equals or hashCode, so instances compare by
 * identity; toString lists every field by reflection.
 */
package com.melvetro.socialweb.serialization.api.v2.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomProfile {
    private String displayName;
    private String avatarUrl;

    /**
     * Null when the JSON omits it.
     */
    private List<UserAttribute> profileIdAttributes;

    public String getAvatarUrl() { return avatarUrl; }

    public String getDisplayName() { return displayName; }

    public List<UserAttribute> getProfileIdAttributes() { return profileIdAttributes; }

    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public void setProfileIdAttributes(List<UserAttribute> profileIdAttributes) {
        this.profileIdAttributes = profileIdAttributes;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
