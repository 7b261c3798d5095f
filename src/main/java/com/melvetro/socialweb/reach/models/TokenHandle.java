/*
 * Bundles a company key with a channel handle; the empty constructor leaves both null, and the
 * other sets them without checks.
 */
package com.melvetro.socialweb.reach.models;

/**
 * A channel handle qualified by the company key, as the mention search takes it.
 */
public class TokenHandle {
  public String companyKey;
  public SocialChannelHandle socialChannelHandle;

  public TokenHandle() {
  }

  public TokenHandle(String companyKey, SocialChannelHandle socialChannelHandle) {
    this.companyKey = companyKey;
    this.socialChannelHandle = socialChannelHandle;
  }
}
