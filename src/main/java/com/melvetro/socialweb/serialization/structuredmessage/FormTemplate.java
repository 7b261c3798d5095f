/*
 * Represents a form message: a list of Field entries plus a flag for blocking chat input, layered
 * on StructuredBase with chained setters. Equality first defers to StructuredBase and then
 * compares both fields. The hash mixes the base hash with them, so base state counts in both.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.bandolier.smooch.models.form.Field;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import structured.StructuredBase;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FormTemplate extends StructuredBase {
  private List<Field> fields;
  private Boolean blockChatInput;

  /**
   * Returns a boxed Boolean that stays null until it is set, so a caller that unboxes it must
   * handle the unset case.
   */
  public Boolean isBlockChatInput() {
    return this.blockChatInput;
  }

  public FormTemplate setBlockChatInput(Boolean blockChatInput) {
    this.blockChatInput = blockChatInput;
    return this;
  }

  public List<Field> getFields() {
    return this.fields;
  }

  public FormTemplate setFields(List<Field> fields) {
    this.fields = fields;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    FormTemplate that = (FormTemplate) o;
    return Objects.equals(blockChatInput, that.blockChatInput) &&
        Objects.equals(fields, that.fields);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), blockChatInput, fields);
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }
}
