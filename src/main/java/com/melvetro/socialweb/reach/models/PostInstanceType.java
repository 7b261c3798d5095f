/*
 * Two post instance kinds, each carrying a name string equal to its constant name.
 */
package com.melvetro.socialweb.reach.models;

public enum PostInstanceType {
  CUSTOM( "CUSTOM" ),
  CAROUSEL( "CAROUSEL" );

  private String postInstanceTypeName;
  PostInstanceType(String postInstanceTypeName) {
    this.postInstanceTypeName = postInstanceTypeName;
  }

  public String getPostInstanceTypeName() {
    return postInstanceTypeName;
  }
}
