/*
 * Holds the two texts of a location request, the message shown and the label of its button, as the
 * inner object that LocationRequestTemplate wraps. Both are nullable strings set through chainable
 * setters, and both decide equality and the hash code.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

/**
 * Unknown JSON properties are skipped on read. There is no NON_NULL rule here, so on write, null
 * texts follow the mapper's default inclusion.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationRequest {
    private String locationButtonText;
    private String locationMessageText;

    public LocationRequest() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LocationRequest that = (LocationRequest) o;
        return Objects.equals(this.locationMessageText, that.locationMessageText) &&
                Objects.equals(this.locationButtonText, that.locationButtonText);
    }

    public String getLocationButtonText() {
        return this.locationButtonText;
    }

    public String getLocationMessageText() {
        return this.locationMessageText;
    }

    @Override
    public int hashCode() {
        return Objects.hash(locationMessageText, locationButtonText);
    }

    public LocationRequest setLocationButtonText(String locationButtonText) {
        this.locationButtonText = locationButtonText;
        return this;
    }

    public LocationRequest setLocationMessageText(String locationMessageText) {
        this.locationMessageText = locationMessageText;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
