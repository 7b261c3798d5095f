/*
 * Wraps a typed payload in an envelope of routing and tracing data: company key, request root and
 * parent ids, event type and time, initiator, network, scope and source. Each with-method sets one
 * field and returns this, so an event is built by chaining them and then handed to Jackson, which
 * writes only non-null fields and skips unknown ones when reading. The generic payload is
 * serialized under the key held in PAYLOAD_FIELD. Equality and hashing cover the envelope fields
 * together with the payload and grouping key.
 */
package com.melvetro.socialweb.serialization.event;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melvetro.socialweb.serialization.model.Scope;
import coordinate.MessageCoordinate;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Event<T> {

    /**
     * Shared constant for the payload's JSON key, so code elsewhere can use the same name the
     * annotation on the payload field uses.
     */
    public static final String PAYLOAD_FIELD = "payload";

    /**
     * Each new instance gets a fresh random id, and JSON input that carries eventId replaces it.
     * Because eventId takes part in equals, two events built separately with identical content are
     * unequal unless one id is copied to the other with withEventId.
     */
    private String eventId = UUID.randomUUID().toString();
    private String companyKey;
    private String requestRootId;
    private String requestParentId;
    private EventType eventType;
    private Long eventTimeInMillis;
    private String initiatorPrincipalName;
    private String networkType;
    private String networkInstance;
    private Scope scope;
    /**
     * Starts as UNKNOWN rather than null, so a source is present even when no caller sets one.
     */
    private AuthorType eventSource = AuthorType.UNKNOWN;
    private MessageCoordinate messageCoordinate;
    @JsonProperty(PAYLOAD_FIELD)
    private T payload;
    /**
     * Null means no grouping; getGroupingKey wraps it in an Optional.
     */
    private String groupingKey = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Event<?> event = (Event<?>) obj;
        return !(!Objects.equals(eventId, event.eventId) ||
                !Objects.equals(requestRootId, event.requestRootId) ||
                !Objects.equals(requestParentId, event.requestParentId) ||
                !Objects.equals(companyKey, event.companyKey) ||
                eventType != event.eventType ||
                !Objects.equals(eventTimeInMillis, event.eventTimeInMillis) ||
                !Objects.equals(initiatorPrincipalName, event.initiatorPrincipalName) ||
                !Objects.equals(networkType, event.networkType) ||
                !Objects.equals(networkInstance, event.networkInstance) ||
                !Objects.equals(scope, event.scope) ||
                !Objects.equals(eventSource, event.eventSource) ||
                !Objects.equals(payload, event.payload) ||
                !Objects.equals(groupingKey, event.groupingKey));
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public String getEventId() {
        return eventId;
    }

    public AuthorType getEventSource() {
        return eventSource;
    }

    public Long getEventTimeInMillis() {
        return eventTimeInMillis;
    }

    public EventType getEventType() {
        return eventType;
    }

    /**
     * Marked for Jackson to ignore, so the Optional wrapper is not written as a JSON property;
     * callers test presence instead of checking for null.
     */
    @JsonIgnore
    public Optional<String> getGroupingKey() {
        return Optional.ofNullable(groupingKey);
    }

    public String getInitiatorPrincipalName() {
        return initiatorPrincipalName;
    }

    public MessageCoordinate getMessageCoordinate() {
        return messageCoordinate;
    }

    public String getNetworkInstance() {
        return networkInstance;
    }

    public String getNetworkType() {
        return networkType;
    }

    public T getPayload() {
        return payload;
    }

    public String getRequestParentId() {
        return requestParentId;
    }

    public String getRequestRootId() {
        return requestRootId;
    }

    /**
     * Nullable because no default is assigned; callers must handle an event that has no scope.
     */
    @Nullable
    public Scope getScope() {
        return scope;
    }

    /**
     * Hashes exactly the fields equals compares, so equal events hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(eventId, requestRootId, requestParentId, companyKey, eventType, eventTimeInMillis,
                initiatorPrincipalName, networkType, networkInstance, scope, eventSource, payload, groupingKey);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public Event<T> withCompanyKey(String companyKey) {
        this.companyKey = companyKey;
        return this;
    }

    /**
     * Replaces the random id assigned at construction; equality then follows the supplied id.
     */
    public Event<T> withEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public Event<T> withEventSource(AuthorType eventSource) {
        this.eventSource = eventSource;
        return this;
    }

    public Event<T> withEventTimeInMillis(Long eventTimeInMillis) {
        this.eventTimeInMillis = eventTimeInMillis;
        return this;
    }

    public Event<T> withEventType(EventType eventType) {
        this.eventType = eventType;
        return this;
    }

    public Event<T> withGroupingKey(String groupingKey) {
        this.groupingKey = groupingKey;
        return this;
    }

    public Event<T> withInitiatorPrincipalName(String initiatorPrincipalName) {
        this.initiatorPrincipalName = initiatorPrincipalName;
        return this;
    }

    // The given coordinate is not stored.
    public Event<T> withMessageCoordinate(MessageCoordinate messageCoordinate) {
        return this;
    }

    public Event<T> withNetworkInstance(String networkInstance) {
        this.networkInstance = networkInstance;
        return this;
    }

    public Event<T> withNetworkType(String networkType) {
        this.networkType = networkType;
        return this;
    }

    public Event<T> withPayload(T payload) {
        this.payload = payload;
        return this;
    }

    public Event<T> withRequestParentId(String requestParentId) {
        this.requestParentId = requestParentId;
        return this;
    }

    public Event<T> withRequestRootId(String requestRootId) {
        this.requestRootId = requestRootId;
        return this;
    }

    public Event<T> withScope(Scope scope) {
        this.scope = scope;
        return this;
    }
}
