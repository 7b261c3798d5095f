/*
 * Holds six URL strings that Jackson reads from and writes to JSON under the same names as the
 * fields, skipping unknown keys on read and leaving out any null field on write. Instances are
 * built by chaining the with methods, each of which sets one field on the same object and returns
 * it, so a chain mutates rather than copies. Equality, hashing and the reflective toString all
 * cover the six URL fields.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

import javax.annotation.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class PaymentEndpoints {
    @JsonProperty("fallbackUrl")
    private String fallbackUrl;

    @JsonProperty("orderTrackingUrl")
    private String orderTrackingUrl;

    @JsonProperty("paymentGatewayUrl")
    private String paymentGatewayUrl;

    @JsonProperty("paymentMethodUpdateUrl")
    private String paymentMethodUpdateUrl;

    @JsonProperty("shippingContactUpdateUrl")
    private String shippingContactUpdateUrl;

    @JsonProperty("shippingMethodUpdateUrl")
    private String shippingMethodUpdateUrl;

    /**
     * Compares all six URLs with Objects.equals, so two nulls match; the exact-class check means
     * an instance of a subclass is never equal to a PaymentEndpoints.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaymentEndpoints that = (PaymentEndpoints) o;
        return Objects.equals(paymentGatewayUrl, that.paymentGatewayUrl) &&
                Objects.equals(fallbackUrl, that.fallbackUrl) &&
                Objects.equals(orderTrackingUrl, that.orderTrackingUrl) &&
                Objects.equals(shippingContactUpdateUrl, that.shippingContactUpdateUrl) &&
                Objects.equals(shippingMethodUpdateUrl, that.shippingMethodUpdateUrl) &&
                Objects.equals(paymentMethodUpdateUrl, that.paymentMethodUpdateUrl);
    }

    /**
     * Null when the key was absent from the JSON or was never set; such nulls are also dropped
     * when the object is written back out.
     */
    @Nullable


    
    public String  getFallbackUrl() {
        return fallbackUrl;
    }

    @Nullable


    
    public String getOrderTrackingUrl() {
        return orderTrackingUrl;
    }

    
    public  String  getPaymentGatewayUrl() {
        return paymentGatewayUrl;
    }

    @Nullable


    
    public String getPaymentMethodUpdateUrl() {
        return paymentMethodUpdateUrl;
    }

    @Nullable


    
    public String getShippingContactUpdateUrl() {
        return shippingContactUpdateUrl;
    }

    @Nullable


    
    public String getShippingMethodUpdateUrl() {
        return shippingMethodUpdateUrl;
    }

    /**
     * Hashes the same six fields that equals compares, so the two stay consistent; because the
     * with methods mutate those fields, changing an instance after putting it in a hash-based
     * collection leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(paymentGatewayUrl, fallbackUrl, orderTrackingUrl, shippingContactUpdateUrl, shippingMethodUpdateUrl, paymentMethodUpdateUrl);
    }

    @Override
    public String toString() {
        // ReflectionToStringBuilder reads every field by reflection, so a field added later
        // appears in the output without editing this method.
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Sets the field and returns this same instance, so chained calls all act on one object;
     * passing null clears the field, which then drops out of the JSON.
     */
    public  PaymentEndpoints withFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
        return this;
    }

    public  PaymentEndpoints withOrderTrackingUrl(String orderTrackingUrl) {
        this.orderTrackingUrl = orderTrackingUrl;
        return this;
    }

    public  PaymentEndpoints withPaymentGatewayUrl(String paymentGatewayUrl) {
        this.paymentGatewayUrl = paymentGatewayUrl;
        return this;
    }

    public  PaymentEndpoints withPaymentMethodUpdateUrl(String paymentMethodUpdateUrl) {
        this.paymentMethodUpdateUrl = paymentMethodUpdateUrl;
        return this;
    }

    public  PaymentEndpoints withShippingContactUpdateUrl(String shippingContactUpdateUrl) {
        this.shippingContactUpdateUrl = shippingContactUpdateUrl;
        return this;
    }

    public  PaymentEndpoints withShippingMethodUpdateUrl(String shippingMethodUpdateUrl) {
        this.shippingMethodUpdateUrl = shippingMethodUpdateUrl;
        return this;
    }
}
