/*
 * Holds a company's id, key, name and URL base as a value that is read-only from outside. It has
 * private constructors, getters only, and equality over all four fields.
 */
package com.melvetro.socialweb.serialization.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

/**
 * Unknown JSON properties are ignored during deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Company {
  private Long id;
  private String key;
  private String name;
  private String urlBase;

  public static CompanyBuilder builder() {
    return new CompanyBuilder();
  }

  /**
   * Stores each argument unchanged, with no null checks.
   */
  private Company(Long id, String key, String name, String urlBase) {
    this.id = id;
    this.key = key;
    this.name = name;
    this.urlBase = urlBase;
  }

  /**
   * Leaves every field null.
   */
  private Company() {}

  public Long getId() {
    return id;
  }

  public String getKey() {
    return key;
  }

  public String getName() {
    return name;
  }

  public String getUrlBase() {
    return urlBase;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires exactly the same class, not a subclass.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Company company = (Company) o;
    return Objects.equals(id, company.id)
        && Objects.equals(key, company.key)
        && Objects.equals(name, company.name)
        && Objects.equals(urlBase, company.urlBase);
  }

  /**
   * Uses the same four fields as equals, so equal companies always have equal hashes.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, key, name, urlBase);
  }

  @Override
  public String toString() {
    return getClass().getName() + "(id=" + id + ", key=" + key + ", name=" + name + ", urlBase=" + urlBase + ")";
  }

  /**
   * Holds the same four fields. Its package-private constructor means outside code reaches it only
   * through builder().
   */
  public static class CompanyBuilder {
    private Long id;
    private String key;
    private String name;
    private String urlBase;

    CompanyBuilder() {}

    @Override
    public String toString() {
      return CompanyBuilder.class.getName() + "(id=" + id + ", key=" + key + ", name=" + name + ", urlBase="
          + urlBase + ")";
    }
  }
}
