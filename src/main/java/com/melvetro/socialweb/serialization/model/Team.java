/*
 * Holds a team's id and name as a value that can be read but not set from outside, compared and
 * hashed on both fields.
 */
package com.melvetro.socialweb.serialization.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

/**
 * Extra JSON properties are skipped instead of rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Team {

  private Long id;
  private String name;

  public static TeamBuilder builder() {
    return new TeamBuilder();
  }

  private Team(Long id, String name) {
    this.id = id;
    this.name = name;
  }

  /**
   * Leaves id and name null.
   */
  private Team() {}

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Only an object of exactly this class can be equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Team team = (Team) o;
    return Objects.equals(id, team.id) && Objects.equals(name, team.name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, name);
  }

  @Override
  public String toString() {
    return getClass().getName() + "(id=" + id + ", name=" + name + ")";
  }

  public static class TeamBuilder {
    private Long id;
    private String name;

    TeamBuilder() {}

    @Override
    public String toString() {
      // The prefix is String.valueOf of the class, so it reads "class " followed by the qualified
      // name.
      return String.valueOf(TeamBuilder.class) + "(id=" + id + ", name=" + name + ")";
    }
  }
}
