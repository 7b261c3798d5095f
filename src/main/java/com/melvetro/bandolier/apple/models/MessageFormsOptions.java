/*
 * Carries the settings for one form input: label and placeholder text, date bounds, a regex, a
 * character limit, and keyboard and content type hints. All of it is mapped to JSON through
 * Jackson. Values are stored exactly as given: the date bounds are plain strings next to a
 * separate dateFormat string, and the regex is held as text, so nothing in this class parses,
 * validates or compares them. Chained with-methods fill one mutable instance, and equality,
 * hashing and the string form cover all thirteen fields.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import javax.annotation.Nullable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MessageFormsOptions {

    @JsonProperty("labelText")
    private String labelText;
    /**
     * Stored only; nothing here checks that startDate, minimumDate or maximumDate follow this
     * format, or that the minimum comes before the maximum.
     */
    @JsonProperty("dateFormat")
    private String dateFormat;
    @JsonProperty("startDate")
    private String startDate;
    @JsonProperty("maximumDate")
    private String maximumDate;
    @JsonProperty("minimumDate")
    private String minimumDate;
    /**
     * Kept as an uncompiled string, so a malformed pattern goes unnoticed here and surfaces only
     * where the value is compiled.
     */
    @JsonProperty("regex")
    private String regex;
    @JsonProperty("placeholder")
    private String placeholder;
    /**
     * Primitive, so it defaults to false and is never null. NON_NULL therefore never drops it, and
     * every serialized instance carries the key, for example required: false when withRequired was
     * never called. JSON input without the key leaves it false.
     */
    @JsonProperty("required")
    private boolean required;
    @JsonProperty("inputType")
    private String inputType;
    @JsonProperty("prefixText")
    private String prefixText;
    /**
     * Boxed, so null means unset and the key is omitted from output; 0 is a real value and is
     * written out.
     */
    @JsonProperty("maximumCharacterCount")
    private Integer maximumCharacterCount;
    @JsonProperty("keyboardType")
    private String keyboardType;
    @JsonProperty("textContentType")
    private String textContentType;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessageFormsOptions that = (MessageFormsOptions) o;
        // The primitive flag is compared with ==, while the boxed count and every string go
        // through Objects.equals, which treats two nulls as a match.
        return required == that.required
                && Objects.equals(maximumCharacterCount, that.maximumCharacterCount)
                && Objects.equals(labelText, that.labelText)
                && Objects.equals(dateFormat, that.dateFormat)
                && Objects.equals(startDate, that.startDate)
                && Objects.equals(maximumDate, that.maximumDate)
                && Objects.equals(minimumDate, that.minimumDate)
                && Objects.equals(regex, that.regex)
                && Objects.equals(placeholder, that.placeholder)
                && Objects.equals(inputType, that.inputType)
                && Objects.equals(prefixText, that.prefixText)
                && Objects.equals(keyboardType, that.keyboardType)
                && Objects.equals(textContentType, that.textContentType);
    }

    @Nullable
    public String getDateFormat() {
        return dateFormat;
    }

    @Nullable
    public String getInputType() {
        return inputType;
    }

    @Nullable
    public String getKeyboardType() {
        return keyboardType;
    }

    @Nullable
    public String getLabelText() {
        return labelText;
    }

    @Nullable
    public Integer getMaximumCharacterCount() {
        return maximumCharacterCount;
    }

    @Nullable
    public String getMaximumDate() {
        return maximumDate;
    }

    @Nullable
    public String getMinimumDate() {
        return minimumDate;
    }

    @Nullable
    public String getPlaceholder() {
        return placeholder;
    }

    @Nullable
    public String getPrefixText() {
        return prefixText;
    }

    @Nullable
    public String getRegex() {
        return regex;
    }

    @Nullable
    public String getStartDate() {
        return startDate;
    }

    @Nullable
    public String getTextContentType() {
        return textContentType;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes required into a Boolean. The field list matches equals, so equal
        // options hash alike.
        return Objects.hash(
                labelText,
                dateFormat,
                startDate,
                maximumDate,
                minimumDate,
                regex,
                placeholder,
                required,
                inputType,
                prefixText,
                maximumCharacterCount,
                keyboardType,
                textContentType);
    }

    /**
     * Returns the primitive flag, which is false unless it was set through withRequired or read
     * from JSON.
     */
    @Nullable
    public boolean isRequired() {
        return required;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public MessageFormsOptions withDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
        return this;
    }

    public MessageFormsOptions withInputType(String inputType) {
        this.inputType = inputType;
        return this;
    }

    public MessageFormsOptions withKeyboardType(String keyboardType) {
        this.keyboardType = keyboardType;
        return this;
    }

    public MessageFormsOptions withLabelText(String labelText) {
        this.labelText = labelText;
        return this;
    }

    public MessageFormsOptions withMaximumCharacterCount(Integer maximumCharacterCount) {
        this.maximumCharacterCount = maximumCharacterCount;
        return this;
    }

    public MessageFormsOptions withMaximumDate(String maximumDate) {
        this.maximumDate = maximumDate;
        return this;
    }

    public MessageFormsOptions withMinimumDate(String minimumDate) {
        this.minimumDate = minimumDate;
        return this;
    }

    public MessageFormsOptions withPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public MessageFormsOptions withPrefixText(String prefixText) {
        this.prefixText = prefixText;
        return this;
    }

    public MessageFormsOptions withRegex(String regex) {
        this.regex = regex;
        return this;
    }

    /**
     * Takes a primitive, so required cannot be put back into an unset state, and the key is still
     * written on serialization.
     */
    public MessageFormsOptions withRequired(boolean required) {
        this.required = required;
        return this;
    }

    public MessageFormsOptions withStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public MessageFormsOptions withTextContentType(String textContentType) {
        this.textContentType = textContentType;
        return this;
    }
}
