/*
 * Describes a provider kind: a numeric id, an internal name, a display name, a canonical flag and
 * a prefix for profile URLs. ProviderStub embeds it, and all five fields take part in equality and
 * hashing. Jackson skips unknown properties on read and omits nulls on write. The id is a boxed
 * Long, so it can be absent, while the primitive flag is always written.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProviderType {
    private Long id;
    private String name;
    private String displayName;
    /**
     * Jackson finds this through isCanonical() and setCanonical(), so its JSON property name is
     * canonical, not isCanonical. It defaults to false when the JSON leaves it out.
     */
    private boolean isCanonical;
    private String profileUrlPrefix;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProviderType that = (ProviderType) o;
        return Objects.equals(id, that.id) &&
            Objects.equals(name, that.name) &&
            Objects.equals(displayName, that.displayName) &&
            Objects.equals(isCanonical, that.isCanonical) &&
            Objects.equals(profileUrlPrefix, that.profileUrlPrefix);
    }

    public String getDisplayName() {
        return displayName;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfileUrlPrefix() {
        return profileUrlPrefix;
    }

    @Override
    public int hashCode() {
        // The boolean is boxed by Objects.hash, so the hash agrees with the boxed comparison in
        // equals.
        return Objects.hash(id, name, displayName, isCanonical, profileUrlPrefix);
    }

    public boolean isCanonical() {
        return isCanonical;
    }

    public ProviderType setCanonical(boolean canonical) {
        isCanonical = canonical;
        return this;
    }

    public ProviderType setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public ProviderType setId(Long id) {
        this.id = id;
        return this;
    }

    public ProviderType setName(String name) {
        this.name = name;
        return this;
    }

    public ProviderType setProfileUrlPrefix(String profileUrlPrefix) {
        this.profileUrlPrefix = profileUrlPrefix;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
