/*
 * Holds an author id, author mapping type, business id and occurrence time, set by chained
 * with-methods that mutate this instance and return it. The two author fields map to the JSON
 * names in the public constants, and null fields are not written. Equality and hashing both use
 * the author id, mapping type and business id, leaving out the time. The author and business ids
 * join into a colon-separated grouping key.
 */
package com.melvetro.socialweb.serialization.event;

import com.google.common.base.Joiner;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;
import java.util.Optional;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TypingIndicatorMessage {
    private String businessExternalId;

    /**
     * The annotation below reads this constant, so changing its value renames the JSON property.
     */
    public static final String AUTHOR_ID_FIELD = "authorExternalId";
    @JsonProperty(AUTHOR_ID_FIELD)
    private String authorExternalId;

    public static final String AUTHOR_TYPE_FIELD = "authorMappingType";
    @JsonProperty(AUTHOR_TYPE_FIELD)
    private String authorMappingType;

    /**
     * Not used by equals or hashCode, so indicators that differ only in time are treated as the
     * same.
     */
    private Long occurrenceTimeMillis;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TypingIndicatorMessage that = (TypingIndicatorMessage) o;
        // Objects.equals matches two nulls, so two indicators with no ids set are equal.
        return Objects.equals(authorExternalId, that.authorExternalId) &&
               Objects.equals(authorMappingType, that.authorMappingType) &&
               Objects.equals(businessExternalId, that.businessExternalId);
    }

    public String getAuthorExternalId() {
        return authorExternalId;
    }

    public String getAuthorMappingType() {
        return authorMappingType;
    }

    public String getBusinessExternalId() {
        return businessExternalId;
    }

    @JsonIgnore
    public Optional<String> getGroupingKey() {
        // Nulls are skipped: author "a7" and business "b3" give "a7:b3", and a null business gives
        // "a7". The result is always present. JsonIgnore keeps it out of written JSON.
        return Optional.of(Joiner.on(":").skipNulls().join(authorExternalId, businessExternalId));
    }

    public Long getOccurrenceTimeMillis() {
        return occurrenceTimeMillis;
    }

    @Override
    public int hashCode() {
        // Uses exactly the three fields equals compares, mapping type included, so the two stay
        // consistent.
        return Objects.hash(authorExternalId, authorMappingType, businessExternalId);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Mutates this instance and returns it so calls chain; no new object is made.
     */
    public TypingIndicatorMessage withAuthorExternalId(final String authorExternalId) {
        this.authorExternalId = authorExternalId;
        return this;
    }

    public TypingIndicatorMessage withAuthorMappingType(final String authorMappingType) {
        this.authorMappingType = authorMappingType;
        return this;
    }

    public TypingIndicatorMessage withBusinessExternalId(final String businessExternalId) {
        this.businessExternalId = businessExternalId;
        return this;
    }

    public TypingIndicatorMessage withOccurrenceTimeMillis(final Long occurrenceTimeMillis) {
        this.occurrenceTimeMillis = occurrenceTimeMillis;
        return this;
    }
}
