/*
 * Wraps one Webview under the payload field and reports the template type "webview" to
 * TemplatePayload. It can be created empty and filled through setPayload, or be given its Webview
 * in the constructor.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload.facebook;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.structuredmessage.payload.TemplatePayload;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WebviewTemplate implements TemplatePayload {

    private Webview payload;

    /**
     * Declared explicitly because the one-argument constructor below removes Java's implicit
     * default constructor; payload stays null until it is set.
     */
    public WebviewTemplate() {
    }

    public WebviewTemplate(final Webview payload) {
        this.payload = payload;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final WebviewTemplate template = (WebviewTemplate) o;
        // Two templates are equal when their Webview payloads are equal, or when both payloads are
        // null.
        return Objects.equals(this.payload, template.payload);
    }

    public Webview getPayload() {
        return this.payload;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.payload);
    }

    public WebviewTemplate setPayload(final Webview payload) {
        this.payload = payload;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    @Override
    public String getTemplateType() {
        return "webview";
    }
}
