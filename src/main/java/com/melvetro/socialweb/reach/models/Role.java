/*
 * Wraps a single RoleTypes value as a public field.
 */
package com.melvetro.socialweb.reach.models;

public class Role {
  public RoleTypes type;
}
