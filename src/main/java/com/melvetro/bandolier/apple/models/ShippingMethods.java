/*
 * Represents one shipping option with an amount, a detail, an identifier and a label, each a
 * string that Jackson writes only when non-null. A PaymentRequest carries a list of these, and
 * that request's equality relies on the equals defined here, which compares all four fields.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ShippingMethods {
    /**
     * Held as text, not a number, so the JSON keeps whatever formatting was set, and "4.99" and
     * "4.990" compare unequal.
     */
    @JsonProperty("amount")


    
    private String amount;

    @JsonProperty("detail")


    
    private String detail;

    @JsonProperty("identifier")


    
    private String identifier;

    @JsonProperty("label")


    
    private String label;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShippingMethods that = (ShippingMethods) o;
        return Objects.equals(amount, that.amount) &&
                Objects.equals(detail, that.detail) &&
                Objects.equals(identifier, that.identifier) &&
                Objects.equals(label, that.label);
    }

    
    public String    getAmount() {
        return amount;
    }

    
    public String getDetail() {
        return detail;
    }

    
    public   String   getIdentifier() {
        return identifier;
    }

    
    public String getLabel() {
        return label;
    }

    @Override
    public int hashCode() {
        // Covers the same four fields as equals, so equal options always share a hash.
        return Objects.hash(amount, detail, identifier, label);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Mutates and returns this instance; chaining all four with calls builds a complete option.
     */
    public ShippingMethods withAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public ShippingMethods withDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public ShippingMethods withIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public ShippingMethods withLabel(String label) {
        this.label = label;
        return this;
    }
}
