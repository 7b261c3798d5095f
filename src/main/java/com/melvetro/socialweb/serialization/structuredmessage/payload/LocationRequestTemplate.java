/*
 * Wraps a LocationRequest as the "location_request" template payload. Reading TemplatePayload JSON
 * with that template_type lands here, and the inner object supplies the texts. Equality, hashing
 * and the string view all rest on the one payload field.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationRequestTemplate implements TemplatePayload {
    private LocationRequest payload;

    public LocationRequestTemplate() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LocationRequestTemplate that = (LocationRequestTemplate) o;
        return Objects.equals(payload, that.payload);
    }

    public LocationRequest getPayload() {
        return this.payload;
    }

    @Override
    public int hashCode() {
        return Objects.hash(payload);
    }

    public LocationRequestTemplate setPayload(LocationRequest payload) {
        this.payload = payload;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Kept equal to the "location_request" name registered on TemplatePayload, so that writing and
     * then reading an instance yields the same class.
     */
    @Override
    public String getTemplateType() {
        return "location_request";
    }
}
