/*
 * A length of time held as a count plus a unit, mapped from JSON with unknown properties ignored.
 * Until it is set, the duration is 0 and the unit is null. No conversion between units is done
 * here.
 */
package com.melvetro.bandolier.utils.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeInterval {
  private long duration;
  private IntervalUnit timeUnit;

  public TimeInterval() {
  }

  public long getDuration() {
    return duration;
  }

  public IntervalUnit getTimeUnit() {
    return timeUnit;
  }

  public TimeInterval setDuration(long duration) {
    this.duration = duration;
    return this;
  }

  public TimeInterval setTimeUnit(IntervalUnit timeUnit) {
    this.timeUnit = timeUnit;
    return this;
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }

  /**
   * Jackson reads these units by constant name, e.g. "MINUTES".
   */
  public enum IntervalUnit {
    SECONDS, MINUTES, HOURS, DAYS
  }
}
