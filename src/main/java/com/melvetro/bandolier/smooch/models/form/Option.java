/*
 * A named, labelled choice inside a Field's options or select lists. Jackson maps it from JSON,
 * skips unknown properties and maps the id to the "_id" key. Unlike Field, its equality includes
 * the id. It has chained setters and a copy constructor that Field uses when it deep-copies its
 * lists.
 */
package com.melvetro.bandolier.smooch.models.form;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Option {
  private String name;
  private String label;
  @JsonProperty("_id") private String id;

  public Option() {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Option option = (Option) o;
    // All three members take part here, so options that differ only in "_id" are not equal.
    return Objects.equals(name, option.name)
        && Objects.equals(label, option.label)
        && Objects.equals(id, option.id);
  }

  public String getId() {
    return id;
  }

  public String getLabel() {
    return label;
  }

  public String getName() {
    return name;
  }

  @Override
  public int hashCode() {
    return Objects
        .hash(name, label, id);
  }

  public Option setId(String id) {
    this.id = id;
    return this;
  }

  public Option setLabel(String label) {
    this.label = label;
    return this;
  }

  public Option setName(String name) {
    this.name = name;
    return this;
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }

  /**
   * All three members are immutable Strings, so copying their references gives a full independent
   * copy.
   */
  public Option(final Option other) {
    this.name = other.name;
    this.label = other.label;
    this.id = other.id;
  }
}
