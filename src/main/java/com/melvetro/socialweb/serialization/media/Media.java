/*
 * Holds one media attachment addressed by URL, with its type, title, description, preview URL and
 * size, as a JSON-mapped MediaItem. Fluent setters fill it, equals and hashCode compare all seven
 * fields, and isValid reports whether the URL and media type are both present.
 */
package com.melvetro.socialweb.serialization.media;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.melvetro.socialweb.serialization.model.MediaType2;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import content.MediaItem;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Unknown JSON properties are skipped on read instead of failing, and null fields are left out on
 * write, so a Media with only url and mediaType serializes to just those two keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Media implements MediaItem {
    private String description;
    private String id;
    private MediaType2 mediaType;
    private String previewUrl;
    private String size;
    private String title;
    private String url;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Media media = (Media) o;
        // The media type is compared with ==, so it matches only the same MediaType2 reference;
        // every other field goes through null-safe Objects.equals.
        return Objects.equals(url, media.url) &&
                mediaType == media.mediaType &&
                Objects.equals(id, media.id) &&
                Objects.equals(title, media.title) &&
                Objects.equals(description, media.description) &&
                Objects.equals(previewUrl, media.previewUrl) &&
                Objects.equals(size, media.size);
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public MediaType2 getMediaType() {
        return mediaType;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal instances give equal hash
        // codes; a field added to one must be added to the other.
        return Objects.hash(url, mediaType, id, title, description, previewUrl, size);
    }

    /**
     * Without JsonIgnore, Jackson would treat isValid as a boolean getter and write a valid key. A
     * null or empty URL, or a null media type, gives false.
     */
    @JsonIgnore
    public boolean isValid() {
        return StringUtils.isNotEmpty(getUrl()) && getMediaType() != null;
    }

    /**
     * Each setter returns this, so calls chain as in new Media().setUrl(u).setMediaType(t).
     */
    public Media setDescription(String description) {
        this.description = description;
        return this;
    }

    public Media setId(String id) {
        this.id = id;
        return this;
    }

    public Media setMediaType(MediaType2 mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public Media setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
        return this;
    }

    public Media setSize(String size) {
        this.size = size;
        return this;
    }

    public Media setTitle(String title) {
        this.title = title;
        return this;
    }

    public Media setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
