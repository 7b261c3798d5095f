package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.ScopedId;

import java.util.Set;
import java.util.UUID;

/**
 * A java bean for the JSON author content embedded within all of the content within the system. This instrumentation
 * allows for the data to be mapped into this class utilizing jackson.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Author {

  /** The author's unique identifier on the community. Numeric*/
  private Long authorId;

  /** The URL for the author's profile avatar image on the social network or community.*/
  private String avatarUrl;

  /** The native id of the author or social user on the source system.*/
  private String id;

  /** The id of the scope within which the author represents an instance*/
  private String idScopeInstance;

  /** The type of the scope within which the author represents an instance*/
  private String idScopeType;

  /** The location of the author. As stated by the network provider. i.e. 'Boston, MA'. */
  private String location;

  /** UUID that uniquely identifies this author.*/
  private UUID lswUuid;

  /** The full name of the social author or community user.*/
  private String name;

  /** Short, all lower-case identifier for the social network or community with which the author is presently associated.*/
  private String network;

  /** boolean indicating the author's GDPR data has been marked.*/
  private boolean gdprMarked;

  /** boolean indicating the author's GDPR has been scrubbed.*/
  private boolean gdprScrubbed;

  /** A free form string important to networks with multiple instances of the same network type, such as multiple Twitter or Facebook instances.*/
  private String networkinstance;

  /** The person's unique identifier. Numeric.*/
  private Long personId;

  /** The URL to the author's profile on the social network or community.*/
  private String profileUrl;

  /**The scoped identifier for the social author or community user.*/
  private Set<ScopedId> scopedIds;

  /** An SSO verified screen name for the persona.*/
  private String  screenName;

  /** The tags associated to this author*/
  private Set<AttachedTag> tags;

  /** The user name of the social network author or community user.*/
  private String userName;

  /**
   * @return The authorId of a social network author or community user.
   */
  public Long getAuthorId() {
    // Boxed, so an author with no community id yields null; unboxing it without a check throws
    // NullPointerException.
    return authorId;
  }

  /**
   * @return The url of the user's avatar.
   */
  public String getAvatarUrl() {
    return avatarUrl;
  }

  /**
   * @return The id of the author.
   */
  public String getId() {
    // Unlike authorId, the native id is a String and is never parsed as a number here.
    return id;
  }

  /**
   * @return The id scope instance.
   */
  public String getIdScopeInstance() {
    return idScopeInstance;
  }

  /**
   * @return The type of the scope instance.
   */
  public String getIdScopeType() {
    return idScopeType;
  }

  /**
   * @return The location of the author.
   */
  public String getLocation() {
    return location;
  }

  /**
   * @return The LSW UUID of the author.
   */
  public UUID getLswUuid() {
    // Jackson reads the UUID from its standard string form; a malformed value fails
    // deserialization of the whole author.
    return lswUuid;
  }

  /**
   * @return The name of the author.
   */
  public String getName() {
    return name;
  }

  /**
   * @return The name of the author's network.
   */
  public String getNetwork() {
    return network;
  }

  /**
   * @return The name of the network instance
   */
  public String getNetworkinstance() {
    // Jackson maps this getter to the all-lowercase key networkinstance, matching the field
    // spelling, not networkInstance.
    return networkinstance;
  }

  /**
   * @return The person id.
   */
  public Long getPersonId() {
    // Like authorId, personId is a Long and is null when the payload omits it.
    return personId;
  }

  /**
   * @return The profile URL.
   */
  public String getProfileUrl() {
    return profileUrl;
  }

  /**
   * @return The scoped author ids.
   */
  public Set<ScopedId> getScopedIds() {
    // Returns the stored set itself, so changes made by the caller show up in this author; null
    // when no ids were sent.
    return scopedIds;
  }

  /**
   * @return The SSO verified screen name of the persona.
   */
  public String getScreenName() {
    return screenName;
  }

  /**
   * @return The associated tags to this author
   * */
  public Set<AttachedTag> getTags(){
    // As with scopedIds, the field reference is returned, and it is null rather than empty when no
    // tags are present.
    return tags;
  }

  /**
   * @return The authors user name.
   */
  public String getUserName() {
    return userName;
  }

  /**
   * @return returns true if the author has been marked for GDPR requirements.
   */
  public boolean isGdprMarked() {
    // Primitive flags default to false, so an author missing either GDPR field reads as neither
    // marked nor scrubbed.
    return gdprMarked;
  }

  /**
   * @return returns true if the author has been scrubbed for GDPR requirements.
   */
  public boolean isGdprScrubbed() {
    // Marked and scrubbed are stored independently; nothing here forces scrubbed to imply marked.
    return gdprScrubbed;
  }

  /**
   * @param authorId the author id
   */
  public void setAuthorId(final Long authorId) {
    this.authorId = authorId;
  }

  /**
   * @param avatarUrl the avatar url for the user
   */
  public void setAvatarUrl(final String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  /**
   * @param gdprMarked set true to mark the GDPR data
   */
  public void setGdprMarked(final boolean gdprMarked) {
    this.gdprMarked = gdprMarked;
  }

  /**
   * @param gdprScrubbed set true to scrub the GDPR data
   */
  public void setGdprScrubbed(final boolean gdprScrubbed) {
    this.gdprScrubbed = gdprScrubbed;
  }

  /**
   * @param id the native id of the author
   */
  public void setId(final String id) {
    this.id = id;
  }

  /**
   * @param idScopeInstance the id scoped instance
   */
  public void setIdScopeInstance(final String idScopeInstance) {
    this.idScopeInstance = idScopeInstance;
  }

  /**
   * @param idScopeType sets the id scoped type associated with this author
   */
  public void setIdScopeType(final String idScopeType) {
    this.idScopeType = idScopeType;
  }

  /**
   * @param location set the location of the user
   */
  public void setLocation(final String location) {
    this.location = location;
  }

  /**
   * @param lswUuid user uuid
   */
  public void setLswUuid(final UUID lswUuid) {
    this.lswUuid = lswUuid;
  }

  /**
   * @param name the name of the author.
   */
  public void setName(final String name) {
    this.name = name;
  }

  /**
   * @param network set the network name.
   */
  public void setNetwork(final String network) {
    this.network = network;
  }

  /**
   * @param networkinstance sets the network instance
   */
  public void setNetworkinstance(final String networkinstance) {
    this.networkinstance = networkinstance;
  }

  /**
   * @param personId the person id
   */
  public void setPersonId(final Long personId) {
    this.personId = personId;
  }

  /**
   * @param profileUrl the profile url for the user
   */
  public void setProfileUrl(final String profileUrl) {
    this.profileUrl = profileUrl;
  }

  /**
   * @param scopedIds the scoped ids that are associated to the author.
   */
  public void setScopedIds(final Set<ScopedId> scopedIds) {
    // The set is kept by reference, not copied; later changes to the caller's set affect this
    // author.
    this.scopedIds = scopedIds;
  }

  /**
   * @param screenName the SSO verified screen name of the persona.
   */
  public void setScreenName(final String screenName) {
    this.screenName = screenName;
  }

  /**
   * @param tags The associated tags to this author
   * */
  public void setTags(final Set<AttachedTag> tags) {
    // Stored by reference, the same as scopedIds.
    this.tags = tags;
  }

  /**
   * @param userName sets the user name associated with the author.
   */
  public void setUserName(final String userName) {
    this.userName = userName;
  }
}
