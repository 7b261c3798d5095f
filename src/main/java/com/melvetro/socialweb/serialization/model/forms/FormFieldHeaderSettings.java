/*
 * Settings for a header field that shows text and an icon address, extending the common settings
 * base directly. Equality needs an exact class match and equal base state before it compares the
 * two strings. Hashing mixes the base hash with both strings.
 */
package com.melvetro.socialweb.serialization.model.forms;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class FormFieldHeaderSettings extends FormFieldSettingsBase {
    private String headerText;
    private String iconUrl;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing against the class literal works the same as getClass here because the class is
        // final, so no subclass can reach this check.
        if (o == null || FormFieldHeaderSettings.class != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FormFieldHeaderSettings that = (FormFieldHeaderSettings) o;
        // False at the first differing string and true when both match, with null matching null.
        return !Objects.equals(headerText, that.headerText)
        || !Objects.equals(iconUrl, that.iconUrl) ? false : true;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public int hashCode() {

        return Objects.hash(super.hashCode(), headerText, iconUrl);
    }

    public FormFieldHeaderSettings setHeaderText(String headerText) {
        this.headerText = headerText;
        return this;
    }

    public FormFieldHeaderSettings setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("headerText", headerText)
                .add("iconUrl", iconUrl)
                .add("base class", super.toString())
                .toString();
    }
}
