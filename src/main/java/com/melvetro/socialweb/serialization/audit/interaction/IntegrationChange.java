/*
 * Mutable JSON bean with one nullable integration id; equality and hashing depend on that id
 * alone, and unknown JSON keys are ignored.
 */
package com.melvetro.socialweb.serialization.audit.interaction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IntegrationChange {
  private Long intId;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same class, so a subclass instance never equals an IntegrationChange.
    if (o != null && getClass() == o.getClass()) {
      IntegrationChange change = (IntegrationChange) o;
      return Objects.equals(intId, change.intId);
    }
    return false;
  }

  /**
   * Jackson names the JSON property integrationId after this getter and setter, even though the
   * field is intId.
   */
  public Long getIntegrationId() {
    return intId;
  }

  @Override
  public int hashCode() {
    return Objects.hash(intId);
  }

  public void setIntegrationId(Long intId) {
    this.intId = intId;
  }

  @Override
  public String toString() {
    // ReflectionToStringBuilder prints the field name, so the output shows intId rather than
    // integrationId.
    return ReflectionToStringBuilder.toString(this);
  }
}
