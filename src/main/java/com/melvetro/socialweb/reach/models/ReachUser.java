/*
 * Public-field user record with identity, names, company, email, roles and domain mappings.
 * archived and isSystem are stored as strings, not booleans.
 */
package com.melvetro.socialweb.reach.models;

import java.util.List;

public class ReachUser {
  public String uuid;
  public String identityVersion;
  public String archived;
  public String name;
  public String firstName;
  public String lastName;
  public String companyKey;
  public String email;
  public List<String> roles;
  public List<DomainMapping> domainMappings;
  public String isSystem;
  public String locale;

}
