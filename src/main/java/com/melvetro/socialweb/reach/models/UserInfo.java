/*
 * Holds the identity fields of the current user as public strings.
 */
package com.melvetro.socialweb.reach.models;

/**
 * Payload of whoami; the app only checks that the call succeeds.
 */
public class UserInfo {
  public String uuid;
  public String name;
  public String email;
  public String companyKey;
}
