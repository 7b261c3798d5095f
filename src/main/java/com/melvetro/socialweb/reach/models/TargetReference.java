/*
 * Holds the reference fields of a scheduled post target as plain strings.
 */
package com.melvetro.socialweb.reach.models;

public class TargetReference {
  public String scheduledPostReferenceType;
  public String entityReferenceType;
  public String referenceUuid;
}
