/*
 * Identifies a provider by canonical name and URL, together with its full ProviderType. Equality
 * and hashing cover all three fields and go through ProviderType's own value equality, so two
 * stubs match only when every nested type field matches as well. Unknown JSON properties are
 * skipped and null fields are left out of serialized output.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProviderStub {
    private String canonicalName;
    private String canonicalUrl;
    private ProviderType providerType;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // A stub with a null providerType equals only another stub whose providerType is also
        // null, since Objects.equals treats two nulls as equal.
        ProviderStub that = (ProviderStub) o;
        return Objects.equals(canonicalName, that.canonicalName) &&
            Objects.equals(canonicalUrl, that.canonicalUrl) &&
            Objects.equals(providerType, that.providerType);
    }

    public String getCanonicalName() {
        return canonicalName;
    }

    public String getCanonicalUrl() {
        return canonicalUrl;
    }

    public ProviderType getProviderType() {
        return providerType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(canonicalName, canonicalUrl, providerType);
    }

    public ProviderStub setCanonicalName(String canonicalName) {
        this.canonicalName = canonicalName;
        return this;
    }

    public ProviderStub setCanonicalUrl(String canonicalUrl) {
        this.canonicalUrl = canonicalUrl;
        return this;
    }

    public ProviderStub setProviderType(ProviderType providerType) {
        this.providerType = providerType;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
