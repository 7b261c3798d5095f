/*
 * A priced entry made of an amount, a label and a type, all plain strings read from and written to
 * JSON under those names, with unknown keys ignored on read. It has no NON_NULL rule, so unset
 * fields are written as JSON null.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentLineItem {
    @JsonProperty("amount")
    private String amount;

    @JsonProperty("label")
    private String label;

    @JsonProperty("type")
    private String type;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaymentLineItem that = (PaymentLineItem) o;
        // Compares the strings as text, so amounts "5.00" and "5.0" are unequal even though they
        // name the same sum.
        return Objects.equals(label, that.label) &&
                Objects.equals(amount, that.amount) &&
                Objects.equals(type, that.type);
    }

    
    public  String getAmount() {
        return amount;
    }

    
    public  String getLabel() {
        return label;
    }

    
    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, amount, type);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Mutates and returns this instance, so a chain such as withAmount then withLabel then
     * withType builds one object.
     */
    public PaymentLineItem withAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public PaymentLineItem withLabel(String label) {
        this.label = label;
        return this;
    }

    public PaymentLineItem withType(String type) {
        this.type = type;
        return this;
    }
}
