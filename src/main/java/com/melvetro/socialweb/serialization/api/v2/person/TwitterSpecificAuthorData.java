/*
 * Holds one Twitter author's profile fields as a mutable bean whose setters store values as given,
 * so every field may be null. The overridden getters map the shared author contract onto these
 * fields, while the provider type and instance id are fixed to Twitter rather than stored. equals
 * and hashCode read the same fourteen fields, so two instances with equal field values also hash
 * alike and work as keys in hash-based collections.
 */
package com.melvetro.socialweb.serialization.api.v2.person;

import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

/**
 * Twitter specific fields for Post Author data
 */
public class TwitterSpecificAuthorData extends ProviderSpecificAuthorData {

    /**
     * Returned by getProfileImageURL and written by setProfileImageURL; no accessor uses this
     * field's own name.
     */
    private String providerImageUrl;
    private Integer followers;
    private Integer following;
    private String id;
    private Long joinDate;
    /**
     * Although deprecated, it still takes part in equals and hashCode, so differing scores make
     * otherwise identical authors unequal.
     */
    @Deprecated
    private Double klout_score;
    private String languages;
    private String location;
    private String profile;
    private String name;
    private String screenName;
    private String timezone;
    private Integer updatesCount;
    private Boolean verified;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means an instance never equals an instance of a subclass, even
        // with the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        TwitterSpecificAuthorData that = (TwitterSpecificAuthorData) o;

        // Each field test treats two nulls as equal and a null against a value as unequal. Only
        // fields declared in this class are compared; nothing from the superclass is consulted.
        if (providerImageUrl != null ? !providerImageUrl.equals(that.providerImageUrl) : that.providerImageUrl != null)
            return false;
        if (followers != null ? !followers.equals(that.followers) : that.followers != null) return false;
        if (following != null ? !following.equals(that.following) : that.following != null) return false;
        if (joinDate != null ? !joinDate.equals(that.joinDate) : that.joinDate != null) return false;
        if (klout_score != null ? !klout_score.equals(that.klout_score) : that.klout_score != null) return false;
        if (languages != null ? !languages.equals(that.languages) : that.languages != null) return false;
        if (location != null ? !location.equals(that.location) : that.location != null) return false;
        if (profile != null ? !profile.equals(that.profile) : that.profile != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (screenName != null ? !screenName.equals(that.screenName) : that.screenName != null) return false;
        if (timezone != null ? !timezone.equals(that.timezone) : that.timezone != null) return false;
        if (updatesCount != null ? !updatesCount.equals(that.updatesCount) : that.updatesCount != null) return false;
        if (verified != null ? !verified.equals(that.verified) : that.verified != null) return false;

        return true;
    }

    public Integer getFollowers() {
        return followers;
    }

    public Integer getFollowing() {
        return following;
    }

    @Override
    public String getId() {
        return id;
    }

    public Long getJoinDate() {
        return joinDate;
    }

    public Double getKlout_score() {
        return klout_score;
    }

    public String getLanguages() {
        return languages;
    }

    @Override
    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return profile;
    }

    /**
     * Returns the value stored through setProfileImageURL.
     */
    @Override
    public String getProfileImageURL() {
        return providerImageUrl;
    }

    /**
     * No field backs this value, so every instance reports the same Twitter name, and there is no
     * setter here to change it.
     */
    @Override
    public String getProviderInstanceId() {
        return ProviderType.TWITTER.getName();
    }

    @Override
    public ProviderType getProviderType() {
        return ProviderType.TWITTER;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    public String getTimezone() {
        return timezone;
    }

    public Integer getUpdatesCount() {
        return updatesCount;
    }

    public Boolean getVerified() {
        return verified;
    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals compares, counting each null as 0, so equal objects
        // get equal hashes. With every field null the result is 0. If only providerImageUrl is
        // set, with hash h, the result is h multiplied by 31 thirteen times, one for each later
        // field, wrapping on int overflow.
        int result = providerImageUrl != null ? providerImageUrl.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (profile != null ? profile.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (screenName != null ? screenName.hashCode() : 0);
        result = 31 * result + (following != null ? following.hashCode() : 0);
        result = 31 * result + (followers != null ? followers.hashCode() : 0);
        result = 31 * result + (verified != null ? verified.hashCode() : 0);
        result = 31 * result + (joinDate != null ? joinDate.hashCode() : 0);
        result = 31 * result + (updatesCount != null ? updatesCount.hashCode() : 0);
        result = 31 * result + (languages != null ? languages.hashCode() : 0);
        result = 31 * result + (timezone != null ? timezone.hashCode() : 0);
        result = 31 * result + (klout_score != null ? klout_score.hashCode() : 0);
        return result;
    }

    public void setFollowers(Integer followers) {
        this.followers = followers;
    }

    public void setFollowing(Integer following) {
        this.following = following;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoinDate(Long joinDate) {
        this.joinDate = joinDate;
    }

    public void setKlout_score(Double klout_score) {
        this.klout_score = klout_score;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    /**
     * The parameter is stored in providerImageUrl, so changing it changes both equals and the
     * hash; an instance already held in a hash-based set or map will no longer be found under its
     * old bucket.
     */
    @Override
    public void setProfileImageURL(String providerImageUrl) {
        this.providerImageUrl = providerImageUrl;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUpdatesCount(Integer updatesCount) {
        this.updatesCount = updatesCount;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

}
