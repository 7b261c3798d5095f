/*
 * Payload for a push notification made of seven strings and read from JSON, with unknown
 * properties ignored. Equality, hashing and the text form all cover the same seven fields, so two
 * payloads with matching values compare equal and hash alike.
 */
package com.melvetro.socialweb.serialization.mobile.notifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

/**
 * Extra JSON properties are skipped rather than making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushNotificationData {

    private String companyKey;
    private String subscriberId;
    private String title;
    private String body;
    private String triggerByName;
    private String eventType;
    private String schedulePostUuid;

    @Override
    public boolean equals(Object o) {
        // After the same-reference shortcut, an exact class match through getClass is required, so
        // an instance of a subclass never equals a plain instance, even when every field matches.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PushNotificationData that = (PushNotificationData) o;
        // Objects.equals treats two null fields as equal, so two payloads that both lack a
        // schedule post UUID still match on that field.
        return Objects.equals(companyKey, that.companyKey) &&
                Objects.equals(subscriberId, that.subscriberId) &&
                Objects.equals(title, that.title) &&
                Objects.equals(body, that.body) &&
                Objects.equals(triggerByName, that.triggerByName) &&
                Objects.equals(eventType, that.eventType) &&
                Objects.equals(schedulePostUuid, that.schedulePostUuid);
    }

    public String getBody() {
        return body;
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public String getEventType() {
        return eventType;
    }

    public String getSchedulePostUuid() {
        return schedulePostUuid;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getTitle() {
        return title;
    }

    public String getTriggerByName() {
        return triggerByName;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, which keeps equal objects on equal hash codes. Because
        // the setters change these fields, an instance should not be modified while it is a key in
        // a hash-based collection.
        return Objects.hash(companyKey, subscriberId, title, body, triggerByName, eventType, schedulePostUuid);
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setSchedulePostUuid(String schedulePostUuid) {
        this.schedulePostUuid = schedulePostUuid;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTriggerByName(String triggerByName) {
        this.triggerByName = triggerByName;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as the text null inside
        // them, for example title='null'.
        return "PushNotificationData{" +
                "companyKey='" + companyKey + '\'' +
                ", subscriberId='" + subscriberId + '\'' +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", triggerByName='" + triggerByName + '\'' +
                ", eventType='" + eventType + '\'' +
                ", schedulePostUuid='" + schedulePostUuid + '\'' +
                '}';
    }
}
