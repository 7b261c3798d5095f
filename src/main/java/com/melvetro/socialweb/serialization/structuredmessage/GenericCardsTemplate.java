/*
 * Holds an untyped list of card objects as a StructuredBase message, with a chained setter.
 * Equality requires equal base state and lists that are equal element by element. The hash
 * combines the base hash with the list's hash.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import structured.StructuredBase;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GenericCardsTemplate extends StructuredBase {
  private List<Object> genericCards;

  public List<Object> getGenericCards() {
    return this.genericCards;
  }

  public GenericCardsTemplate setGenericCards(List<Object> genericCards) {
    this.genericCards = genericCards;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    GenericCardsTemplate that = (GenericCardsTemplate) o;
    return Objects.equals(genericCards, that.genericCards);
  }

  @Override
  public int hashCode() {
    // The base hash goes first, matching the order in equals, which checks the base before the
    // list.
    return Objects.hash(super.hashCode(), genericCards);
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }
}
