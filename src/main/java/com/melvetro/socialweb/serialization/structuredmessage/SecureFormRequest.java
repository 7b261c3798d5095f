/*
 * Describes a structured element that requests a form to be filled in a web view: a name and id,
 * the web view URL and its label text, fallback text and the FormData itself. Equality and hashing
 * cover all six fields plus the StructuredElement superclass state. Unknown JSON properties are
 * ignored on read and null fields are omitted on write. For example, a request without fallback
 * text serializes with no fallbackText key.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.melvetro.socialweb.serialization.model.forms.FormData;
import element.StructuredElement;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SecureFormRequest extends StructuredElement {
    private String name;
    private String id;
    private String webviewUrl;
    private String webviewLabelText;
    private String fallbackText;
    private FormData formData;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Inherited state is compared before any own field, so instances with matching form fields
        // still differ when their StructuredElement parts differ.
        if (!super.equals(o)) return false;
        SecureFormRequest that = (SecureFormRequest) o;
        return Objects.equals(name, that.name) &&
            Objects.equals(id, that.id) &&
            Objects.equals(webviewUrl, that.webviewUrl) &&
            Objects.equals(webviewLabelText, that.webviewLabelText) &&
            Objects.equals(fallbackText, that.fallbackText) &&
            Objects.equals(formData, that.formData);
    }

    public String getFallbackText() {
        return fallbackText;
    }

    public FormData getFormData() {
        return formData;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getWebviewLabelText() {
        return webviewLabelText;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    @Override
    public int hashCode() {
        // Includes super.hashCode() so the hash agrees with the superclass check in equals. The
        // nested FormData contributes its own hash.
        return Objects.hash(super.hashCode(), name, id, webviewUrl, webviewLabelText, fallbackText, formData);
    }

    public SecureFormRequest setFallbackText(String fallbackText) {
        this.fallbackText = fallbackText;
        return this;
    }

    public SecureFormRequest setFormData(FormData formData) {
        this.formData = formData;
        return this;
    }

    public SecureFormRequest setId(String id) {
        this.id = id;
        return this;
    }

    public SecureFormRequest setName(String name) {
        this.name = name;
        return this;
    }

    public SecureFormRequest setWebviewLabelText(String webviewLabelText) {
        this.webviewLabelText = webviewLabelText;
        return this;
    }

    public SecureFormRequest setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
        return this;
    }
}
