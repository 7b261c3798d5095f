/*
 * Holds a canonical URI and a type string as plain mutable properties with getters and setters.
 * LakeAuthor uses it as one of its three identity fields.
 */
package com.melvetro.socialweb.serialization.api.v2.lakeauthor;

public class Network {

  private String canonicalUri;
  private String type;

  public String getCanonicalUri() {
    return this.canonicalUri;
  }

  public String getType() {
    return this.type;
  }

  public void setCanonicalUri(String canonicalUri) {
    this.canonicalUri = canonicalUri;
  }

  public void setType(String type) {
    this.type = type;
  }

}
