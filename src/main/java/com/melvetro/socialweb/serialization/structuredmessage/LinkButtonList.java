/*
 * Wraps a list of LinkButton entries with a chained setter. Two wrappers are equal when their
 * lists hold equal buttons in the same order, using LinkButton's field-by-field equals.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LinkButtonList {
  private List<LinkButton> linkButtonList;

  public List<LinkButton> getLinkButtonList() {
    return this.linkButtonList;
  }

  public LinkButtonList setLinkButtonList(List<LinkButton> linkButtonList) {
    this.linkButtonList = linkButtonList;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    LinkButtonList that = (LinkButtonList) o;
    return Objects.equals(linkButtonList, that.linkButtonList);
  }

  @Override
  public int hashCode() {
    // Hashes the list as a single argument, so button order changes the result just as it does for
    // equality.
    return Objects.hash(linkButtonList);
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }
}
