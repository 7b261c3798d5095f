/*
 * Holds a smart view's id and three count values as a mutable bean. Jackson fills it through the
 * setters and skips any JSON property that has no matching field.
 */
package com.melvetro.socialweb.serialization.api.v2.smartview;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SmartViewCounts {

  /**
   * Every field is a boxed Long, so a value the JSON omits stays null, and callers must tell that
   * apart from a count of zero.
   */
  private Long recentCaseCount;
  private Long availableCount;
  private Long needsHelpCount;
  private Long id;

  public Long getAvailableCount() {
    return availableCount;
  }

  public Long getId() {
    return id;
  }

  public Long getNeedsHelpCount() {
    return needsHelpCount;
  }

  public Long getRecentCaseCount() {
    return recentCaseCount;
  }

  public void setAvailableCount(Long availableCount) {
    this.availableCount = availableCount;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setNeedsHelpCount(Long needsHelpCount) {
    this.needsHelpCount = needsHelpCount;
  }

  public void setRecentCaseCount(Long recentCaseCount) {
    this.recentCaseCount = recentCaseCount;
  }
}
