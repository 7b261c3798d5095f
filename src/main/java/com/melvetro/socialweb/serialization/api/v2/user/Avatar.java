/*
 * Holds three image URLs for a user; it has no setters, so values come from the three-argument
 * constructor or from Jackson, which builds it through the no-argument one.
 */
package com.melvetro.socialweb.serialization.api.v2.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Avatar {
    private String originalUrl;
    private String thumbUrl;
    private String profileUrl;

    public Avatar(){super();}

    public String getOriginalUrl() { return originalUrl; }

    public String getProfileUrl() { return profileUrl; }

    public String getThumbUrl() { return thumbUrl; }

    public Avatar(String originalUrl, String thumbUrl, String profileUrl) {
        this.originalUrl = originalUrl;
        this.thumbUrl = thumbUrl;
        this.profileUrl = profileUrl;
    }
}
