/*
 * Generic template payload: a list of GenericElement entries and an optional sharable flag,
 * reported to TemplatePayload as type "generic". A null flag or element list is left out of the
 * JSON, and each setter returns this for chaining.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload.facebook;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.melvetro.socialweb.serialization.structuredmessage.payload.TemplatePayload;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GenericTemplate implements TemplatePayload {

    private List<GenericElement> elements;
    /**
     * A Boolean rather than a boolean, so null means the flag was never set and is omitted on
     * write, unlike ListTemplate, whose primitive flag is always present.
     */
    private Boolean sharable;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final GenericTemplate that = (GenericTemplate) o;
        return this.sharable == that.sharable
            && Objects.equals(this.elements, that.elements);
    }

    public List<GenericElement> getElements() {
        return this.elements;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.elements, this.sharable);
    }

    public Boolean isSharable() {
        return this.sharable;
    }

    public GenericTemplate setElements(final List<GenericElement> elements) {
        this.elements = elements;
        return this;
    }

    public GenericTemplate setSharable(final Boolean sharable) {
        this.sharable = sharable;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    @Override
    public String getTemplateType() {
        // The constant tells callers working through TemplatePayload which template this payload
        // is.
        return "generic";
    }
}
