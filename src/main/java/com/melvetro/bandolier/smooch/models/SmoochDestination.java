/*
 * Holds a destination record bound from JSON, with unknown keys ignored: three identifier strings,
 * a type string and a timestamp. Unlike the other models here, its setters return void, so they
 * cannot be chained. equals and hashCode compare all five fields by value, and toString prints
 * them by reflection.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SmoochDestination {
    private String id;
    private String integrationId;
    private String originalMessageId;
    /**
     * A boxed Double that is null when the key is absent. Equality goes through Double.equals,
     * under which 0.0 and -0.0 differ and NaN equals NaN.
     */
    private Double originalMessageTimestamp;
    /**
     * type is a free string rather than an enum, so any value is kept as received and compared
     * exactly.
     */
    private String type;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmoochDestination that = (SmoochDestination) o;
        return Objects.equals(type, that.type) &&
                Objects.equals(id, that.id) &&
                Objects.equals(integrationId, that.integrationId) &&
                Objects.equals(originalMessageId, that.originalMessageId) &&
                Objects.equals(originalMessageTimestamp, that.originalMessageTimestamp);
    }

    public String getId() {
        return id;
    }

    public String getIntegrationId() {
        return integrationId;
    }

    public String getOriginalMessageId() {
        return originalMessageId;
    }

    public Double getOriginalMessageTimestamp() {
        return originalMessageTimestamp;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, id, integrationId, originalMessageId, originalMessageTimestamp);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegrationId(String integrationId) {
        this.integrationId = integrationId;
    }

    public void setOriginalMessageId(String originalMessageId) {
        this.originalMessageId = originalMessageId;
    }

    public void setOriginalMessageTimestamp(Double originalMessageTimestamp) {
        this.originalMessageTimestamp = originalMessageTimestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
