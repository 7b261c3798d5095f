/*
 * Describes a payment request as a JSON object: merchant name, country and currency codes, a list
 * of line items, a total, shipping methods, required contact fields, supported countries and
 * nested ApplePayDetails. Jackson skips unknown keys on read and leaves null fields out on write,
 * so any field never set is simply absent from the output. It is assembled with chained with calls
 * that mutate and return the same object. It is built from PaymentLineItem and ShippingMethods,
 * whose own equals methods decide how its list comparisons come out.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class PaymentRequest {
    @JsonProperty("applePay")


    
    private ApplePayDetails applePay;

    @JsonProperty("countryCode")
    
    private String countryCode;

    @JsonProperty("currencyCode")
    
    private String currencyCode;

    /**
     * Kept in the order given; equality and hashing depend on that order, and each PaymentLineItem
     * entry compares by its string fields.
     */
    @JsonProperty("lineItems")
    
    private List<PaymentLineItem> lineItems;

    @JsonProperty("merchantName")
    
    private String merchantName;

    @JsonProperty("requiredBillingContactFields")


    
    private List<String> requiredBillingContactFields;

    @JsonProperty("requiredShippingContactFields")


    
    private List<String> requiredShippingContactFields;

    @JsonProperty("shippingMethods")


    
    private List<ShippingMethods> shippingMethods;

    @JsonProperty("supportedCountries")


    
    private List<String> supportedCountries;

    /**
     * A single PaymentLineItem held apart from lineItems; its amount is stored as given and is not
     * derived from them.
     */
    @JsonProperty("total")
    
    private PaymentLineItem total;

    /**
     * Compares all ten fields; lists compare element by element in order, so the same items in a
     * different order make two requests unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaymentRequest request = (PaymentRequest) o;
        return Objects.equals(lineItems, request.lineItems) &&
                Objects.equals(total, request.total) &&
                Objects.equals(applePay, request.applePay) &&
                Objects.equals(merchantName, request.merchantName) &&
                Objects.equals(countryCode, request.countryCode) &&
                Objects.equals(currencyCode, request.currencyCode) &&
                Objects.equals(requiredBillingContactFields, request.requiredBillingContactFields) &&
                Objects.equals(requiredShippingContactFields, request.requiredShippingContactFields) &&
                Objects.equals(shippingMethods, request.shippingMethods) &&
                Objects.equals(supportedCountries, request.supportedCountries);
    }

    
    public  ApplePayDetails getApplePay() {
        return applePay;
    }

    
    public String getCountryCode() {
        return countryCode;
    }

    
    public String getCurrencyCode() {
        return currencyCode;
    }

    
    public List<PaymentLineItem> getLineItems() {
        return lineItems;
    }

    
    public String getMerchantName() {
        return merchantName;
    }

    /**
     * Null when the key was missing from the JSON or never set, which differs from an empty list:
     * an empty list is still written, while a null one is omitted.
     */
    @Nullable


    
    public List<String> getRequiredBillingContactFields() {
        return requiredBillingContactFields;
    }

    @Nullable


    
    public List<String> getRequiredShippingContactFields() {
        return requiredShippingContactFields;
    }

    @Nullable


    
    public List<ShippingMethods> getShippingMethods() {
        return shippingMethods;
    }

    @Nullable


    
    public List<String> getSupportedCountries() {
        return supportedCountries;
    }

    
    public PaymentLineItem getTotal() {
        return total;
    }

    /**
     * Hashes the same ten fields as equals; lists hash by their contents, so mutating a list
     * passed in through a with method changes this hash too.
     */
    @Override
    public int hashCode() {
        return Objects.hash(lineItems, total, applePay, merchantName, countryCode, currencyCode, requiredBillingContactFields, requiredShippingContactFields, shippingMethods, supportedCountries);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Mutates and returns this instance, so callers can build a whole request in one chained
     * expression.
     */
    public PaymentRequest withApplePay(ApplePayDetails applePay) {
        this.applePay = applePay;
        return this;
    }

    public PaymentRequest withCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public PaymentRequest withCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up in
     * this request, in its JSON and in its equality.
     */
    public PaymentRequest withLineItems(List<PaymentLineItem> lineItems) {
        this.lineItems = lineItems;
        return this;
    }

    public PaymentRequest withMerchantName(String merchantName) {
        this.merchantName = merchantName;
        return this;
    }

    public  PaymentRequest withRequiredBillingContactFields(List<String> requiredBillingContactFields) {
        this.requiredBillingContactFields = requiredBillingContactFields;
        return this;
    }

    public  PaymentRequest withRequiredShippingContactFields(List<String> requiredShippingContactFields) {
        this.requiredShippingContactFields = requiredShippingContactFields;
        return this;
    }

    public PaymentRequest withShippingMethods(List<ShippingMethods> shippingMethods) {
        this.shippingMethods = shippingMethods;
        return this;
    }

    public PaymentRequest withSupportedCountries(List<String> supportedCountries) {
        this.supportedCountries = supportedCountries;
        return this;
    }

    public PaymentRequest withTotal(PaymentLineItem total) {
        this.total = total;
        return this;
    }
}
