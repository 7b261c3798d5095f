/*
 * A mutable bean of a boxed Long id and a role name. The id stays null until set, and JSON keys
 * other than id and roleName are skipped on read.
 */
package com.melvetro.socialweb.serialization.api.v2.role;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A role of a user as the User v2 API names it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Role {

  private Long id;
  private String roleName;

  public Long getId() {
    return id;
  }

  public String getRoleName() {
    return roleName;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setRoleName(String roleName) {
    this.roleName = roleName;
  }
}
