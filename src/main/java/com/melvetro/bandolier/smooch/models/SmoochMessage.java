/*
 * Models one message bound from JSON, with unknown keys ignored, and exposes each field through
 * getters and chained setters. Beyond plain accessors, getAllMetadata merges three sources into
 * one new map: the quoted content's metadata, then the message's own metadata, then the metadata
 * of each form field, with later sources overwriting earlier keys. The two private helpers turn
 * the possibly null field list into that last source.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melvetro.bandolier.smooch.models.form.Field;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * The smooch message model class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SmoochMessage {
    private List<SmoochAction> actions;
    private String authorId;
    private String avatarUrl;
    private Boolean blockChatInput;
    private SmoochMessageCoordinates coordinates;
    private List<Field> fields;
    /**
     * Jackson reads and writes this value under the key _id while the Java name stays id.
     */
    @JsonProperty("_id")
    private String id;
    private String mediaType;
    private String mediaUrl;
    private Map<String, String> metadata;
    private String name;
    private String payload;
    private QuotedMessage quotedMessage;
    private Double received;
    private SmoochMessageRole role;
    private SmoochMessageSource source;
    private Boolean submitted;
    private String text;
    /**
     * textFallback takes no part in equals or hashCode, so messages that differ only in it compare
     * equal.
     */
    private String textFallback;
    private SmoochMessageType type;

    /**
     * Turns a possibly null fields list into a stream, giving an empty stream for null so callers
     * need no null check.
     */
    @JsonIgnore
    private Stream<Field> fieldsListToStream(){
        return Optional.ofNullable(fields)
                .map(List::stream)
                .orElseGet(Stream::empty);
    }

    /**
     * Folds each field's non-null metadata map into one HashMap in list order. When two fields
     * share a key, the later field's value wins. With no fields the result is an empty map, never
     * null. Example: fields with {a=1} and then {a=2, b=3} give {a=2, b=3}.
     */
    @JsonIgnore
    private Map<String, String> getMetadataFromFields(){
        return fieldsListToStream()
                .map(field -> field.getMetadata())
                .filter(it -> it != null)
                .reduce(new HashMap<>(), (a, b) -> {
                    a.putAll(b);
                    return a;
                });
    }

    /**
     * Requires the exact same class. The enums type and role compare by reference; the rest go
     * through Objects.equals, so lists and maps compare by their contents.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmoochMessage that = (SmoochMessage) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(text, that.text) &&
                type == that.type &&
                role == that.role &&
                Objects.equals(received, that.received) &&
                Objects.equals(authorId, that.authorId) &&
                Objects.equals(name, that.name) &&
                Objects.equals(source, that.source) &&
                Objects.equals(avatarUrl, that.avatarUrl) &&
                Objects.equals(actions, that.actions) &&
                Objects.equals(mediaUrl, that.mediaUrl) &&
                Objects.equals(mediaType, that.mediaType) &&
                Objects.equals(coordinates, that.coordinates) &&
                Objects.equals(payload, that.payload) &&
                Objects.equals(metadata, that.metadata) &&
                Objects.equals(quotedMessage, that.quotedMessage) &&
                Objects.equals(fields, that.fields) &&
                Objects.equals(quotedMessage, that.quotedMessage) &&
                Objects.equals(blockChatInput, that.blockChatInput) &&
                Objects.equals(submitted, that.submitted);
    }

    public List<SmoochAction> getActions() {
        return actions;
    }

    /**
     * Builds a new map on every call, so changing the result does not touch this message's
     * metadata or fields. The order of the putAll calls sets precedence: quoted content first, own
     * metadata next, field metadata last. Example: quoted {k=q, x=1}, metadata {k=m} and fields
     * {k=f} give {k=f, x=1}. JsonIgnore keeps Jackson from writing this derived map as an
     * allMetadata property.
     */
    @JsonIgnore
    public Map<String, String> getAllMetadata() {
        final Map<String, String> allMetadata = new HashMap<>();
        if (quotedMessage != null) {
            // Quoted content metadata goes in first so that any key also present on this message
            // is overwritten below.
            final Map<String, String> quotedContentMetadata = quotedMessage.getContent().getAllMetadata();
            if (quotedContentMetadata != null){
                allMetadata.putAll(quotedContentMetadata);
            }
        }
        if (metadata != null){
            allMetadata.putAll(metadata);
        }
        final Map<String, String> metadataFromFields = getMetadataFromFields();
        if(metadataFromFields != null){
            allMetadata.putAll(metadataFromFields);
        }
        return allMetadata;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public SmoochMessageCoordinates getCoordinates() {
        return coordinates;
    }

    public List<Field> getFields() {
        return fields;
    }

    public String getId() {
        return id;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public String getName() {
        return name;
    }

    public String getPayload() {
        return payload;
    }

    public QuotedMessage getQuotedMessage() {
        return quotedMessage;
    }

    public Double getReceived() {
        return received;
    }

    public SmoochMessageRole getRole() {
        return role;
    }

    public SmoochMessageSource getSource() {
        return source;
    }

    public String getText() {
        return text;
    }

    public String getTextFallback() {
        return textFallback;
    }

    public SmoochMessageType getType() {
        return type;
    }

    /**
     * Hashes the same field list that equals compares, so equal messages hash alike. A new field
     * must be added to both methods or to neither.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, text, type, role, received, authorId, name, source, avatarUrl, actions, mediaUrl, mediaType, coordinates, payload, metadata, quotedMessage, fields, quotedMessage, blockChatInput, submitted);
    }

    /**
     * Boxed Booleans are returned as stored, so the result can be null, and unboxing it into a
     * boolean would throw.
     */
    public Boolean isBlockChatInput() {
        return blockChatInput;
    }

    public Boolean isSubmitted() {
        return submitted;
    }

    /**
     * Each setter keeps the reference it is given, without copying, and returns this for chaining.
     */
    public SmoochMessage setActions(List<SmoochAction> actions) {
        this.actions = actions;
        return this;
    }

    public SmoochMessage setAuthorId(String authorId) {
        this.authorId = authorId;
        return this;
    }

    public SmoochMessage setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public SmoochMessage setBlockChatInput(Boolean blockChatInput) {
        this.blockChatInput = blockChatInput;
        return this;
    }

    public SmoochMessage setCoordinates(SmoochMessageCoordinates coordinates) {
        this.coordinates = coordinates;
        return this;
    }

    public SmoochMessage setFields(List<Field> fields) {
        this.fields = fields;
        return this;
    }

    public SmoochMessage setId(String id) {
        this.id = id;
        return this;
    }

    public SmoochMessage setMediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public SmoochMessage setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
        return this;
    }

    public SmoochMessage setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
        return this;
    }

    public SmoochMessage setName(String name) {
        this.name = name;
        return this;
    }

    public SmoochMessage setPayload(String payload) {
        this.payload = payload;
        return this;
    }

    public SmoochMessage setQuotedMessage(QuotedMessage quotedMessage) {
        this.quotedMessage = quotedMessage;
        return this;
    }

    public SmoochMessage setReceived(Double received) {
        this.received = received;
        return this;
    }

    public SmoochMessage setRole(SmoochMessageRole role) {
        this.role = role;
        return this;
    }

    public SmoochMessage setSource(SmoochMessageSource source) {
        this.source = source;
        return this;
    }

    public SmoochMessage setSubmitted(Boolean submitted) {
        this.submitted = submitted;
        return this;
    }

    public SmoochMessage setText(String text) {
        this.text = text;
        return this;
    }

    public SmoochMessage setTextFallback(String textFallback) {
        this.textFallback = textFallback;
        return this;
    }

    public SmoochMessage setType(SmoochMessageType type) {
        this.type = type;
        return this;
    }

    /**
     * Prints every field by reflection, including textFallback, which equals ignores.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
