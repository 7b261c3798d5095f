/*
 * Carries one smart view's id, name, description, two Boolean flags and the same three counts
 * SmartViewCounts holds, as a mutable bean. Jackson binds it through the getters and setters and
 * ignores unknown JSON properties.
 */
package com.melvetro.socialweb.serialization.api.v2.smartview;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SmartViewInfo {

  private Long availableCount;
  private String description;
  private Long id;
  /**
   * The flags are Boolean, not boolean, so a missing value reads as null, and unboxing it
   * directly, as in if (getIsFavorite()), would throw a NullPointerException.
   */
  private Boolean isFavorite;
  private Boolean isHelping;
  private String name;
  /**
   * Like the other counts, this stays null rather than zero when the source leaves it out, so sums
   * or comparisons over the counts need a null check first.
   */
  private Long needsHelpCount;
  private Long recentCaseCount;

  public Long getAvailableCount() {
    return availableCount;
  }

  public String getDescription() {
    return description;
  }

  public Long getId() {
    return id;
  }

  public Boolean getIsFavorite() {
    return isFavorite;
  }

  public Boolean getIsHelping() {
    return isHelping;
  }

  public String getName() {
    return name;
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

  public void setDescription(String description) {
    this.description = description;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setIsFavorite(Boolean isFavorite) {
    this.isFavorite = isFavorite;
  }

  public void setIsHelping(Boolean isHelping) {
    this.isHelping = isHelping;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNeedsHelpCount(Long needsHelpCount) {
    this.needsHelpCount = needsHelpCount;
  }

  public void setRecentCaseCount(Long recentCaseCount) {
    this.recentCaseCount = recentCaseCount;
  }
}
