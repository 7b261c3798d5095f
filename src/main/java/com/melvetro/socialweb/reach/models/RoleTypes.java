/*
 * Four role kinds, each storing a string equal to its constant name.
 */
package com.melvetro.socialweb.reach.models;

public enum RoleTypes {
  OWNER( "OWNER" ),
  POSTS( "POSTS" ),
  POST_APPROVAL( "POST_APPROVAL" ),
  ASSETS( "ASSETS" );

  private String role;

  RoleTypes( String role ) {
    this.role = role;
  }
}
