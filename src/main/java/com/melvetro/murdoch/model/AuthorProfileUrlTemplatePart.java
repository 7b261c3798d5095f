/*
 * The placeholders that can appear in an author profile URL template, each tied to its literal
 * token text such as "{USER_ID}".
 */
package com.melvetro.murdoch.model;

import java.util.Optional;

import java.util.Objects;

public enum AuthorProfileUrlTemplatePart {
  USER_ID ("{USER_ID}"),
  FULL_NAME ("{FULL_NAME}"),
  USER_NAME ("{USER_NAME}");

  private final String templateValue;

  AuthorProfileUrlTemplatePart(String templateValue) {
    this.templateValue = templateValue;
  }

  /**
   * Compares against each token exactly, braces included, so "{FULL_NAME}" gives FULL_NAME while
   * "FULL_NAME" or null gives an empty Optional.
   */
  public static Optional<AuthorProfileUrlTemplatePart> fromString(final String templateValue) {
    for (AuthorProfileUrlTemplatePart typ : AuthorProfileUrlTemplatePart.values()) {
      if (Objects.equals(typ.getTemplateValue(), templateValue)) {
        return Optional.of(typ);
      }
    }

    return Optional.empty();
  }

  public String getTemplateValue() {
    return templateValue;
  }
}
