/*
 * Wraps an untyped list of card objects with a chained setter. Equality is list equality, which
 * delegates to each element's own equals in order.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GenericCards {
  private List<Object> genericCards;

  public List<Object> getGenericCards() {
    return this.genericCards;
  }

  public GenericCards setGenericCards(List<Object> genericCards) {
    this.genericCards = genericCards;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    GenericCards that = (GenericCards) o;
    return Objects.equals(genericCards, that.genericCards);
  }

  /**
   * More than one card counts as a carousel: sizes 0 and 1 give false, and sizes 2 and up give
   * true. The list must be set before this is called.
   */
  public boolean isCardCarousel() {
    return (genericCards.size() > 1);
  }

  @Override
  public int hashCode() {
    return Objects.hash(genericCards);
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }
}
