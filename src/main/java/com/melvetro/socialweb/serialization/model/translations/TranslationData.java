/*
 * Holds a text, its translation and a flag saying whether translation happened, mapped to JSON
 * properties with unknown ones ignored. No constructor is declared, so the default one applies:
 * the flag starts false and both texts start null until setters run.
 */
package com.melvetro.socialweb.serialization.model.translations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TranslationData {

  @JsonProperty("isTranslated")
  private boolean isTranslated;
  @JsonProperty("originalText")
  private String originalText;
  @JsonProperty("translatedText")
  private String translatedText;

  public String getOriginalText() {
    return originalText;
  }

  public String getTranslatedText() {
    return translatedText;
  }

  public boolean isTranslated() {
    return isTranslated;
  }

  public void setOriginalText(String originalText) {
    this.originalText = originalText;
  }

  public void setTranslated(boolean translated) {
    isTranslated = translated;
  }

  public void setTranslatedText(String translatedText) {
    this.translatedText = translatedText;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    TranslationData that = (TranslationData) o;

    if (isTranslated != that.isTranslated) return false;
    // Both texts are dereferenced on this object, so they must be set before equals or hashCode is
    // called.
    if (!originalText.equals(that.originalText)) return false;
    return translatedText.equals(that.translatedText);

  }

  @Override
  public int hashCode() {
    // The flag seeds the hash as 1 or 0. The two texts are then folded in with multiplier 31, so
    // the same texts with a different flag hash differently.
    int result = (isTranslated ? 1 : 0);
    result = 31 * result + originalText.hashCode();
    result = 31 * result + translatedText.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "Translation{" +
        "isTranslated=" + isTranslated +
        ", originalText='" + originalText + '\'' +
        ", translatedText='" + translatedText + '\'' +
        '}';
  }
}
