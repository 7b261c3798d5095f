/*
 * Time window with boxed start and end timestamps, either of which may be null.
 */
package com.melvetro.socialweb.reach.models;

public class ScheduledInterval {
  public Long startTS;
  public Long endTS;
}
