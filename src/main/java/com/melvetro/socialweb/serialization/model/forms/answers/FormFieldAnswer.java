/*
 * Polymorphic contract for a submitted answer to one form field. Jackson chooses the
 * implementation from the "type" property the same way the settings hierarchy does, and falls back
 * to UnknownFormFieldAnswer when the type is missing or unlisted. HEADER appears among the
 * settings types but not here, so a header answer would deserialize as unknown.
 */
package com.melvetro.socialweb.serialization.model.forms.answers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes({
        @JsonSubTypes.Type(name = "MULTIPLE_CHOICE", value = FormFieldMultipleChoiceAnswer.class),
        @JsonSubTypes.Type(name = "SHORT_TEXT", value = FormFieldShortTextAnswer.class),
        @JsonSubTypes.Type(name = "LONG_TEXT", value = FormFieldLongTextAnswer.class),
        @JsonSubTypes.Type(name = "NUMBER", value = FormFieldNumberAnswer.class),
        @JsonSubTypes.Type(name = "DATE", value = FormFieldDateAnswer.class)
})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type",
        visible = true,
        defaultImpl = UnknownFormFieldAnswer.class)
public interface FormFieldAnswer {
    // A human-readable rendering of the answer. The unknown implementation returns a fixed
    // placeholder.
    String getDisplayValue();

    // Exposes the answer's type name. Because visible is true, the "type" value stays available to
    // the chosen class during deserialization.
    String getType();
}
