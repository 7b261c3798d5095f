/*
 * Post activity actions, looked up from strings through a map keyed by name().
 */
package com.melvetro.socialweb.reach.models;

import java.util.HashMap;
import java.util.Map;

public enum PostActivityActionType {
  UPDATE,
  DELETE,
  ARCHIVE,
  ENABLE,
  CREATE,
  ADD,
  REMOVE,
  TO_APPROVAL,
  BYPASS_APPROVE,
  CANCEL_APPROVAL,
  RESET_TO_NEEDS_CONTENT,
  APPROVE,
  REJECT;

  private static Map<String, PostActivityActionType> postActivityActionTypeMap;

  static {
    postActivityActionTypeMap = new HashMap<>();

    for ( PostActivityActionType action : PostActivityActionType.values() ) {
      postActivityActionTypeMap.put( action.name(), action );
    }
  }

  public static PostActivityActionType getActionFromString( String action ) {
    // Null input returns null. Otherwise the string is uppercased, so approve gives APPROVE and an
    // unknown name gives null.
    return action == null ? null : postActivityActionTypeMap.get( action.toUpperCase() );
  }
}
