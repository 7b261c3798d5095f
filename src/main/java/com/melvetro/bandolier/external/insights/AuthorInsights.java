/*
 * Holds the insight figures for one author as read from JSON: Jackson fills both private fields by
 * their @JsonProperty keys and drops any other keys. The with-methods change this same instance
 * and return it, so calls chain on one object, and equals and hashCode both use the id and the
 * subscriber count.
 */
package com.melvetro.bandolier.external.insights;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthorInsights {

    @JsonProperty("id")
    private String id;
    /**
     * A Long rather than a long, so a payload without this key leaves it null instead of 0.
     */
    @JsonProperty("subscribersCount")
    private Long subscribersCount;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        AuthorInsights authorInsights = (AuthorInsights) other;
        return Objects.equals(id, authorInsights.id) &&
                Objects.equals(subscribersCount, authorInsights.subscribersCount);
    }

    public String getId() {
        return id;
    }

    public Long getSubscribersCount() {
        return subscribersCount;
    }

    /**
     * Objects.hash counts null as 0, so an instance with both fields unset hashes to 31*(31+0)+0 =
     * 961.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, subscribersCount);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Changes this object in place rather than making a copy; anyone holding the reference sees
     * the new id.
     */
    public AuthorInsights withId(String id) {
        this.id = id;
        return this;
    }

    public AuthorInsights withSubscribersCount(Long subscribersCount) {
        this.subscribersCount = subscribersCount;
        return this;
    }
}
