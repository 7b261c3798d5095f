/*
 * Record of a reference spanning startIndex to endIndex in a text, with its ids and type.
 */
package com.melvetro.socialweb.reach.models;

public class InternalReference {
  public String displayId;
  public String expandedId;
  public String id;
  public int startIndex;
  public int endIndex;
  public String internalReferenceType;
}
