/*
 * Generic metadata block for list responses, made of a paging section and two item lists whose
 * element types the caller picks through the two type parameters. Jackson fills it through the
 * no-arg constructor and the setters, ignoring unknown properties.
 */
package com.melvetro.socialweb.serialization.api.v2.metadata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MetaData<INVALIDTYPE, FAILEDTYPE> {
  private List<FAILEDTYPE> failedItems;
  private List<INVALIDTYPE> invalidItems;
  private Paging paging;

  public MetaData() {
  }

  public List<FAILEDTYPE> getFailedItems() {
    return failedItems;
  }

  public List<INVALIDTYPE> getInvalidItems() {
    return invalidItems;
  }

  public Paging getPaging() {
    return paging;
  }

  public void setFailedItems(List<FAILEDTYPE> failedItems) {
    this.failedItems = failedItems;
  }

  public void setInvalidItems(List<INVALIDTYPE> invalidItems) {
    this.invalidItems = invalidItems;
  }

  public void setPaging(Paging paging) {
    this.paging = paging;
  }
}
