/*
 * Holds the author profile fields for the ProviderType.INSTAGRAM variant of
 * ProviderSpecificAuthorData. These are the image URL, id, names, website, bio, location and the
 * follower, following and post counts. Its provider type and provider instance id are both fixed
 * in code, so neither comes from input. Equality and hashing cover only the ten fields declared
 * here. Inherited fields such as profileUrl, kloutData or scopedIds take no part. The overriding
 * getters feed the base type's generic accessors, such as getAvatarUrl and getNetworkinstance.
 */
package com.melvetro.socialweb.serialization.api.v2.person;

import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

public class InstagramSpecificAuthorData extends ProviderSpecificAuthorData {

    /**
     * Backing value for getProfileImageURL, which the inherited getAvatarUrl and setAvatarUrl also
     * reach through the overridden accessors.
     */
    private String  profileImageURL;
    private String  id;
    private String  name;
    private String  screenName;
    private String  website;
    /**
     * The counts are boxed, so null means not set, and equals and hashCode treat two nulls as
     * matching.
     */
    private Long followers;
    private Long following;
    private Long postCount;
    private String bio;
    private String location;

    /**
     * Requires the exact same runtime class, so a subclass instance is never equal to this class.
     * Each field is then compared null-safely: two nulls match, while a null against a value
     * returns false at that field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        InstagramSpecificAuthorData that = (InstagramSpecificAuthorData) o;

        if (profileImageURL != null ? !profileImageURL.equals(that.profileImageURL) : that.profileImageURL != null) {
            return false;
        }
        if (bio != null ? !bio.equals(that.bio) : that.bio != null) {
            return false;
        }
        if (followers != null ? !followers.equals(that.followers) : that.followers != null) {
            return false;
        }
        if (following != null ? !following.equals(that.following) : that.following != null) {
            return false;
        }
        if (location != null ? !location.equals(that.location) : that.location != null) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (postCount != null ? !postCount.equals(that.postCount) : that.postCount != null) {
            return false;
        }
        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }
        if (screenName != null ? !screenName.equals(that.screenName) : that.screenName != null) {
            return false;
        }
        if (website != null ? !website.equals(that.website) : that.website != null) {
            return false;
        }

        return true;
    }

    /**
     * Folds the same ten fields as equals with the multiply-by-31 scheme, a null field counting as
     * 0. The order differs from equals, which is harmless because both use the same set of fields.
     * With every field null the result is 0. With only profileImageURL set to a string whose hash
     * is h, the result is h times 31 to the ninth power, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = profileImageURL != null ? profileImageURL.hashCode() : 0;
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (screenName != null ? screenName.hashCode() : 0);
        result = 31 * result + (followers != null ? followers.hashCode() : 0);
        result = 31 * result + (following != null ? following.hashCode() : 0);
        result = 31 * result + (postCount != null ? postCount.hashCode() : 0);
        result = 31 * result + (bio != null ? bio.hashCode() : 0);
        result = 31 * result + (website != null ? website.hashCode() : 0);
        return result;
    }

    public String getBio() {
        return bio;
    }

    public Long getFollowers() {
        return followers;
    }

    public Long getFollowing() {
        return following;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public Long getPostCount() {
        return postCount;
    }

    @Override
    public String getProfileImageURL() {
        return profileImageURL;
    }

    /**
     * Returns the name of ProviderType.INSTAGRAM because no field holds an instance id in this
     * class. The inherited setProviderInstanceId and setNetworkinstance stay no-ops here, so
     * values passed to them are dropped.
     */
    @Override
    public String getProviderInstanceId() {
        return ProviderType.INSTAGRAM.getName();
    }

    @Override
    public ProviderType getProviderType() {
        return ProviderType.INSTAGRAM;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    public String getWebsite() {
        return website;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setFollowers(Long followers) {
        this.followers = followers;
    }

    public void setFollowing(Long following) {
        this.following = following;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostCount(Long postCount) {
        this.postCount = postCount;
    }

    /**
     * Overrides the base no-op so that setAvatarUrl, which delegates here, actually stores the
     * value.
     */
    @Override
    public void setProfileImageURL(String profileImageURL) {
        this.profileImageURL = profileImageURL;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
