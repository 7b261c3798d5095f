/*
 * Maps social network names to icon resources and post length limits. Each constant carries a
 * channel string, a main drawable, a second small drawable and a character limit, where -1 means
 * no limit is set. A static map, built once from those strings, backs the lookups by name, by
 * SocialChannelHandle and by SocialChannel. An unknown name falls back to custom_handle for icons
 * and to -1 for the limit.
 */
package com.melvetro.socialweb.reach.models;

import com.melvetro.socialweb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum NetworkType {
  /**
   * Only INSTAGRAM and TWITTER have a second drawable that differs from the main one and a
   * positive limit (299 and 280). Every other constant repeats its main drawable and uses -1.
   */
  INSTAGRAM( "INSTAGRAM", R.drawable.instagram_handle, R.drawable.instagram_charlim, 299 ),
  LIA( "LIA", R.drawable.lia_handle, R.drawable.lia_handle, -1 ),
  TWITTER( "TWITTER", R.drawable.twitter_handle, R.drawable.twitter_charlim, 280 ),
  FACEBOOK( "FACEBOOK", R.drawable.facebook_handle, R.drawable.facebook_handle, -1 ),
  PINTEREST( "PINTEREST", R.drawable.pinterest, R.drawable.pinterest, -1 ),
  YOUTUBE( "YOUTUBE", R.drawable.youtube_handle, R.drawable.youtube_handle, -1 ),
  SNAPCHAT( "SNAPCHAT", R.drawable.snapchat_handle, R.drawable.snapchat_handle, -1 ),
  LINKEDIN( "LINKEDIN", R.drawable.linkedin_handle, R.drawable.linkedin_handle, -1 ),
  RENREN( "RENREN", R.drawable.renren_handle, R.drawable.renren_handle, -1 ),
  SPICEWORKS( "SPICEWORKS", R.drawable.spiceworks_handle, R.drawable.spiceworks_handle, -1 ),
  /**
   * The channel string is GOOGLE-PLUS with a hyphen, so name lookups must use that form and not
   * the constant name GOOGLEPLUS.
   */
  GOOGLEPLUS( "GOOGLE-PLUS", R.drawable.googleplus_handle, R.drawable.googleplus_handle, -1 ),
  FOURSQUARE( "FOURSQUARE", R.drawable.foursquare_handle, R.drawable.foursquare_handle, -1 ),
  PERISCOPE( "PERISCOPE", R.drawable.periscope_handle, R.drawable.periscope_handle, -1 ),
  TENCENT( "TENCENT", R.drawable.tencent_handle, R.drawable.tencent_handle, -1 ),
  TUMBLR( "TUMBLR", R.drawable.tumblr_handle, R.drawable.tumblr_handle, -1 ),
  VK( "VK", R.drawable.vk_handle, R.drawable.vk_handle, -1 ),
  WECHAT( "WECHAT", R.drawable.wechat_handle, R.drawable.wechat_handle, -1 ),
  WEIBO( "WEIBO", R.drawable.weibo_handle, R.drawable.weibo_handle, -1 );

  /**
   * Keyed by each constant's socialChannel string, not by name(). Because it is a HashMap, the
   * order of its values is not the declaration order.
   */
  static Map<String, NetworkType> socialChannels;

  static {
    // All 18 constants are added by hand. A constant missing here is treated as unknown by every
    // lookup below.
    socialChannels = new HashMap<>();
    socialChannels.put( FACEBOOK.socialChannel, FACEBOOK );
    socialChannels.put( INSTAGRAM.socialChannel, INSTAGRAM );
    socialChannels.put( LIA.socialChannel, LIA );
    socialChannels.put( TWITTER.socialChannel, TWITTER );
    socialChannels.put( PINTEREST.socialChannel, PINTEREST );
    socialChannels.put( YOUTUBE.socialChannel, YOUTUBE );
    socialChannels.put( LINKEDIN.socialChannel, LINKEDIN );
    socialChannels.put( SNAPCHAT.socialChannel, SNAPCHAT );
    socialChannels.put( RENREN.socialChannel, RENREN );
    socialChannels.put( SPICEWORKS.socialChannel, SPICEWORKS );
    socialChannels.put( GOOGLEPLUS.socialChannel, GOOGLEPLUS );
    socialChannels.put( FOURSQUARE.socialChannel, FOURSQUARE );
    socialChannels.put( PERISCOPE.socialChannel, PERISCOPE );
    socialChannels.put( TENCENT.socialChannel, TENCENT );
    socialChannels.put( TUMBLR.socialChannel, TUMBLR );
    socialChannels.put( VK.socialChannel, VK );
    socialChannels.put( WECHAT.socialChannel, WECHAT );
    socialChannels.put( WEIBO.socialChannel, WEIBO );
  }

  public static int getNetworkDrawableResId( String socialChannelName ) {
    // Names match exactly, case included. For example, TWITTER gives twitter_handle, while
    // twitter, null or an unknown name gives custom_handle.
    return socialChannels.containsKey( socialChannelName ) ? socialChannels.get( socialChannelName ).getResourceId() : R.drawable.custom_handle;
  }

  public static int getNetworkOtherDrawableResId( String socialChannelName ) {
    // Returns the second drawable, which differs from the main one only for INSTAGRAM and TWITTER;
    // the fallback is the same as above.
    return socialChannels.containsKey( socialChannelName ) ? socialChannels.get( socialChannelName ).getOtherSmallResourceId() : R.drawable.custom_handle;
  }

  public static int getNetworkPostContentLimit( String socialChannelName ) {
    // INSTAGRAM yields 299, but FACEBOOK and unknown names both yield -1. This value alone
    // therefore cannot tell an unsupported name from one with no limit.
    return socialChannels.containsKey( socialChannelName ) ? socialChannels.get( socialChannelName ).getPostContentLimit() : -1;
  }

  /**
   * Delegates to the handle overload. A null channel, or a channel without a handle, gives null.
   */
  public static NetworkType getNetworkType( SocialChannel socialChannel ) {
    if ( socialChannel != null && socialChannel.socialChannelHandle != null ) {
      return getNetworkType( socialChannel.socialChannelHandle );
    }
    return null;
  }

  public static List<NetworkType> getSupportedNetworkTypes() {
    // Copies the map values into a new list, so callers may change it freely. Its order follows
    // the HashMap.
    return new ArrayList<>( socialChannels.values() );
  }

  /**
   * Uses the network's type string as the key, so a type that matches no channel string also
   * yields null.
   */
  public static NetworkType getNetworkType( SocialChannelHandle socialChannelHandle ) {
    if ( socialChannelHandle != null && socialChannelHandle.getNetwork() != null ) {
      return socialChannels.get( socialChannelHandle.getNetwork().getType() );
    }
    return null;
  }

  public static boolean isFacebook( SocialChannel socialChannel ) {
    // Walks the chain null-safely, and any missing link gives false. It then compares the
    // looked-up constant to FACEBOOK by identity; isTwitter does the same for TWITTER.
    return socialChannel != null && socialChannel.socialChannelHandle != null && socialChannel.socialChannelHandle.getNetwork() != null && NetworkType.FACEBOOK ==
                                                                                                                                             socialChannels.get(
                                                                                                                                                 socialChannel.socialChannelHandle.getNetwork().getType() );
  }

  public static boolean isNetworkTypeSupported( String socialChannelName ) {
    // Uses the same exact-match key as the map. Null or unknown names give false.
    return socialChannels.get( socialChannelName ) != null;
  }

  public static boolean isTwitter( SocialChannel socialChannel ) {
    return socialChannel != null && socialChannel.socialChannelHandle != null && socialChannel.socialChannelHandle.getNetwork() != null && NetworkType.TWITTER ==
                                                                                                                                             socialChannels.get(
                                                                                                                                                 socialChannel.socialChannelHandle.getNetwork().getType() );
  }

  /**
   * The string matched against network type strings; it equals the constant name except for
   * GOOGLEPLUS.
   */
  private String socialChannel;
  private int postContentLimit;
  private int resourceId;         // all other networks (except IG & Twitter) share the same drawable file
  private int otherSmallResourceId; // since these 2 networks have different drawable files, need to capture that difference

  NetworkType( String socialChannel, int resourceId, int otherSmallResourceId, int postContentLimit ) {
    this.socialChannel = socialChannel;
    this.resourceId = resourceId;
    this.otherSmallResourceId = otherSmallResourceId;
    this.postContentLimit = postContentLimit;
  }

  public int getOtherSmallResourceId() {
    return otherSmallResourceId;
  }

  public int getPostContentLimit() {
    return postContentLimit;
  }

  public int getResourceId() {
    return resourceId;
  }
}
