/*
 * Models a JSON request to translate one document text from a source language into a target
 * language, ignoring unknown properties. Equality compares all four fields. The hash folds the
 * Long id into 32 bits and then combines the three strings with multiplier 31, so equal requests
 * hash alike.
 */
package com.melvetro.socialweb.serialization.model.translations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TranslateRequest {

  @JsonProperty("documentId")
  private Long documentId;
  @JsonProperty("text")
  private String text;
  @JsonProperty("originalLanguage")
  private String originalLanguage;
  @JsonProperty("translateTo")
  private String translateTo;

  public TranslateRequest() {
  }

  public TranslateRequest(Long documentId, String text, String originalLanguage, String translateTo) {
    this.documentId = documentId;
    this.text = text;
    this.originalLanguage = originalLanguage;
    this.translateTo = translateTo;
  }

  public Long getDocumentId() {
    return documentId;
  }

  public String getOriginalLanguage() {
    return originalLanguage;
  }

  public String getText() {
    return text;
  }

  public String getTranslateTo() {
    return translateTo;
  }

  public void setDocumentId(Long documentId) {
    this.documentId = documentId;
  }

  public void setOriginalLanguage(String originalLanguage) {
    this.originalLanguage = originalLanguage;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setTranslateTo(String translateTo) {
    this.translateTo = translateTo;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    TranslateRequest that = (TranslateRequest) o;

    if (!Objects.equals(documentId, that.documentId)) return false;
    // Only documentId is compared null-safely. text, originalLanguage and translateTo are
    // dereferenced on this object, so they must be set before equals is called.
    if (!text.equals(that.text)) return false;
    if (!originalLanguage.equals(that.originalLanguage)) return false;
    return translateTo.equals(that.translateTo);

  }

  @Override
  public int hashCode() {
    // Folds the 64-bit id by XOR-ing its high half into its low half, the same scheme as
    // Long.hashCode. For id 4294967298 (0x100000002) the shifted value is 1, the XOR gives
    // 0x100000003, and the int cast leaves 3. The id is unboxed here, so it must be non-null.
    int result = (int) (documentId ^ (documentId >>> 32));
    result = 31 * result + text.hashCode();
    result = 31 * result + originalLanguage.hashCode();
    result = 31 * result + translateTo.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "TranslateRequest{" +
        "documentId=" + documentId +
        ", text='" + text + '\'' +
        ", originalLanguage='" + originalLanguage + '\'' +
        ", translateTo='" + translateTo + '\'' +
        '}';
  }
}
