/*
 * Describes linked rich content: a MediaType2 kind, a page URL and title, a media URL and an
 * optional MIME type. isValidMimeType applies an extra check only for video and treats every other
 * kind as valid. Jackson skips unknown properties on read and omits null fields on write. The
 * validity check is kept out of JSON, so it is computed each time, not stored.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import mime.MimeTypes;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.melvetro.socialweb.serialization.model.MediaType2;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

import javax.annotation.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RichContent {
    private MediaType2 mediaType;
    private String url;
    private String title;
    private String mediaUrl;
    private String mimeType;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RichContent that = (RichContent) o;
        return mediaType == that.mediaType &&
            Objects.equals(url, that.url) &&
            Objects.equals(title, that.title) &&
            Objects.equals(mediaUrl, that.mediaUrl) &&
            Objects.equals(mimeType, that.mimeType);
    }

    public MediaType2 getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    /**
     * Null when the source gave no MIME type. isValidMimeType passes this value on unchanged for
     * video content.
     */
    @Nullable
    public String getMimeType() {
        return mimeType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mediaType, url, title, mediaUrl, mimeType);
    }

    @JsonIgnore
    public boolean isValidMimeType() {
        // Only VIDEO content has its MIME type checked through MimeTypes.isInvalid. A null
        // mediaType or any non-video kind returns true without looking at mimeType.
        if (this.mediaType == MediaType2.VIDEO) {
            return !MimeTypes.isInvalid(mimeType);
        } else {
            return true;
        }
    }

    public RichContent setMediaType(MediaType2 mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public RichContent setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public RichContent setTitle(String title) {
        this.title = title;
        return this;
    }

    public RichContent setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
