/*
 * Describes a reference found inside some content: its type, three identifier strings and an
 * optional start and end index pair. The create factories are the usual way in. The array overload
 * converts to a list and defers to the list overload, which sets the identifiers and copies the
 * indices only when exactly two are given. Jackson can also fill the fields directly, and equals,
 * hashCode and toString all take every field into account.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.google.common.collect.ImmutableList;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties (ignoreUnknown = true)
public class InternalReference {

  // Indices are read as a pair: [3, 8] gives startIndex 3 and endIndex 8, while null, an empty
  // list, [3] or [3, 8, 9] leave both indices null. Elements are not checked, so a null element or
  // a start above the end is stored as given.
  public static InternalReference create(
      String id, InternalReferenceType type, String expandedId, String displayId, List<Integer> indices) {
    InternalReference reference = new InternalReference()
        .setId(id)
        .setInternalReferenceType(type)
        .setExpandedId(expandedId)
        .setDisplayId(displayId);
    if (indices != null) {
      if (indices.size() == 2) {
        reference.setStartIndex(indices.get(0));
        reference.setEndIndex(indices.get(1));
      }
    }
    return reference;
  }

  public static InternalReference create(
      String id, InternalReferenceType type, String expandedId, String displayId, Integer[] indices) {
    // A null array becomes an empty list and so yields no indices; Guava's ImmutableList.copyOf
    // throws NullPointerException if the array contains a null element.
    return create(id, type, expandedId, displayId, indices == null ? ImmutableList.of() : ImmutableList.copyOf(indices));
  }

  @JsonProperty("internalReferenceType")
  private InternalReferenceType internalReferenceType;

  @JsonProperty("id")
  private String id;

  @JsonProperty("expandedId")
  private String expandedId;

  @JsonProperty("displayId")
  private String displayId;

  // startIndex and endIndex are boxed so that null can mean no position; create sets both or
  // neither.
  @JsonProperty("startIndex")
  private Integer startIndex;

  @JsonProperty("endIndex")
  private Integer endIndex;

  public InternalReference() {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    InternalReference that = (InternalReference) o;
    return internalReferenceType == that.internalReferenceType &&
        Objects.equals(id, that.id) &&
        Objects.equals(expandedId, that.expandedId) &&
        Objects.equals(displayId, that.displayId) &&
        Objects.equals(startIndex, that.startIndex) &&
        Objects.equals(endIndex, that.endIndex);
  }

  public String getDisplayId() {
    return displayId;
  }

  public Integer getEndIndex() {
    return endIndex;
  }

  public String getExpandedId() {
    return expandedId;
  }

  public String getId() {
    return id;
  }

  public InternalReferenceType getInternalReferenceType() {
    return internalReferenceType;
  }

  public Integer getStartIndex() {
    return startIndex;
  }

  @Override
  public int hashCode() {
    return Objects.hash(internalReferenceType, id, expandedId, displayId, startIndex, endIndex);
  }

  public InternalReference setDisplayId(String displayId) {
    this.displayId = displayId;
    return this;
  }

  public InternalReference setEndIndex(Integer endIndex) {
    this.endIndex = endIndex;
    return this;
  }

  public InternalReference setExpandedId(String expandedId) {
    this.expandedId = expandedId;
    return this;
  }

  public InternalReference setId(String id) {
    this.id = id;
    return this;
  }

  public InternalReference setInternalReferenceType(InternalReferenceType internalReferenceType) {
    this.internalReferenceType = internalReferenceType;
    return this;
  }

  public InternalReference setStartIndex(Integer startIndex) {
    this.startIndex = startIndex;
    return this;
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }
}
