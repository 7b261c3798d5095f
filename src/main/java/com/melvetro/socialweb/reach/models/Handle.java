/*
 * Mutable bean holding an application key, an external id, a token type and a Network. Each field
 * has its own getter and setter with no checks, so any field stays null until it is set.
 */
package com.melvetro.socialweb.reach.models;

public class Handle {
  private String applicationKey;
  private String externalId;
  private Network network;
  private String tokenType;

  public String getApplicationKey() {
    return this.applicationKey;
  }

  public String getExternalId() {
    return this.externalId;
  }

  public Network getNetwork() {
    return this.network;
  }

  public String getTokenType() {
    return this.tokenType;
  }

  public void setApplicationKey( String applicationKey ) {
    this.applicationKey = applicationKey;
  }

  public void setExternalId( String externalId ) {
    this.externalId = externalId;
  }

  public void setNetwork( Network network ) {
    this.network = network;
  }

  public void setTokenType( String tokenType ) {
    this.tokenType = tokenType;
  }

  @Override
  public String toString() {
    // Prints tokenType first and the nested network through Network's own toString. A null field
    // shows as the text null.
    return "Handle [tokenType = " + this.tokenType + ", applicationKey = " + this.applicationKey + ", externalId = " + this.externalId + ", network = " +
        this.network + "]";
  }
}
