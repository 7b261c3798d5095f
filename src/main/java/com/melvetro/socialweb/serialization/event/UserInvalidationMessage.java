/*
 * Carries a user's id, display id, email and an action of create, update or delete, set by chained
 * with-methods that mutate and return this instance. Equality and hashing cover all four fields.
 * Nulls are omitted when written to JSON and unknown properties are ignored when read.
 */
package com.melvetro.socialweb.serialization.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserInvalidationMessage {
    private Long displayId;
    private String email;
    /**
     * Typed as the enum, so Jackson reads the action from a constant name such as "DELETE".
     */
    private UserInvalidationAction action;
    private String id;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserInvalidationMessage that = (UserInvalidationMessage) o;
        // The action uses reference comparison, which is enough for enum constants and handles
        // null on either side.
        return Objects.equals(email, that.email) &&
               Objects.equals(id, that.id) &&
               Objects.equals(displayId, that.displayId) &&
               action == that.action;
    }

    public UserInvalidationAction getAction() {
        return action;
    }

    public Long getDisplayId() {
        return displayId;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares.
        return Objects.hash(email, id, displayId, action);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Returns this after mutating it, so calls chain, for example
     * withId(...).withAction(UserInvalidationAction.DELETE).
     */
    public UserInvalidationMessage withAction(final UserInvalidationAction action) {
        this.action = action;
        return this;
    }

    public UserInvalidationMessage withDisplayId(final Long displayId) {
        this.displayId = displayId;
        return this;
    }

    public UserInvalidationMessage withEmail(final String email) {
        this.email = email;
        return this;
    }

    public UserInvalidationMessage withId(final String id) {
        this.id = id;
        return this;
    }
}
