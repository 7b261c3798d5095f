/*
 * Describes a work queue whose accessors Lombok generates. The archived field gets a generated
 * setter but no generated getter, so it is read only through isArchived, which returns the boxed
 * value.
 */
package com.melvetro.socialweb.serialization.mobile.workqueue;

import com.melvetro.socialweb.serialization.mobile.favorites.IsFavorite;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class WorkQueue implements IsFavorite {

  private Long assignedCount;

  private Long availableCount;

  private String description;

  private Long id;

  @Setter
  @Getter
  private Boolean isFavorite;

  private String name;

  /**
   * AccessLevel here is Lombok's annotation enum, not the model enum of the same name.
   */
  @Getter(AccessLevel.NONE)
  private Boolean archived;

  /**
   * The parameter is a primitive boolean, so archived is non-null after this constructor; the
   * no-arg constructor leaves it null.
   */
  public WorkQueue(Long id, String name, String description, boolean archived) {
    this.id = id;
    this.name = name;
    this.description = description;
    this.archived = archived;
  }

  public Boolean isArchived() {
    return archived;
  }
}
