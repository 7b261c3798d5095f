/*
 * Holds a form-style payload made of a template name, the form content as FormData, a record
 * change tag, a version and a list of selected pages, and Jackson maps it to and from JSON. Null
 * fields are left out when written, and unknown JSON keys are skipped when read. Each setter
 * returns the same instance, so calls can be chained.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Dynamic {
    /**
     * The field starts non-null, so a payload read from JSON without a template key keeps this
     * value, and it is written back out unless it is set to null.
     */
    private String template = "form";  // default is form
    private FormData data;
    private String recordChangeTag;
    private String version;

    private List<Page> selections;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Dynamic dynamic = (Dynamic) o;
        // All five fields are compared, and List.equals makes selections order-sensitive, so the
        // same pages in another order are unequal.
        return Objects.equals(version, dynamic.version) &&
                Objects.equals(template, dynamic.template) &&
                Objects.equals(data, dynamic.data) &&
                Objects.equals(recordChangeTag, dynamic.recordChangeTag) &&
                Objects.equals(selections, dynamic.selections);
    }

    public FormData getData() {
        return data;
    }

    public String getRecordChangeTag() {
        return recordChangeTag;
    }

    public List<Page> getSelections() {
        return selections;
    }

    public String getTemplate() {
        return template;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(version, template, data, recordChangeTag, selections);
    }

    public Dynamic setData(final FormData data) {
        this.data = data;
        return this;
    }

    public Dynamic setRecordChangeTag(final String recordChangeTag) {
        this.recordChangeTag = recordChangeTag;
        return this;
    }

    public Dynamic setSelections(final List<Page> selections) {
        this.selections = selections;
        return this;
    }

    public Dynamic setTemplate(final String template) {
        this.template = template;
        return this;
    }

    public Dynamic setVersion(final String version) {
        this.version = version;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
