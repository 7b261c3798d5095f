/*
 * Paging state of a list response: limit and offset, a links object and a flag saying whether more
 * content exists.
 */
package com.melvetro.socialweb.serialization.api.v2.metadata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Paging {
  /**
   * Limit and offset are strings exactly as received, so any numeric parsing is left to the
   * caller.
   */
  private String limit;
  private Links links;
  /**
   * Boxed Boolean, null when the flag is absent, so unboxing it unchecked throws.
   */
  private Boolean moreContent;
  private String offset;

  public Paging() {
  }

  public String getLimit() {
    return limit;
  }

  public Links getLinks() {
    return links;
  }

  public Boolean getMoreContent() {
    return moreContent;
  }

  public String getOffset() {
    return offset;
  }

  public void setLimit(String limit) {
    this.limit = limit;
  }

  public void setLinks(Links links) {
    this.links = links;
  }

  public void setMoreContent(Boolean moreContent) {
    this.moreContent = moreContent;
  }

  public void setOffset(String offset) {
    this.offset = offset;
  }
}
