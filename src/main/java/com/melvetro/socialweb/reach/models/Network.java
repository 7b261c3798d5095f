/*
 * Bean pairing a type string with a canonical URI, each with a getter and setter. toString prints
 * both fields.
 */
package com.melvetro.socialweb.reach.models;

public class Network {
  private String canonicalUri;

  private String type;

  public String getCanonicalUri() {
    return this.canonicalUri;
  }

  public String getType() {
    return this.type;
  }

  public void setCanonicalUri( String canonicalUri ) {
    this.canonicalUri = canonicalUri;
  }

  public void setType( String type ) {
    this.type = type;
  }

  @Override
  public String toString() {
    return "Class Network [canonicalUri = " + this.canonicalUri + ", type = " + this.type + "]";
  }
}
