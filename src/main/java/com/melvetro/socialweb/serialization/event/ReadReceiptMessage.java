/*
 * Holds an author id, an author mapping type, a business id and an occurrence time, filled by
 * chained with-methods that change this instance and return it. Jackson reads and writes it,
 * binding the two author fields to the JSON names kept in the public constants. Equality and
 * hashing rest on the ids and ignore the occurrence time, and the author and business ids also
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

/**
 * Unknown JSON properties are skipped on read and null fields are left out on write, so a partly
 * filled message serializes only what was set.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ReadReceiptMessage {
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

    private Long occurrenceTimeMillis;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ReadReceiptMessage that = (ReadReceiptMessage) o;
        // The occurrence time takes no part, so two receipts for the same author and business at
        // different times are equal.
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
        // Null ids are dropped rather than written out: author "a1" with business "b2" gives
        // "a1:b2", and a null author gives "b2". The Optional is present even when both are null.
        // JsonIgnore keeps the key out of written JSON.
        return Optional.of(Joiner.on(":").skipNulls().join(authorExternalId, businessExternalId));
    }

    public Long getOccurrenceTimeMillis() {
        return occurrenceTimeMillis;
    }

    @Override
    public int hashCode() {
        // Hashes only the two ids, a subset of what equals compares, so equal objects still share
        // a hash.
        return Objects.hash(authorExternalId, businessExternalId);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Mutates this object and returns it for chaining; no copy is made, so every holder of the
     * instance sees the change.
     */
    public ReadReceiptMessage withAuthorExternalId(final String authorExternalId) {
        this.authorExternalId = authorExternalId;
        return this;
    }

    public ReadReceiptMessage withAuthorMappingType(final String authorMappingType) {
        this.authorMappingType = authorMappingType;
        return this;
    }

    public ReadReceiptMessage withBusinessExternalId(final String businessExternalId) {
        this.businessExternalId = businessExternalId;
        return this;
    }

    public ReadReceiptMessage withOccurrenceTimeMillis(final Long occurrenceTimeMillis) {
        this.occurrenceTimeMillis = occurrenceTimeMillis;
        return this;
    }
}
