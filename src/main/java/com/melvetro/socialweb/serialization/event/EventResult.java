/*
 * Records the outcome of handling an event: the event itself, a status and optional detail text,
 * built with chaining setters and mapped to JSON with nulls left out.
 */
package com.melvetro.socialweb.serialization.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EventResult {

    /**
     * Held as a raw Event, so an event with any payload type fits and the payload type is not
     * checked here.
     */
    private Event event;
    private EventResultStatus status;
    private String details;

    /**
     * Equal when the events are equal, the statuses are the same constant and the details match,
     * with null matching null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        EventResult that = (EventResult) obj;

        return !(!Objects.equals(event, that.event) ||
                status != that.status ||
                !Objects.equals(details, that.details));
    }

    public String getDetails() {
        return details;
    }

    public Event getEvent() {
        return event;
    }

    public EventResultStatus getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(event, status, details);
    }

    public EventResult setDetails(String details) {
        this.details = details;
        return this;
    }

    public EventResult setEvent(Event event) {
        this.event = event;
        return this;
    }

    public EventResult setStatus(EventResultStatus status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Status values a result can carry; callers set one explicitly, as nothing in this class
     * chooses among them.
     */
    public enum EventResultStatus {
        SUCCESS, ERROR, RETRYING, UNKNOWN
    }
}
