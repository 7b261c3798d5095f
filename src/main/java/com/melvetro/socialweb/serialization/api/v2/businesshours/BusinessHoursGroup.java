/*
 * Groups a labeled set of daily BusinessHours under one time zone, given as an id, a display label
 * and a UTC offset string. It also stores a flag and a timestamp for whether the group is in
 * business hours. The flag and timestamp are plain stored values with no computation in this
 * class. The class keeps Object's identity equality, so two groups with the same id are still
 * different keys in sets and maps.
 */
package com.melvetro.socialweb.serialization.api.v2.businesshours;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessHoursGroup {
  private Long id;
  private String label;
  private String timeZoneId;
  private String timeZoneLabel;
  private String utcOffset;
  private List<BusinessHours> hours;
  /**
   * This is primitive, so it reads false when absent from JSON.
   */
  private boolean inBusinessHours;
  /**
   * Defaults to 0 when absent. This class attaches no unit or clock to it.
   */
  private long inBusinessHoursTimeStamp;

  /**
   * Returns the stored list itself, so changes made through it show up in the group.
   */
  public List<BusinessHours> getHours() {
    return hours;
  }

  public Long getId() {
    return id;
  }

  public long getInBusinessHoursTimeStamp() {
    return inBusinessHoursTimeStamp;
  }

  public String getLabel() {
    return label;
  }

  public String getTimeZoneId() {
    return timeZoneId;
  }

  public String getTimeZoneLabel() {
    return timeZoneLabel;
  }

  public String getUtcOffset() {
    return utcOffset;
  }

  public boolean isInBusinessHours() {
    return inBusinessHours;
  }

  public BusinessHoursGroup setHours(List<BusinessHours> hours) {
    this.hours = hours;
    return this;
  }

  public BusinessHoursGroup setId(Long id) {
    this.id = id;
    return this;
  }

  public BusinessHoursGroup setInBusinessHours(boolean inBusinessHours) {
    this.inBusinessHours = inBusinessHours;
    return this;
  }

  public BusinessHoursGroup setInBusinessHoursTimeStamp(long inBusinessHoursTimeStamp) {
    this.inBusinessHoursTimeStamp = inBusinessHoursTimeStamp;
    return this;
  }

  public BusinessHoursGroup setLabel(String label) {
    this.label = label;
    return this;
  }

  public BusinessHoursGroup setTimeZoneId(String timeZoneId) {
    this.timeZoneId = timeZoneId;
    return this;
  }

  public BusinessHoursGroup setTimeZoneLabel(String timeZoneLabel) {
    this.timeZoneLabel = timeZoneLabel;
    return this;
  }

  public BusinessHoursGroup setUtcOffset(String utcOffset) {
    this.utcOffset = utcOffset;
    return this;
  }

  @Override
  public String toString() {
    // Reflection-based, so each contained BusinessHours is printed through its own toString.
    return ReflectionToStringBuilder.toString(this);
  }
}
