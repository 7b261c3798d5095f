/*
 * Carries the body of an interactive message, which can hold a payment, list picker, event, quick
 * reply, dynamic form, authenticate part and images, plus a request identifier and version
 * strings. getType checks some of these parts in a fixed order to classify the payload as a Type2
 * that callers can branch on. Jackson uses the key shown on each annotated field, omits nulls on
 * write and ignores unknown keys on read.
 */
package com.melvetro.bandolier.apple.models;

import content.Event;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class InteractiveDataPayload {
    @JsonProperty("payment") private Payment payment;

    @JsonProperty("listPicker") private ListPicker listPicker;

    @JsonProperty("event") private Event event;

    /**
     * The JSON key is hyphenated, unlike the camel-case keys around it.
     */
    @JsonProperty("quick-reply") private QuickReply quickReply;

    /**
     * This field has no explicit JSON key, so its name comes from Jackson's default property
     * naming, and renaming the field or getDynamic changes the wire format.
     */
    private Dynamic dynamic;

    @JsonProperty("authenticate") private Authenticate authenticate;

    @JsonProperty("images") private List<InteractiveDataImage> images;

    @JsonProperty("requestIdentifier") private String requestIdentifier;
    @JsonProperty("version") private String version;
    @JsonProperty("mspVersion") private String mspVersion;

    /**
     * Classification returned by getType. getType itself returns only PAYMENT, LIST_PICKER,
     * MESSAGE_FORMS, QUICK_REPLIES or UNKNOWN, never TIME_PICKER or CUSTOM_EXTENSION.
     */
    public enum Type2 {
        LIST_PICKER,
        PAYMENT,
        TIME_PICKER,
        CUSTOM_EXTENSION,
        MESSAGE_FORMS,
        UNKNOWN,
        QUICK_REPLIES
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InteractiveDataPayload that = (InteractiveDataPayload) o;
        // Equality covers nine of the ten fields. version takes no part in equals or hashCode, so
        // payloads that differ only in version compare equal.
        return Objects.equals(listPicker, that.listPicker) &&
                Objects.equals(mspVersion, that.mspVersion) &&
                Objects.equals(requestIdentifier, that.requestIdentifier) &&
                Objects.equals(payment, that.payment) &&
                Objects.equals(event, that.event) &&
                Objects.equals(images, that.images) &&
                Objects.equals(authenticate, that.authenticate) &&
                Objects.equals(quickReply, that.quickReply) &&
                Objects.equals(dynamic, that.dynamic);
    }

    @Nullable
    public Authenticate getAuthenticate() {
        return authenticate;
    }

    @Nullable
    public Dynamic getDynamic() {
        return dynamic;
    }

    @Nullable
    public Event getEvent() {
        return event;
    }

    @Nullable
    public List<InteractiveDataImage> getImages() {
        return images;
    }

    @Nullable
    public ListPicker getListPicker() {
        return listPicker;
    }

    public String getMspVersion() {
        return mspVersion;
    }

    @Nullable
    public Payment getPayment() {
        return payment;
    }

    public QuickReply getQuickReply() {
        return quickReply;
    }

    public String getRequestIdentifier() {
        return requestIdentifier;
    }

    // The first present part decides the type, in this order.
    @JsonIgnore
    public Type2 getType() {
        // Example: a payload with both listPicker and quickReply set returns LIST_PICKER, because
        // the list picker check runs first. One with only images or authenticate set matches no
        // check and returns UNKNOWN. The result is recomputed on each call, and @JsonIgnore keeps
        // it out of the JSON.
        if (getPayment() != null) {
            return Type2.PAYMENT;
        }
        if (getListPicker() != null) {
            return Type2.LIST_PICKER;
        }
        getEvent();
        if (getDynamic() != null) {
            return Type2.MESSAGE_FORMS;
        }
        if(getQuickReply() != null){
            return Type2.QUICK_REPLIES;
        }
        return Type2.UNKNOWN;
    }

    @Nullable
    public String getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        return Objects.hash(listPicker, mspVersion, requestIdentifier, payment, event, images, authenticate, quickReply, dynamic);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public InteractiveDataPayload withAuthenticate(final Authenticate authenticate) {
        this.authenticate = authenticate;
        return this;
    }

    public InteractiveDataPayload withDynamic(final Dynamic dynamic) {
        this.dynamic = dynamic;
        return this;
    }

    // The given event is not stored by this builder method.
    public InteractiveDataPayload withEvent(final Event event) {
        return this;
    }

    public InteractiveDataPayload withImages(final List<InteractiveDataImage> images) {
        this.images = images;
        return this;
    }

    public InteractiveDataPayload withListPicker(final ListPicker listPicker) {
        this.listPicker = listPicker;
        return this;
    }

    public InteractiveDataPayload withMspVersion(final String mspVersion) {
        this.mspVersion = mspVersion;
        return this;
    }

    public InteractiveDataPayload withPayment(final Payment payment) {
        this.payment = payment;
        return this;
    }

    /**
     * This returns nothing, so it cannot sit inside a chain of with-calls and must be called as
     * its own statement.
     */
    public void withQuickReply(final QuickReply quickReply) {
        this.quickReply = quickReply;
    }

    public InteractiveDataPayload withRequestIdentifier(final String requestIdentifier) {
        this.requestIdentifier = requestIdentifier;
        return this;
    }

    public InteractiveDataPayload withVersion(final String version) {
        this.version = version;
        return this;
    }
}
