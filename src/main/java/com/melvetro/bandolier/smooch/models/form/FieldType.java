/*
 * Names the field kinds a Field can hold: text, email, select, unknown.
 */
package com.melvetro.bandolier.smooch.models.form;

public enum FieldType {
  TEXT("text"),
  EMAIL("email"),
  SELECT("select"),
  UNKNOWN("UNKNOWN");

  FieldType(String groupName) {
  }
}
