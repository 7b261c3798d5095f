/*
 * Represents a list picker message made of ListPickerSection entries on top of StructuredBase,
 * with a chained setter. Null fields are left out when it is written as JSON, and unknown
 * properties are ignored when it is read.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import structured.StructuredBase;

import java.util.List;
import java.util.Objects;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListPicker extends StructuredBase {

  private List<ListPickerSection> sections;

  public List<ListPickerSection> getSections() {
    return this.sections;
  }

  public ListPicker setSections(List<ListPickerSection> sections) {
    this.sections = sections;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ListPicker listPicker = (ListPicker) o;
    // Equality and the hash use only the sections list declared here, compared element by element
    // in order.
    return Objects.equals(sections, listPicker.sections);
  }

  @Override
  public int hashCode() {
    return Objects.hash(sections);
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }
}
