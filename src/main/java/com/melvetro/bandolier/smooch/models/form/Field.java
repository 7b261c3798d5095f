/*
 * A mutable form-field model that Jackson maps to and from JSON, with chained setters that return
 * the same instance. Unknown JSON properties are ignored and null members are left out of output.
 * Value equality and hashing cover the descriptive members but not the id. The copy constructor
 * gives each copy its own lists of Option copies and its own metadata map, so a copy can be
 * changed without touching its source.
 */
package com.melvetro.bandolier.smooch.models.form;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.google.common.collect.Maps;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Field {
  private FieldType type;
  private String name;
  private String label;
  private String placeholder;
  private Integer minSize;
  private Integer maxSize;
  private Integer selectSize;
  private List<Option> options;
  /**
   * Bound to the JSON key "_id" rather than "id".
   */
  @JsonProperty("_id") private String id;
  private List<Option> select;
  private String text;
  private String email;
  private Map<String, String> metadata;

  public Field() {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    // The exact-class check means a subclass instance never equals a plain Field, even with
    // identical members.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Field field = (Field) o;
    // The id is left out here and in hashCode, so two fields that differ only in "_id" compare
    // equal and hash alike.
    return Objects.equals(minSize, field.minSize)
        && Objects.equals(maxSize, field.maxSize)
        && Objects.equals(selectSize, field.selectSize)
        && type == field.type
        && Objects.equals(name, field.name)
        && Objects.equals(label, field.label)
        && Objects.equals(placeholder, field.placeholder)
        && Objects.equals(options, field.options)
        && Objects.equals(select, field.select)
        && Objects.equals(text, field.text)
        && Objects.equals(email, field.email)
        && Objects.equals(metadata, field.metadata);
  }

  public String getEmail() {
    return email;
  }

  public String getId() {
    return id;
  }

  public String getLabel() {
    return label;
  }

  public Integer getMaxSize() {
    return maxSize;
  }

  public Map<String, String> getMetadata() {
    return metadata;
  }

  public Integer getMinSize() {
    return minSize;
  }

  public String getName() {
    return name;
  }

  public List<Option> getOptions() {
    return options;
  }

  public String getPlaceholder() {
    return placeholder;
  }

  public List<Option> getSelect() {
    return select;
  }

  public Integer getSelectSize() {
    return selectSize;
  }

  public String getText() {
    return text;
  }

  public FieldType getType() {
    return type;
  }

  @Override
  public int hashCode() {
    return Objects.hash(
        type,
        name,
        label,
        placeholder,
        minSize,
        maxSize,
        selectSize,
        options,
        select,
        text,
        email,
        metadata
    );
  }

  /**
   * Each setter stores the reference it is given and returns this, e.g. new
   * Field().setType(FieldType.EMAIL).setName("email").
   */
  public Field setEmail(String email) {
    this.email = email;
    return this;
  }

  public Field setId(String id) {
    this.id = id;
    return this;
  }

  public Field setLabel(String label) {
    this.label = label;
    return this;
  }

  public Field setMaxSize(Integer maxSize) {
    this.maxSize = maxSize;
    return this;
  }

  public Field setMetadata(Map<String, String> metadata) {
    this.metadata = metadata;
    return this;
  }

  public Field setMinSize(Integer minSize) {
    this.minSize = minSize;
    return this;
  }

  public Field setName(String name) {
    this.name = name;
    return this;
  }

  public Field setOptions(List<Option> options) {
    this.options = options;
    return this;
  }

  public Field setPlaceholder(String placeholder) {
    this.placeholder = placeholder;
    return this;
  }

  public Field setSelect(List<Option> select) {
    this.select = select;
    return this;
  }

  public Field setSelectSize(Integer selectSize) {
    this.selectSize = selectSize;
    return this;
  }

  public Field setText(String text) {
    this.text = text;
    return this;
  }

  public Field setType(FieldType type) {
    this.type = type;
    return this;
  }

  @Override
  public String toString() {
    // Builds the string reflectively from every declared member, including id and metadata.
    return ReflectionToStringBuilder.toString(this);
  }

  /**
   * Copy CTOR for deep copy.
   */
  public Field(final Field other) {
    // Strings, Integers and the enum are immutable, so copying their references is enough for a
    // deep copy.
    this.type = other.type;
    this.name = other.name;
    this.label = other.label;
    this.placeholder = other.placeholder;
    this.minSize = other.minSize;
    this.maxSize = other.maxSize;
    this.selectSize = other.selectSize;
    // Each Option is copied through its own copy constructor into a new list. A null list stays
    // null, but an empty list becomes a new empty list.
    if (other.options != null) {
      this.options = other.options.stream()
          .map(Option::new)
          .collect(Collectors.toList());
    }
    this.id = other.id;
    // Handled the same way as options, so each copy has its own lists of Option objects.
    if (other.select != null) {
      this.select = other.select.stream()
          .map(Option::new)
          .collect(Collectors.toList());
    }
    this.text = other.text;
    this.email = other.email;
    // The map is rebuilt with Maps.newHashMap rather than shared. A null map stays null.
    if (other.metadata != null) {
      this.metadata = Maps.newHashMap(other.metadata);
    }
  }
}
