/*
 * Carries the optional paging and ordering settings of a reach query as plain getters and setters,
 * with no validation. The fields are boxed so that a field never set stays null and is dropped
 * from the JSON by the class annotation, rather than being sent as 0.
 */
package com.melvetro.socialweb.reach.models;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Paging and ordering shared by the reach queries; unset values are left out of the JSON.
 */
@JsonInclude( JsonInclude.Include.NON_NULL )
public class CommonQuery {
  private Integer limit;
  private Integer offset;
  private String orderBy;
  private String sortOrder;

  public Integer getLimit() {
    return limit;
  }

  public Integer getOffset() {
    return offset;
  }

  public String getOrderBy() {
    return orderBy;
  }

  public String getSortOrder() {
    return sortOrder;
  }

  public void setLimit( Integer limit ) {
    this.limit = limit;
  }

  public void setOffset( Integer offset ) {
    this.offset = offset;
  }

  public void setOrderBy( String orderBy ) {
    this.orderBy = orderBy;
  }

  public void setSortOrder( String sortOrder ) {
    this.sortOrder = sortOrder;
  }
}
