/*
 * Describes a structured element that asks the recipient for their location, carrying only the
 * text for the location button. It extends StructuredElement, ignores unknown JSON properties on
 * read and omits null fields when serialized.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import element.StructuredElement;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LocationRequest extends StructuredElement {
    private String locationButtonText;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocationRequest that = (LocationRequest) o;
        // Only the button text decides equality and the hash here. The comparison does not call
        // the superclass equals, unlike QuickRepliesTemplate and SecureFormRequest.
        return Objects.equals(locationButtonText, that.locationButtonText);
    }

    public String getLocationButtonText() {
        return locationButtonText;
    }

    @Override
    public int hashCode() {
        return Objects.hash(locationButtonText);
    }

    public LocationRequest setLocationButtonText(String locationButtonText) {
        this.locationButtonText = locationButtonText;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
