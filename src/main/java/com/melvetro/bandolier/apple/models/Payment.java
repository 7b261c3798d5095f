/*
 * Bundles a PaymentRequest, a MerchantSession and a PaymentEndpoints object into one JSON-mapped
 * payload, built by chaining with-methods on a single mutable instance. Equality, hashing and the
 * string form all delegate to those three nested objects.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Payment {
    @JsonProperty("paymentRequest")
    private PaymentRequest paymentRequest;
    @JsonProperty("merchantSession")
    private MerchantSession merchantSession;
    @JsonProperty("endpoints")
    private PaymentEndpoints endpoints;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Payment payment = (Payment) o;
        return Objects.equals(paymentRequest, payment.paymentRequest)
                && Objects.equals(merchantSession, payment.merchantSession)
                && Objects.equals(endpoints, payment.endpoints);
    }

    public PaymentEndpoints getEndpoints() {
        return endpoints;
    }

    public MerchantSession getMerchantSession() {
        return merchantSession;
    }

    public PaymentRequest getPaymentRequest() {
        return paymentRequest;
    }

    @Override
    public int hashCode() {
        return Objects.hash(paymentRequest, merchantSession, endpoints);
    }

    @Override
    public String toString() {
        // Reflection prints each member through that member's own toString, so the nested
        // MerchantSession appears in its full reflective form.
        return ReflectionToStringBuilder.toString(this);
    }

    public Payment withEndpoints(PaymentEndpoints endpoints) {
        this.endpoints = endpoints;
        return this;
    }

    public Payment withMerchantSession(MerchantSession merchantSession) {
        this.merchantSession = merchantSession;
        return this;
    }

    public Payment withPaymentRequest(PaymentRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
        return this;
    }
}
