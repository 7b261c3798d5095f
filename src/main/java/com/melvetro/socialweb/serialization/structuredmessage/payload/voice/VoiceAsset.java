/*
 * Holds the metadata of one stored voice recording as a mutable, JSON-bound bean that concrete
 * payload subclasses extend. The metadata covers the contact, the agent, the storage location, the
 * size, the title, a start and end time, and a redaction flag. Jackson reads and writes it through
 * the getters and setters. Unknown incoming properties are skipped, and null fields are left out
 * of the output. equals and hashCode use the same eleven fields, so equal instances always hash
 * alike.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload.voice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.melvetro.socialweb.serialization.structuredmessage.payload.TemplatePayload;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public abstract class VoiceAsset implements TemplatePayload {
    /**
     * Every field is a boxed type, so a value missing from the JSON stays null and is left out
     * again when the object is written back.
     */
    private Long agentId;
    private String contactId;
    private Long endTimeInMillis;
    private Boolean redacted;
    private String region;
    private String s3Arn;
    private String s3Bucket;
    private String s3Key;
    private Long size;
    private Long startTimeInMillis;
    private String title;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Because this compares getClass instead of using instanceof, instances of two different
        // subclasses are never equal, even if every field below matches. Fields that a subclass
        // adds are compared only if that subclass overrides this method.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final VoiceAsset that = (VoiceAsset) o;
        // Objects.equals counts two nulls as equal. For example, two assets that both lack a
        // region and a size still compare equal when all their other fields match.
        return Objects.equals(contactId, that.contactId) &&
                Objects.equals(s3Bucket, that.s3Bucket) &&
                Objects.equals(s3Key, that.s3Key) &&
                Objects.equals(s3Arn, that.s3Arn) &&
                Objects.equals(region, that.region) &&
                Objects.equals(size, that.size) &&
                Objects.equals(title, that.title) &&
                Objects.equals(startTimeInMillis, that.startTimeInMillis) &&
                Objects.equals(endTimeInMillis, that.endTimeInMillis) &&
                Objects.equals(redacted, that.redacted) &&
                Objects.equals(agentId, that.agentId);
    }

    public Long getAgentId() {
        return agentId;
    }

    public String getContactId() {
        return contactId;
    }

    public Long getEndTimeInMillis() {
        return endTimeInMillis;
    }

    public Boolean getRedacted() {
        return redacted;
    }

    public String getRegion() {
        return region;
    }

    public String getS3Arn() {
        return s3Arn;
    }

    public String getS3Bucket() {
        return s3Bucket;
    }

    public String getS3Key() {
        return s3Key;
    }

    public Long getSize() {
        return size;
    }

    public Long getStartTimeInMillis() {
        return startTimeInMillis;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares. Any setter call changes the hash, so
        // don't change an instance while it sits in a HashSet or is used as a HashMap key.
        return Objects.hash(contactId, s3Bucket, s3Key, s3Arn, region, size, title, startTimeInMillis, endTimeInMillis, redacted, agentId);
    }

    public void setAgentId(final Long agentId) {
        this.agentId = agentId;
    }

    public void setContactId(final String contactId) {
        this.contactId = contactId;
    }

    public void setEndTimeInMillis(final Long endTimeInMillis) {
        this.endTimeInMillis = endTimeInMillis;
    }

    public void setRedacted(final Boolean redacted) {
        this.redacted = redacted;
    }

    public void setRegion(final String region) {
        this.region = region;
    }

    public void setS3Arn(final String s3Arn) {
        this.s3Arn = s3Arn;
    }

    public void setS3Bucket(final String s3Bucket) {
        this.s3Bucket = s3Bucket;
    }

    public void setS3Key(final String s3Key) {
        this.s3Key = s3Key;
    }

    public void setSize(final Long size) {
        this.size = size;
    }

    public void setStartTimeInMillis(final Long startTimeInMillis) {
        this.startTimeInMillis = startTimeInMillis;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Reflection lists every field of the runtime class, including fields a subclass declares.
        return ReflectionToStringBuilder.toString(this);
    }
}
