/*
 * Holds a web-app session's token, owning user id and locked flag as a Jackson-populated bean,
 * compared and hashed on all three fields.
 */
package com.melvetro.socialweb.serialization.lsw;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LswSessionModel {
    private String token;
    private Long userId;
    /**
     * Has three states: null when the property is absent, TRUE or FALSE. Objects.equals treats
     * null and FALSE as different, so a session missing the flag does not equal one with locked
     * set to false.
     */
    private Boolean locked;

    public LswSessionModel() {
    }


    public String getToken() {
        return token;
    }

    public Long getUserId() {
        return userId;
    }

    public Boolean getLocked() {
        return locked;
    }


    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LswSessionModel that = (LswSessionModel) o;
        return Objects.equals(token, that.token) && Objects.equals(userId, that.userId) && Objects.equals(locked, that.locked);
    }

    @Override
    public int hashCode() {
        return Objects.hash(token, userId, locked);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
