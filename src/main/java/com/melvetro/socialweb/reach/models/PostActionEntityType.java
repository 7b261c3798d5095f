/*
 * Kinds of entity a post activity can touch, resolved from strings while ignoring case.
 */
package com.melvetro.socialweb.reach.models;

import java.util.HashMap;
import java.util.Map;

public enum PostActionEntityType {
  SCHEDULED_POST,
  NATIVE,
  TITLE,
  DESCRIPTION,
  POST_BODY,
  CAMPAIGN,
  SCHEDULED_DATE,
  SCHEDULED_TIME,
  START_DATE,
  END_DATE,
  ASSIGNEE,
  OWNER,
  POST_TYPE,
  POST_STATUS,
  AUDIENCE,
  SOCIAL_CHANNEL,
  TAG,
  ASSET,
  COMMENT,
  APPROVAL,
  AD_CAMPAIGN,
  DELETE_POST,
  COLLABORATOR_ROLE,
  URL_OPTION,
  LSWTAGS,
  CAMPAIGNUUID,
  ASSIGNEEUUID,
  DUPLICATE_POST,
  SCHEDULINGTYPE;

  private static Map<String, PostActionEntityType> postActionEntityTypeMap;

  static {
    // Keyed by name() and built once when the enum loads.
    postActionEntityTypeMap = new HashMap<>();

    for ( PostActionEntityType entity : PostActionEntityType.values() ) {
      postActionEntityTypeMap.put( entity.name(), entity );
    }
  }

  public static PostActionEntityType getEntityFromString( String action ) {
    // the action names are case insensitive, hence convert to the correct case first
    return postActionEntityTypeMap.get( action.toUpperCase() );
  }
}
