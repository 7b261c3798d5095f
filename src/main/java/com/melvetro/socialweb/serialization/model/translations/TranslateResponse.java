/*
 * Models a JSON translation result: the document id, the text before and after translation, and
 * both language codes, ignoring unknown properties. Code builds an instance by filling a
 * ResponseValues holder and passing it to the public constructor, which copies all five of its
 * fields. Setters can change any field afterwards. Equality and hashing cover all five fields and
 * expect each of them to be non-null on this object.
 */
package com.melvetro.socialweb.serialization.model.translations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The private no-argument constructor exists for deserialization; callers build instances from
 * ResponseValues.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TranslateResponse {

  @JsonProperty("documentId")
  private Long documentId;
  @JsonProperty("originalText")
  private String originalText;
  @JsonProperty("translatedText")
  private String translatedText;
  @JsonProperty("originalLanguage")
  private String originalLanguage;
  @JsonProperty("translateTo")
  private String translateTo;

  private TranslateResponse() {
  }

  /**
   * Copies the holder's private fields directly, which Java allows because nested and enclosing
   * classes share private access. The holder is not kept, so later changes to it do not reach this
   * object.
   */
  public TranslateResponse(ResponseValues values) {
    this.documentId = values.documentId;
    this.originalText = values.originalText;
    this.translatedText = values.translatedText;
    this.originalLanguage = values.originalLanguage;
    this.translateTo = values.translateTo;
  }

  public Long getDocumentId() {
    return documentId;
  }

  public String getOriginalLanguage() {
    return originalLanguage;
  }

  public String getOriginalText() {
    return originalText;
  }

  public String getTranslateTo() {
    return translateTo;
  }

  public String getTranslatedText() {
    return translatedText;
  }

  public void setDocumentId(Long documentId) {
    this.documentId = documentId;
  }

  public void setOriginalLanguage(String originalLanguage) {
    this.originalLanguage = originalLanguage;
  }

  public void setOriginalText(String originalText) {
    this.originalText = originalText;
  }

  public void setTranslateTo(String translateTo) {
    this.translateTo = translateTo;
  }

  public void setTranslatedText(String translatedText) {
    this.translatedText = translatedText;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    TranslateResponse that = (TranslateResponse) o;

    // Every field of this object, the id included, is dereferenced. Each must therefore be
    // non-null before comparison. Null fields on the other object simply compare unequal.
    if (!documentId.equals(that.documentId)) return false;
    if (!originalText.equals(that.originalText)) return false;
    if (!translatedText.equals(that.translatedText)) return false;
    if (!originalLanguage.equals(that.originalLanguage)) return false;
    return translateTo.equals(that.translateTo);

  }

  @Override
  public int hashCode() {
    // Starts from the id's own hash and then folds in each string with multiplier 31, in the same
    // field order that equals uses.
    int result = documentId.hashCode();
    result = 31 * result + originalText.hashCode();
    result = 31 * result + translatedText.hashCode();
    result = 31 * result + originalLanguage.hashCode();
    result = 31 * result + translateTo.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "TranslateResponse{" +
        "documentId=" + documentId +
        ", originalText='" + originalText + '\'' +
        ", translatedText='" + translatedText + '\'' +
        ", originalLanguage='" + originalLanguage + '\'' +
        ", translateTo='" + translateTo + '\'' +
        '}';
  }

  /**
   * Five-field holder read by the public constructor. Its fields mirror those of the enclosing
   * class one to one.
   */
  public static class ResponseValues {
    private Long documentId;
    private String originalText;
    private String translatedText;
    private String originalLanguage;
    private String translateTo;
  }
}
