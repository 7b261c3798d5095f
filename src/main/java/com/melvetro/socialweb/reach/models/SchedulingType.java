/*
 * Names the scheduling modes that ScheduledPost.schedulingType can hold.
 */
package com.melvetro.socialweb.reach.models;

public enum SchedulingType {
  EXACT, IMMEDIATE, UNSCHEDULED, AUTO
}
