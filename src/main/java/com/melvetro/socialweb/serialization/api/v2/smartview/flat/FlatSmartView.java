/*
 * Holds a smart view as flat data: its identity and uuid, its creator and last editor, filter sets
 * for priority, tags and work queues, the user and team ids granted access, a business-hour
 * setting and two timestamps. Each field is set and read on its own with no checks, so any field
 * may be null, and nothing keeps related fields consistent with each other.
 */
package com.melvetro.socialweb.serialization.api.v2.smartview.flat;

import com.melvetro.socialweb.serialization.api.v2.search.TagGroup;

import java.util.Set;

public class FlatSmartView {

  private Long id;
  private Long createdBy;
  private Long lastModifiedBy;
  private String name;
  private String description;
  /**
   * Each Set setter stores the caller's set itself, and each getter hands that same set back, so a
   * change made through either reference shows up in this object. A filter that was never set is
   * null, which code must treat differently from an empty set.
   */
  private Set<Integer> priorityFilters;
  private Set<TagGroup> tagFilters;
  private Set<Long> userIdsWithAccess;
  private Set<Long> teamIdsWithAccess;
  private Set<Long> workQueueFilters;
  /**
   * Both timestamps are raw Long values. No unit is enforced here, and lastModifiedTime is never
   * checked against createdTime.
   */
  private Long createdTime;
  private Long lastModifiedTime;
  private String uuid;

  /**
   * A null value here is distinct from BusinessHourSelection.NONE, so code that reads this field
   * has to handle both.
   */
  private BusinessHourSelection businessHourFilter;

  public BusinessHourSelection getBusinessHourFilter() {
    return businessHourFilter;
  }

  public Long getCreatedBy() {
    return createdBy;
  }

  public Long getCreatedTime() {
    return createdTime;
  }

  public String getDescription() {
    return description;
  }

  public Long getId() {
    return id;
  }

  public Long getLastModifiedBy() {
    return lastModifiedBy;
  }

  public Long getLastModifiedTime() {
    return lastModifiedTime;
  }

  public String getName() {
    return name;
  }

  public Set<Integer> getPriorityFilters() {
    return priorityFilters;
  }

  public Set<TagGroup> getTagFilters() {
    return tagFilters;
  }

  public Set<Long> getTeamIdsWithAccess() {
    return teamIdsWithAccess;
  }

  public Set<Long> getUserIdsWithAccess() {
    return userIdsWithAccess;
  }

  public String getUuid() {
    return uuid;
  }

  public Set<Long> getWorkQueueFilters() {
    return workQueueFilters;
  }

  public void setBusinessHourFilter(BusinessHourSelection businessHourFilter) {
    this.businessHourFilter = businessHourFilter;
  }

  public void setCreatedBy(Long createdBy) {
    this.createdBy = createdBy;
  }

  public void setCreatedTime(Long createdTime) {
    this.createdTime = createdTime;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setLastModifiedBy(Long lastModifiedBy) {
    this.lastModifiedBy = lastModifiedBy;
  }

  public void setLastModifiedTime(Long lastModifiedTime) {
    this.lastModifiedTime = lastModifiedTime;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPriorityFilters(Set<Integer> priorityFilters) {
    this.priorityFilters = priorityFilters;
  }

  public void setTagFilters(Set<TagGroup> tagFilters) {
    this.tagFilters = tagFilters;
  }

  public void setTeamIdsWithAccess(Set<Long> teamIdsWithAccess) {
    this.teamIdsWithAccess = teamIdsWithAccess;
  }

  public void setUserIdsWithAccess(Set<Long> userIdsWithAccess) {
    this.userIdsWithAccess = userIdsWithAccess;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public void setWorkQueueFilters(Set<Long> workQueueFilters) {
    this.workQueueFilters = workQueueFilters;
  }
}
