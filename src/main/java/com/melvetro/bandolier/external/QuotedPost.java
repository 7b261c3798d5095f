/*
 * Holds the post that another post quotes, as a mutable bean with chainable setters and no
 * @JsonProperty names; unknown JSON keys are ignored on read. Unlike Post, equality covers all
 * twelve fields. equals and hashCode read the same set of fields, so they agree.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuotedPost {
    private Author author;
    private String body;
    /**
     * createdTS and publishedTS are boxed Longs, so null marks a missing timestamp. Both take part
     * in equality.
     */
    private Long createdTS;
    private String id;
    private List<InternalReference> internalReferences;
    private String language;
    private Location location;
    /**
     * Stored as given and compared in order, so the same media items in a different order make two
     * quotes unequal.
     */
    private List<Media> medias;
    private String parentId;
    private String permalink;
    private Long publishedTS;
    private Author recipient;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The negated chain of ORs is the same as requiring all twelve fields to match. The first
        // field that differs makes the inner expression true and the result false. Nested objects
        // such as author and location are compared through their own equals.
        var that = (QuotedPost) o;
        return !(!Objects.equals(id, that.id) ||
                !Objects.equals(author, that.author) ||
                !Objects.equals(recipient, that.recipient) ||
                !Objects.equals(parentId, that.parentId) ||
                !Objects.equals(body, that.body) ||
                !Objects.equals(permalink, that.permalink) ||
                !Objects.equals(medias, that.medias) ||
                !Objects.equals(internalReferences, that.internalReferences) ||
                !Objects.equals(location, that.location) ||
                !Objects.equals(language, that.language) ||
                !Objects.equals(publishedTS, that.publishedTS) ||
                !Objects.equals(createdTS, that.createdTS));
    }

    public Author getAuthor() {
        return author;
    }

    public String getBody() {
        return body;
    }

    public Long getCreatedTS() {
        return createdTS;
    }

    public String getId() {
        return id;
    }

    public List<InternalReference> getInternalReferences() {
        return internalReferences;
    }

    public String getLanguage() {
        return language;
    }

    public Location getLocation() {
        return location;
    }

    public List<Media> getMedias() {
        return medias;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPermalink() {
        return permalink;
    }

    public Long getPublishedTS() {
        return publishedTS;
    }

    public Author getRecipient() {
        return recipient;
    }

    /**
     * Hashes the same twelve fields that equals compares, so equal quotes hash alike. Altering any
     * of them after insertion into a hash set or map strands the entry under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                id,
                author,
                recipient,
                parentId,
                body,
                permalink,
                medias,
                internalReferences,
                location,
                language,
                publishedTS,
                createdTS
        );
    }

    /**
     * Each setter assigns the reference and returns this without copying. A list passed to
     * setMedias or setInternalReferences therefore stays shared with the caller.
     */
    public QuotedPost setAuthor(Author author) {
        this.author = author;
        return this;
    }

    public QuotedPost setBody(String body) {
        this.body = body;
        return this;
    }

    public QuotedPost setCreatedTS(Long createdTS) {
        this.createdTS = createdTS;
        return this;
    }

    public QuotedPost setId(String id) {
        this.id = id;
        return this;
    }

    public QuotedPost setInternalReferences(List<InternalReference> internalReferences) {
        this.internalReferences = internalReferences;
        return this;
    }

    public QuotedPost setLanguage(String language) {
        this.language = language;
        return this;
    }

    public QuotedPost setLocation(Location location) {
        this.location = location;
        return this;
    }

    public QuotedPost setMedias(List<Media> medias) {
        this.medias = medias;
        return this;
    }

    public QuotedPost setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public QuotedPost setPermalink(String permalink) {
        this.permalink = permalink;
        return this;
    }

    public QuotedPost setPublishedTS(Long publishedTS) {
        this.publishedTS = publishedTS;
        return this;
    }

    public QuotedPost setRecipient(Author recipient) {
        this.recipient = recipient;
        return this;
    }

    /**
     * Reflection-based, so it lists every field, and nested objects appear through their own
     * toString.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
