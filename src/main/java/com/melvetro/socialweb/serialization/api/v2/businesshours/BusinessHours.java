/*
 * Holds one day's opening window inside a business-hours schedule. The window is kept both as text
 * (day name, start and stop time) and as separate integers for day, hours and minutes. The two
 * forms are set independently: nothing in this class derives one from the other or checks that
 * they agree. Identity rests on the id alone, and setters return this for chaining.
 */
package com.melvetro.socialweb.serialization.api.v2.businesshours;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessHours {
  private Long id;
  private String dayOfWeek;
  private String startTime;
  private String stopTime;
  /**
   * These ints are primitive, so any that JSON omits default to 0, and a missing value reads the
   * same as midnight or a zero day.
   */
  private int dayOfWeekInt;
  private int startHours;
  private int startMinutes;
  private int stopHours;
  private int stopMinutes;

  public String getDayOfWeek() {
    return dayOfWeek;
  }

  public int getDayOfWeekInt() {
    return dayOfWeekInt;
  }

  public Long getId() {
    return id;
  }

  public int getStartHours() {
    return startHours;
  }

  public int getStartMinutes() {
    return startMinutes;
  }

  public String getStartTime() {
    return startTime;
  }

  public int getStopHours() {
    return stopHours;
  }

  public int getStopMinutes() {
    return stopMinutes;
  }

  public String getStopTime() {
    return stopTime;
  }

  public BusinessHours setDayOfWeek(String dayOfWeek) {
    this.dayOfWeek = dayOfWeek;
    return this;
  }

  public BusinessHours setDayOfWeekInt(int dayOfWeekInt) {
    this.dayOfWeekInt = dayOfWeekInt;
    return this;
  }

  public BusinessHours setId(Long id) {
    this.id = id;
    return this;
  }

  public BusinessHours setStartHours(int startHours) {
    this.startHours = startHours;
    return this;
  }

  public BusinessHours setStartMinutes(int startMinutes) {
    this.startMinutes = startMinutes;
    return this;
  }

  public BusinessHours setStartTime(String startTime) {
    this.startTime = startTime;
    return this;
  }

  public BusinessHours setStopHours(int stopHours) {
    this.stopHours = stopHours;
    return this;
  }

  public BusinessHours setStopMinutes(int stopMinutes) {
    this.stopMinutes = stopMinutes;
    return this;
  }

  public BusinessHours setStopTime(String stopTime) {
    this.stopTime = stopTime;
    return this;
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BusinessHours hours = (BusinessHours) o;
    // Only id decides equality. Two entries with the same id but different times are equal, and
    // two unsaved entries whose ids are both null also compare equal.
    return Objects.equals(id, hours.id);
  }

  @Override
  public int hashCode() {
    // Hashes id alone to stay consistent with equals.
    return Objects.hash(id);
  }
}
