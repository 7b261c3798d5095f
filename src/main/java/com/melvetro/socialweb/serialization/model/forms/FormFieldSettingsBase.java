/*
 * Abstract root of every form field settings object, and the place where Jackson picks the
 * concrete class. The "type" property in the JSON is matched against the six listed names. A
 * missing or unrecognised type falls back to UnknownFormFieldSettings instead of failing the whole
 * read. Because visible is true, the type value is also handed to the chosen class as an ordinary
 * property. No class here declares a matching field, so ignoreUnknown drops it. Every subclass
 * inherits the label, subtext, author profile mapping and required flag kept here.
 */
package com.melvetro.socialweb.serialization.model.forms;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes({
        @JsonSubTypes.Type(name = "MULTIPLE_CHOICE", value = FormFieldMultipleChoiceSettings.class),
        @JsonSubTypes.Type(name = "HEADER", value = FormFieldHeaderSettings.class),
        @JsonSubTypes.Type(name = "SHORT_TEXT", value = FormFieldShortTextSettings.class),
        @JsonSubTypes.Type(name = "LONG_TEXT", value = FormFieldLongTextSettings.class),
        @JsonSubTypes.Type(name = "NUMBER", value = FormFieldNumberSettings.class),
        @JsonSubTypes.Type(name = "DATE", value = FormFieldDateSettings.class)
})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type",
        visible = true,
        defaultImpl = UnknownFormFieldSettings.class)
public abstract class FormFieldSettingsBase {
    // Nullable strings; a property absent from the JSON leaves the field null.
    private String subtext, label, authorProfileMapping;
    // Primitive, so a field whose JSON lacks "required" reads as false.
    private boolean required;

    // Protected so that only subclasses, which Jackson instantiates by type name, can create
    // instances.
    protected FormFieldSettingsBase() {}

    //region Equals/HashCode
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a HEADER and a SHORT_TEXT settings object with
        // identical base fields never compare equal.
        if (o == null || getClass() != o.getClass()) return false;
        FormFieldSettingsBase that = (FormFieldSettingsBase) o;
        return required == that.required && Objects.equals(label, that.label) && Objects.equals(subtext, that.subtext) && Objects.equals(authorProfileMapping, that.authorProfileMapping);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, keeping the two consistent.
        return Objects.hash(required, label, subtext, authorProfileMapping);
    }
    //endregion

    //region Getters
    public String getAuthorProfileMapping() {
        return authorProfileMapping;
    }

    public String getLabel() {
        return label;
    }

    public String getSubtext() {
        return subtext;
    }

    public boolean isRequired() {
        return required;
    }
    //endregion

    //region Setters
    public FormFieldSettingsBase setAuthorProfileMapping(String authorProfileMapping) {
        this.authorProfileMapping = authorProfileMapping;
        return this;
    }

    public FormFieldSettingsBase setLabel(String label) {
        this.label = label;
        return this;
    }

    public FormFieldSettingsBase setRequired(boolean required) {
        this.required = required;
        return this;
    }

    public FormFieldSettingsBase setSubtext(String subtext) {
        this.subtext = subtext;
        return this;
    }
    //endregion

    //region ToString
    @Override
    public String toString() {
        return "FormFieldSettingsBase{" +
                ", required=" + required +
                ", label='" + label + '\'' +
                ", subtext='" + subtext + '\'' +
                ", authorProfileMapping='" + authorProfileMapping + '\'' +
                '}';
    }
    //endregion
}
