/*
 * Holds a location bound from JSON, with the Java names mapped onto the short keys _id, lat and
 * long, and unknown keys ignored. Setters chain by returning this. equals and hashCode compare all
 * three fields by value.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SmoochMessageCoordinates {
    @JsonProperty("_id")
    private String id;
    /**
     * Latitude and longitude stay Strings exactly as received. No numeric parsing or range check
     * happens here, so "1.0" and "1.00" are unequal.
     */
    @JsonProperty("lat")
    private String latitude;
    /**
     * long is a Java keyword, so it cannot be a field name, and the JSON key is reached only
     * through this mapping.
     */
    @JsonProperty("long")
    private String longitude;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmoochMessageCoordinates that = (SmoochMessageCoordinates) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(latitude, that.latitude) &&
                Objects.equals(longitude, that.longitude);
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, latitude, longitude);
    }

    public SmoochMessageCoordinates setId(String id) {
        this.id = id;
        return this;
    }

    public SmoochMessageCoordinates setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public SmoochMessageCoordinates setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
