/*
 * Describes a media attachment held in a bucket and located by bucket name and path instead of a
 * URL, as a JSON-mapped MediaItem. It is built either empty, for Jackson and the setters, or
 * through two constructors that set title, type, bucket, path and optionally content type and
 * subtype; size and uuid are set only by setter. equals and hashCode cover all eight fields, and
 * isValid checks that bucket, path and media type are present.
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
 * Unknown JSON keys are skipped on read and null fields are dropped on write, so unset content
 * type, size or uuid never appear in the output.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class S3Media implements MediaItem {
    private String bucketName;
    private String contentSubtype;
    private String contentType;
    private MediaType2 mediaType;
    private String path;
    private String size;
    private String title;
    private String uuid;

    /**
     * The no-argument constructor lets Jackson create the object before filling it through the
     * setters.
     */
    public S3Media() {

    }

    public S3Media(String title, MediaType2 mediaType, String bucketName, String path) {
        // Delegates to the six-argument constructor with null content type and subtype, which the
        // NON_NULL rule then omits from JSON output.
        this(title, mediaType, bucketName, path, null, null);
    }

    public S3Media(String title, MediaType2 mediaType, String bucketName, String path, String contentType, String contentSubtype) {
        this.title = title;
        this.mediaType = mediaType;
        this.bucketName = bucketName;
        this.path = path;
        this.contentType = contentType;
        this.contentSubtype = contentSubtype;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        S3Media s3Media = (S3Media) o;
        // Uses == for the media type and Objects.equals for the rest, uuid and size included, so
        // two records with the same bucket and path still differ when their uuid differs.
        return Objects.equals(bucketName, s3Media.bucketName) &&
                Objects.equals(path, s3Media.path) &&
                Objects.equals(title, s3Media.title) &&
                Objects.equals(contentType, s3Media.contentType) &&
                Objects.equals(contentSubtype, s3Media.contentSubtype) &&
                mediaType == s3Media.mediaType &&
                Objects.equals(size, s3Media.size) &&
                Objects.equals(uuid, s3Media.uuid);
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getContentSubtype() {
        return contentSubtype;
    }

    public String getContentType() {
        return contentType;
    }

    public MediaType2 getMediaType() {
        return mediaType;
    }

    public String getPath() {
        return path;
    }

    public String getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(bucketName, path, title, contentType, contentSubtype, mediaType, size, uuid);
    }

    /**
     * JsonIgnore keeps this out of the JSON. Bucket name and path must be non-null and non-empty
     * and the media type non-null; title, content type, size and uuid are not checked, so new
     * S3Media("t", type, "b", "") is invalid because of the empty path.
     */
    @JsonIgnore
    public boolean isValid() {
        return StringUtils.isNotEmpty(getBucketName())
                && StringUtils.isNotEmpty(getPath())
                && getMediaType() != null;
    }

    /**
     * These setters return void, unlike those of Media, so calls cannot be chained.
     */
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setContentSubtype(String contentSubtype) {
        this.contentSubtype = contentSubtype;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setMediaType(MediaType2 mediaType) {
        this.mediaType = mediaType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
