/*
 * Groups mention entities with a network type string and an isCached flag.
 */
package com.melvetro.socialweb.reach.models;

import java.util.List;

public class MentionEntityList {
  public List<MentionEntity> mentionEntities;
  public String networkType;
  public boolean isCached;
}
