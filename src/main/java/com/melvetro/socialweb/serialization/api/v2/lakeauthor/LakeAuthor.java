/*
 * Represents an author record mapped by Jackson from JSON, skipping unknown properties. It carries
 * profile text, ranking data, social counts, URLs, timestamps, a version, a list of profile
 * entries, a score sub-record and a network. Identity is the triple of company key, network and
 * external id: equals and hashCode use only these. Records that differ only in counts, names or
 * version are therefore the same author in sets and maps. Every other member is a plain accessor
 * with no validation. Lists and nested objects are stored and returned by reference, so callers
 * share them with this object.
 */
package com.melvetro.socialweb.serialization.api.v2.lakeauthor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LakeAuthor {

  private Long                   acceptedSolutionsCount;
  /**
   * A null list and an empty list are kept distinct. Neither affects equality.
   */
  private List<AuthorProfileEntry> authorProfileEntries;
  private String                 avatarUrl;
  private String                 bio;
  private String                 communityUrl;
  /**
   * One of the three identity fields read by equals and hashCode.
   */
  private String                 companyKey;
  private Long                   createdTS;
  private Boolean                deleted;
  /**
   * The third identity field, alongside companyKey and network.
   */
  private String                 externalId;
  private Long                   followersCount;
  private Long                   followingCount;
  /**
   * Spelled with a lowercase c, so the accessors are getFriendscount and setFriendscount, and
   * Jackson maps the JSON property "friendscount".
   */
  private Long                   friendscount;
  private String                 handleLocation;
  /**
   * Printed by toString but plays no part in equality or hashing.
   */
  private KloutAuthorMicrocode       kloutAuthor;
  private Long                   kudosCount;
  private String                 languages;
  private Long                   lastUpdatedTS;
  private String                 name;
  /**
   * Compared in equals through Objects.equals and hashed in hashCode. Whatever equality Network
   * itself provides therefore decides whether two authors match.
   */
  private Network                network;
  private String                 pageScopedId;
  private Long                   personId;
  private Long                   postCount;
  private String                 profileUrl;
  private String                 qualifiedId;
  private String                 rankImageLeftUrl;
  private String                 rankImageRightUrl;
  private String                 rankImageUrl;
  private String                 rankName;
  private Long                   registrationInstant;
  private String                 screenName;
  private String                 timezone;
  private Long                   updatesCount;
  private String                 userUrl;
  private Boolean                verified;
  /**
   * Left out of equality, so two snapshots of the same author at different versions are equal.
   */
  private Long                   version;

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final LakeAuthor lakeAuthor = (LakeAuthor) o;
    // Returns false as soon as companyKey, network or externalId differs, each compared
    // null-safely. For example, two authors with companyKey "a", the same network object and
    // externalId "42" are equal, even if one is named "x" and the other "y".
    return  !Objects.equals(this.getCompanyKey(), lakeAuthor.getCompanyKey())
        || !Objects.equals(this.getNetwork(), lakeAuthor.getNetwork())
        || !Objects.equals(this.getExternalId(), lakeAuthor.getExternalId()) ? false : true;
  }

  public Long getAcceptedSolutionsCount() {
    return this.acceptedSolutionsCount;
  }

  /**
   * Returns the stored list itself, so a caller that adds or removes entries changes this author.
   */
  public List<AuthorProfileEntry> getAuthorProfileEntries() {
    return this.authorProfileEntries;
  }

  public String getAvatarUrl() {
    return this.avatarUrl;
  }

  public String getBio() {
    return this.bio;
  }

  public String getCommunityUrl() {
    return this.communityUrl;
  }

  public String getCompanyKey() {
    return this.companyKey;
  }

  public Long getCreatedTS() {
    return this.createdTS;
  }

  public Boolean getDeleted() {
    return this.deleted;
  }

  public String getExternalId() {
    return this.externalId;
  }

  public Long getFollowersCount() {
    return this.followersCount;
  }

  public Long getFollowingCount() {
    return this.followingCount;
  }

  public Long getFriendscount() {
    return this.friendscount;
  }

  public String getHandleLocation() {
    return this.handleLocation;
  }

  public KloutAuthorMicrocode getKloutAuthor() { return this.kloutAuthor; }

  public Long getKudosCount() {
    return this.kudosCount;
  }

  public String getLanguages() {
    return this.languages;
  }

  public Long getLastUpdatedTS() {
    return this.lastUpdatedTS;
  }

  public String getName() {
    return this.name;
  }

  public Network getNetwork() {
    return this.network;
  }

  public String getPageScopedId() {
    return this.pageScopedId;
  }

  public Long getPersonId() {
    return this.personId;
  }

  public Long getPostCount() {
    return this.postCount;
  }

  public String getProfileUrl() {
    return this.profileUrl;
  }

  public String getQualifiedId() {
    return this.qualifiedId;
  }

  public String getRankImageLeftUrl() {
    return this.rankImageLeftUrl;
  }

  public String getRankImageRightUrl() {
    return this.rankImageRightUrl;
  }

  public String getRankImageUrl() {
    return this.rankImageUrl;
  }

  public String getRankName() {
    return this.rankName;
  }

  public Long getRegistrationInstant() {
    return this.registrationInstant;
  }

  public String getScreenName() {
    return this.screenName;
  }

  public String getTimezone() {
    return this.timezone;
  }

  public Long getUpdatesCount() {
    return this.updatesCount;
  }

  public String getUserUrl() {
    return this.userUrl;
  }

  public Boolean getVerified() {
    return this.verified;
  }

  public Long getVersion() {
    return this.version;
  }

  @Override public int hashCode() {
    // Reads the fields directly rather than through getters, but covers the same three values as
    // equals, so equal authors hash alike. Any change to the identity fields must be made in both
    // methods.
    return Objects.hash(this.companyKey, this.network, this.externalId);
  }

  public void setAcceptedSolutionsCount(Long acceptedSolutionsCount) {
    this.acceptedSolutionsCount = acceptedSolutionsCount;
  }

  /**
   * Keeps the caller's list without copying it. Later changes to that list show through
   * getAuthorProfileEntries and toString.
   */
  public void setAuthorProfileEntries(List<AuthorProfileEntry> authorProfileEntries) {
    this.authorProfileEntries = authorProfileEntries;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public void setBio(String bio) {
    this.bio = bio;
  }

  public void setCommunityUrl(String communityUrl) {
    this.communityUrl = communityUrl;
  }

  public void setCompanyKey(String companyKey) {
    this.companyKey = companyKey;
  }

  public void setCreatedTS(Long createdTS) {
    this.createdTS = createdTS;
  }

  public void setDeleted(Boolean deleted) {
    this.deleted = deleted;
  }

  public void setExternalId(String externalId) {
    this.externalId = externalId;
  }

  public void setFollowersCount(Long followersCount) {
    this.followersCount = followersCount;
  }

  public void setFollowingCount(Long followingCount) {
    this.followingCount = followingCount;
  }

  public void setFriendscount(Long friendscount) {
    this.friendscount = friendscount;
  }

  public void setHandleLocation(String handleLocation) {
    this.handleLocation = handleLocation;
  }

  public void setKloutAuthor(KloutAuthorMicrocode kloutAuthor) { this.kloutAuthor = kloutAuthor; }

  public void setKudosCount(Long kudosCount) {
    this.kudosCount = kudosCount;
  }

  public void setLanguages(String languages) {
    this.languages = languages;
  }

  public void setLastUpdatedTS(Long lastUpdatedTS) {
    this.lastUpdatedTS = lastUpdatedTS;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNetwork(Network network) {
    this.network = network;
  }

  public void setPageScopedId(String pageScopedId) {
    this.pageScopedId = pageScopedId;
  }

  public void setPersonId(Long personId) {
    this.personId = personId;
  }

  public void setPostCount(Long postCount) {
    this.postCount = postCount;
  }

  public void setProfileUrl(String profileUrl) {
    this.profileUrl = profileUrl;
  }

  public void setQualifiedId(String qualifiedId) {
    this.qualifiedId = qualifiedId;
  }

  public void setRankImageLeftUrl(String rankImageLeftUrl) {
    this.rankImageLeftUrl = rankImageLeftUrl;
  }

  public void setRankImageRightUrl(String rankImageRightUrl) {
    this.rankImageRightUrl = rankImageRightUrl;
  }

  public void setRankImageUrl(String rankImageUrl) {
    this.rankImageUrl = rankImageUrl;
  }

  public void setRankName(String rankName) {
    this.rankName = rankName;
  }

  public void setRegistrationInstant(Long registrationInstant) {
    this.registrationInstant = registrationInstant;
  }

  public void setScreenName(String screenName) {
    this.screenName = screenName;
  }

  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }

  public void setUpdatesCount(Long updatesCount) {
    this.updatesCount = updatesCount;
  }

  public void setUserUrl(String userUrl) {
    this.userUrl = userUrl;
  }

  public void setVerified(Boolean verified) {
    this.verified = verified;
  }

  public void setVersion(Long version) {
    this.version = version;
  }

  public String toString() {
    // Prints every field. The profile entry list, the score record and the network are rendered
    // through their own toString, so the output grows with the number of entries.
    return getClass().getName() + "(companyKey=" + companyKey + ", network=" + network + ", externalId=" + externalId + ", personId=" + personId + ", deleted="
        + deleted + ", name=" + name + ", screenName=" + screenName + ", authorProfileEntries=" + authorProfileEntries + ", kloutAuthor=" + kloutAuthor + ", handleLocation=" + handleLocation + ", pageScopedId="
        + pageScopedId + ", profileUrl=" + profileUrl + ", verified=" + verified + ", followersCount=" + followersCount + ", followingCount=" + followingCount
        + ", postCount=" + postCount + ", bio=" + bio + ", rankName=" + rankName + ", communityUrl=" + communityUrl + ", rankImageLeftUrl=" + rankImageLeftUrl
        + ", rankImageRightUrl=" + rankImageRightUrl + ", rankImageUrl=" + rankImageUrl + ", registrationInstant=" + registrationInstant + ", acceptedSolutionsCount="
        + acceptedSolutionsCount + ", kudosCount=" + kudosCount + ", userUrl=" + userUrl + ", avatarUrl=" + avatarUrl + ", timezone=" + timezone + ", friendscount="
        + friendscount + ", updatesCount=" + updatesCount + ", languages=" + languages + ", qualifiedId=" + qualifiedId + ", createdTS=" + createdTS + ", lastUpdatedTS="
        + lastUpdatedTS + ", version=" + version + ")";
  }

}
