/*
 * Carries the content of a network message as a JSON-mapped holder: text, attached media items, a
 * template, a visibility, a meta object and a token UUID. Its only logic is hasMedia; everything
 * else is a plain getter and setter pair.
 */
package com.melvetro.socialweb.serialization.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.melvetro.socialweb.serialization.model.Visibility;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import content.MediaItem;
import template.MessageTemplate;

import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AbstractNetworkMessage {

    /**
     * Elements are typed by the MediaItem interface, so Media and S3Media entries can sit in the
     * same list.
     */
    private List<MediaItem> media;
    private String message;
    /**
     * Typed as Object, so the JSON shape of this field depends on the runtime type of whatever is
     * stored.
     */
    private Object meta;
    private MessageTemplate template;
    private UUID tokenUUID;
    private Visibility visibility;

    public List<MediaItem> getMedia() {
        return media;
    }

    public String getMessage() {
        return message;
    }

    public Object getMeta() {
        return meta;
    }

    public MessageTemplate getTemplate() {
        return template;
    }

    public UUID getTokenUUID() {
        return tokenUUID;
    }

    public Visibility getVisibility() {
        return visibility;
    }

    /**
     * A null list and an empty list both give false, so callers need no separate null check before
     * reading media.
     */
    public boolean hasMedia() {
        return media != null && media.size() > 0;
    }

    public void setMedia(List<MediaItem> media) {
        this.media = media;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMeta(Object meta) {
        this.meta = meta;
    }

    public void setTemplate(MessageTemplate template) {
        this.template = template;
    }

    public void setTokenUUID(UUID tokenUUID) {
        this.tokenUUID = tokenUUID;
    }

    public void setVisibility(Visibility visibility) {
        this.visibility = visibility;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
