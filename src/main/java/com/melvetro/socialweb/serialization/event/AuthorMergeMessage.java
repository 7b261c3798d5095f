/*
 * Describes an author merge: external id and mapping type of a discarded and of a surviving
 * author, plus a person id, an occurrence time in milliseconds and a business external id. The
 * four author fields get their JSON keys through public constants, which other code can use to
 * read those keys. Each with method sets one field and returns the same instance for chaining;
 * equals and hashCode cover all seven fields. getGroupingKey builds a key from the surviving
 * author and the person, and is kept out of JSON.
 */
package com.melvetro.socialweb.serialization.event;

import com.google.common.base.Joiner;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;
import java.util.Optional;

/**
 * Bundles the discarded and surviving authors of a merge together with the person and business they belong to.
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthorMergeMessage {

  /**
   * These values equal the Java field names, so the keys match what Jackson would infer; because
   * of the annotations, renaming a field keeps its JSON key, while changing a constant changes the
   * wire format.
   */
  public static final String DISCARDED_AUTHOR_ID_FIELD = "discardedAuthorExternalId";
  public static final String DISCARDED_AUTHOR_TYPE_FIELD = "discardedAuthorMappingType";
  public static final String SURVIVING_AUTHOR_ID_FIELD = "survivingAuthorExternalId";
  public static final String SURVIVING_AUTHOR_TYPE_FIELD = "survivingAuthorMappingType";

  @JsonProperty(DISCARDED_AUTHOR_ID_FIELD)
  private String discardedAuthorExternalId;
  @JsonProperty(DISCARDED_AUTHOR_TYPE_FIELD)
  private String discardedAuthorMappingType;
  @JsonProperty(SURVIVING_AUTHOR_ID_FIELD)
  private String survivingAuthorExternalId;
  @JsonProperty(SURVIVING_AUTHOR_TYPE_FIELD)
  private String survivingAuthorMappingType;
  /**
   * Boxed, like occurrenceTimeMillis, so an absent value stays null, is dropped from JSON and is
   * skipped in the grouping key.
   */
  private Long personId;

  private Long occurrenceTimeMillis;

  private String businessExternalId;


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    AuthorMergeMessage that = (AuthorMergeMessage) o;

    // Every field, the time included, must match: two merges of the same authors at different
    // times are not equal.
    if (!Objects.equals(discardedAuthorExternalId, that.discardedAuthorExternalId) ||
        !Objects.equals(discardedAuthorMappingType, that.discardedAuthorMappingType) ||
        !Objects.equals(survivingAuthorExternalId, that.survivingAuthorExternalId) ||
        !Objects.equals(survivingAuthorMappingType, that.survivingAuthorMappingType) ||
        !Objects.equals(personId, that.personId) ||
        !Objects.equals(occurrenceTimeMillis, that.occurrenceTimeMillis) ||
        !Objects.equals(businessExternalId, that.businessExternalId)) {
      return false;
    }
    return true;
  }

  public String getBusinessExternalId() {
    return businessExternalId;
  }

  public String getDiscardedAuthorExternalId() {
    return discardedAuthorExternalId;
  }

  public String getDiscardedAuthorMappingType() {
    return discardedAuthorMappingType;
  }

  @JsonIgnore
  public Optional<String> getGroupingKey() {
    // skipNulls drops a null part and its separator: surviving id "s7" with personId 42 gives
    // "s7:42", and with personId null just "s7". The result is always present, and the Long is
    // turned into text by the joiner.
    return Optional.of(Joiner.on(":").skipNulls().join(survivingAuthorExternalId, personId));
  }

  public Long getOccurrenceTimeMillis() {
    return occurrenceTimeMillis;
  }

  public Long getPersonId() {
    return personId;
  }

  public String getSurvivingAuthorExternalId() {
    return survivingAuthorExternalId;
  }

  public String getSurvivingAuthorMappingType() {
    return survivingAuthorMappingType;
  }

  @Override
  public int hashCode() {
    return Objects.hash(discardedAuthorExternalId, discardedAuthorMappingType,
        survivingAuthorExternalId, survivingAuthorMappingType,
        personId, occurrenceTimeMillis, businessExternalId);
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }

  public AuthorMergeMessage withBusinessExternalId(String businessExternalId) {
    this.businessExternalId = businessExternalId;
    return this;
  }

  public AuthorMergeMessage withDiscardedAuthorExternalId(String discardedAuthorExternalId) {
    this.discardedAuthorExternalId = discardedAuthorExternalId;
    return this;
  }

  public AuthorMergeMessage withDiscardedAuthorMappingType(String discardedAuthorMappingType) {
    this.discardedAuthorMappingType = discardedAuthorMappingType;
    return this;
  }

  public AuthorMergeMessage withOccurrenceTimeMillis(Long occurrenceTimeMillis) {
    this.occurrenceTimeMillis = occurrenceTimeMillis;
    return this;
  }

  public AuthorMergeMessage withPersonId(Long personId) {
    this.personId = personId;
    return this;
  }

  public AuthorMergeMessage withSurvivingAuthorExternalId(String survivingAuthorExternalId) {
    this.survivingAuthorExternalId = survivingAuthorExternalId;
    return this;
  }

  public AuthorMergeMessage withSurvivingAuthorMappingType(String survivingAuthorMappingType) {
    this.survivingAuthorMappingType = survivingAuthorMappingType;
    return this;
  }
}
