/*
 * Models one media item exchanged as JSON: its type, URLs, text fields, an optional
 * InternalReference, an upload status, a free-form payload map, a storage bucket and key, a
 * redirect flag and a content id. Objects come either from Jackson, which sets the annotated
 * fields after the no-argument constructor, or from the two convenience constructors followed by
 * chained setters. Value equality spans all fourteen fields, including the nested reference and
 * the payload map, so two items with the same URL but different payloads are not equal.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Map;
import java.util.Objects;

@JsonIgnoreProperties (ignoreUnknown = true)
public class Media {

  @JsonProperty("mediaType")
  private MediaType mediaType;

  @JsonProperty("permalink")
  private String permalink;

  @JsonProperty("title")
  private String title;

  @JsonProperty("alternativeText")
  private String alternativeText;

  @JsonProperty("description")
  private String description;

  @JsonProperty("mediaUrl")
  private String mediaUrl;

  @JsonProperty("alternativeUrl")
  private String alternativeUrl;

  // Compared with InternalReference.equals, so every field of the nested reference, indices
  // included, affects Media equality.
  @JsonProperty("internalReference")
  private InternalReference internalReference;

  @JsonProperty("uploadStatus")
  private String uploadStatus;

  // Values are arbitrary objects, and equality and hashing rely on Map.equals and the values' own
  // equals. The setter stores the map by reference, so changing it after this object is placed in
  // a hash set or map changes its hash.
  @JsonProperty("payload")
  private Map<String, Object> payload;

  @JsonProperty("s3Bucket")
  private String s3Bucket;

  @JsonProperty("s3Key")
  private String s3Key;

  // Boxed, so it has three states: null when absent from the JSON, or true or false when set.
  @JsonProperty("skipRedirect")
  private Boolean skipRedirect;

  @JsonProperty("contentId")
  private String contentId;


  public Media() {
  }

  // Sets only the type and the primary URL; every other field stays null.
  public Media(MediaType mediaType, String mediaUrl) {
    this.mediaType = mediaType;
    this.mediaUrl = mediaUrl;
  }

  // Arguments follow the order type, mediaUrl, alternativeUrl, title, alternativeText,
  // description; the five strings share one type, so swapping two of them still compiles.
  public Media(
                MediaType mediaType, String mediaUrl, String alternativeUrl,
                String title, String alternativeText, String description
  ) {
    this.mediaType = mediaType;
    this.mediaUrl = mediaUrl;
    this.alternativeUrl = alternativeUrl;
    this.title = title;
    this.alternativeText = alternativeText;
    this.description = description;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Media media = (Media) o;
    return mediaType == media.mediaType &&
        Objects.equals(permalink, media.permalink) &&
        Objects.equals(title, media.title) &&
        Objects.equals(alternativeText, media.alternativeText) &&
        Objects.equals(description, media.description) &&
        Objects.equals(mediaUrl, media.mediaUrl) &&
        Objects.equals(alternativeUrl, media.alternativeUrl) &&
        Objects.equals(internalReference, media.internalReference) &&
        Objects.equals(uploadStatus, media.uploadStatus) &&
        Objects.equals(payload, media.payload) &&
        Objects.equals(contentId, media.contentId) &&
        Objects.equals(skipRedirect, media.skipRedirect) &&
        Objects.equals(s3Bucket, media.s3Bucket) &&
        Objects.equals(s3Key, media.s3Key);
  }

  public String getAlternativeText() {
    return alternativeText;
  }

  public String getAlternativeUrl() {
    return alternativeUrl;
  }

  public String getContentId() {
    return contentId;
  }

  public String getDescription() {
    return description;
  }

  public InternalReference getInternalReference() {
    return internalReference;
  }

  public MediaType getMediaType() {
    return mediaType;
  }

  public String getMediaUrl() {
    return mediaUrl;
  }

  public Map<String, Object> getPayload() {
    return payload;
  }

  public String getPermalink() {
    return permalink;
  }

  public String getS3Bucket() {
    return s3Bucket;
  }

  public String getS3Key() {
    return s3Key;
  }

  public Boolean getSkipRedirect() {
    return skipRedirect;
  }

  public String getTitle() {
    return title;
  }

  public String getUploadStatus() {
    return uploadStatus;
  }

  @Override
  public int hashCode() {
    // Uses the same fourteen fields as equals; add any new field to both.
    return Objects.hash(mediaType, permalink, title, alternativeText, description, mediaUrl,
        alternativeUrl, internalReference, uploadStatus, payload, contentId, skipRedirect, s3Bucket, s3Key);
  }

  public Media setAlternativeText(String alternativeText) {
    this.alternativeText = alternativeText;
    return this;
  }

  public Media setAlternativeUrl(String alternativeUrl) {
    this.alternativeUrl = alternativeUrl;
    return this;
  }

  public Media setContentId(String contentId) {
    this.contentId = contentId;
    return this;
  }

  public Media setDescription(String description) {
    this.description = description;
    return this;
  }

  public Media setInternalReference(InternalReference internalReference) {
    this.internalReference = internalReference;
    return this;
  }

  public Media setMediaType(MediaType mediaType) {
    this.mediaType = mediaType;
    return this;
  }

  public Media setMediaUrl(String mediaUrl) {
    this.mediaUrl = mediaUrl;
    return this;
  }

  public Media setPayload(Map<String, Object> payload) {
    this.payload = payload;
    return this;
  }

  public Media setPermalink(String permalink) {
    this.permalink = permalink;
    return this;
  }

  // Unlike the other setters, this one and setS3Key return void, so they end a chain instead of
  // continuing it.
  public void setS3Bucket(String s3Bucket) {
    this.s3Bucket = s3Bucket;
  }

  public void setS3Key(String s3Key) {
    this.s3Key = s3Key;
  }

  public Media setSkipRedirect(Boolean skipRedirect) {
    this.skipRedirect = skipRedirect;
    return this;
  }

  public Media setTitle(String title) {
    this.title = title;
    return this;
  }

  public Media setUploadStatus(String uploadStatus) {
    this.uploadStatus = uploadStatus;
    return this;
  }

  @Override
  public String toString() {
    // Prints all fields by reflection, including the whole payload map and the nested reference.
    return ReflectionToStringBuilder.toString(this);
  }
}
