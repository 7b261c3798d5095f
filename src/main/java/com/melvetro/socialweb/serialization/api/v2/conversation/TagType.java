/*
 * Tag types, each tied to an integer code. A tag type can be looked up by code through a lazily
 * built map, or by name without regard to case. Both lookups fall back to RESERVED on no match.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.HashMap;
import java.util.Map;

public enum TagType {
  RESERVED(0),
  COMMON(1),
  USERFAVORITE(2),
  SENTIMENT(3),
  SOURCE(4),
  LANGUAGE(5),
  NON_REMOVABLE(6),
  DOCANNOTATION(7),
  RETWEET(8),
  BUILTIN(9),
  COUNTRY(10),
  QUOTEDTWEET(11),
  CASE_ANNOTATION(12),
  MARKETING(13);


  private final int intValue;

  private static Map<Integer, TagType> tagTypeMap;

  private TagType(int value) {
    this.intValue = value;
  }

  public static TagType get(int i) {
    // The map is built on the first call and reused after that.
    if (tagTypeMap == null) {
      tagTypeMap = new HashMap<Integer, TagType>();
      for (TagType tagType : TagType.values()) {
        tagTypeMap.put(tagType.intValue(), tagType);
      }
    }
    // A known code returns its constant, for example get(11) returns QUOTEDTWEET. Any other code,
    // such as 42, returns RESERVED.
    if (tagTypeMap.containsKey(i)) {
      return tagTypeMap.get(i);
    }
    return RESERVED;
  }

  @JsonCreator
  public static TagType getTagType(String typeName) {
    if (typeName == null || typeName.isEmpty()) {
      return RESERVED;
    }
    // Null, an empty string or an unknown name all return RESERVED, the same constant that code 0
    // maps to.
    for (TagType partition : TagType.values()) {
      if (partition.name().equalsIgnoreCase(typeName)) {
        return partition;
      }
    }
    return RESERVED;
  }

  public int intValue() {
    return this.intValue;
  }
}
