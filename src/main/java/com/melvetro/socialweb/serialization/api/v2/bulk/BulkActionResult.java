/*
 * Reports the outcome of a bulk action for one id, as PASS or FAIL with a reason text. The
 * no-argument constructor and plain setters let a JSON reader fill it, and unknown properties are
 * ignored.
 */
package com.melvetro.socialweb.serialization.api.v2.bulk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BulkActionResult {

  private Long id;
  private BulkActionStatus status;
  private String reason;

  public BulkActionResult() {
  }

  public BulkActionResult(Long id, BulkActionStatus status) {
    // Delegates with an empty reason, so results built through this constructor never hold a null
    // reason.
    this(id, status, "");
  }

  public BulkActionResult(Long id, BulkActionStatus status, String reason) {
    this.id = id;
    this.status = status;
    this.reason = reason;
  }

  public Long getId() {
    return id;
  }

  public String getReason() {
    return reason;
  }

  public BulkActionStatus getStatus() {
    return status;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setStatus(BulkActionStatus status) {
    this.status = status;
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }
}
