/*
 * Pairs a scheduled post instance uuid with a permalink string.
 */
package com.melvetro.socialweb.reach.models;

public class ManualPublishUpdate {
  public String scheduledPostInstanceUuid;
  public String permalink;
}
