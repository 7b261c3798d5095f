/*
 * Holds one selectable entry of a list picker: an id paired with the Message shown for it, and
 * used as an element of ListPickerSection's choices. Jackson skips unknown JSON properties when
 * reading it and leaves null fields out when writing it. Each setter returns the instance, so
 * calls can be chained.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ListPickerChoice {
    private String id;
    private Message message;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equality compares the id and the nested Message by value, so two choices match only when
        // every Message field also matches.
        ListPickerChoice that = (ListPickerChoice) o;
        return Objects.equals(id, that.id) &&
            Objects.equals(message, that.message);
    }

    public String getId() {
        return id;
    }

    public Message getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, message);
    }

    public ListPickerChoice setId(String id) {
        this.id = id;
        return this;
    }

    public ListPickerChoice setMessage(Message message) {
        this.message = message;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
