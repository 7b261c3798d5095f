/*
 * Holds one mentionable social account and builds its display name from the app's string
 * resources.
 */
package com.melvetro.socialweb.reach.models;

import android.content.Context;

import com.melvetro.socialweb.R;

public class MentionEntity {
  public String id;
  public String name;
  public String fullName;
  public long followerCount;
  public String profileUrl;
  public boolean verified;
  public String networkEntityUrl;
  public NetworkType networkType;

  /**
   * Twitter names go through the social_mention_display_format resource with name as its argument.
   * Any other network, including a null networkType, returns name unchanged.
   */
  public String getDisplayName( Context context ) {
    String displayName = name;
    if ( networkType == NetworkType.TWITTER ) {
      displayName = context.getString( R.string.social_mention_display_format, name );
    }
    return displayName;
  }
}
