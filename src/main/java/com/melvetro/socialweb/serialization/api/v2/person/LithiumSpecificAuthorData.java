/*
 * Holds the author profile fields for the ProviderType.LITHIUM variant of
 * ProviderSpecificAuthorData. These cover naming, location, a registration value, post, kudos and
 * accepted-solution counts, rank name and images, and a user URL. Unlike the Instagram variant, it
 * keeps its provider instance id in a field. This lets
 * ProviderSpecificDataContainer.getSpecificInstanceData tell apart several entries of this type by
 * instance id plus id. Equality and hashing cover all fifteen declared fields and none of the
 * inherited ones. Both setters that the base type leaves empty are overridden here to store their
 * values.
 */
package com.melvetro.socialweb.serialization.api.v2.person;

import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

public class LithiumSpecificAuthorData extends ProviderSpecificAuthorData {

    /**
     * Reached through getProfileImageURL and setProfileImageURL despite the different spelling,
     * and so also through the inherited getAvatarUrl and setAvatarUrl.
     */
    private String providerImageUrl;
    private Long   acceptedSolutionsCount;
    private Long   kudosCount;
    private String location;
    private String name;
    private Long   netOverallPosts;
    private String id;
    private String rankImageLeftUrl;
    private String rankImageRightUrl;
    private String rankThreadImageUrl;
    private String rankName;
    /**
     * Only stored, compared and hashed here; nothing in this class converts or checks its value.
     */
    private Long   registrationInstant;
    private String screenName;
    private String userUrl;
    /**
     * Set per object, unlike the Instagram variant's fixed value. Together with id it identifies
     * an entry in ProviderSpecificDataContainer and in shallowEquals.
     */
    private String providerInstanceId;

    /**
     * Requires the exact same runtime class, then compares fields null-safely and returns false at
     * the first mismatch. For example, two objects that differ only in kudosCount, 5 against null,
     * fail at the kudosCount check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LithiumSpecificAuthorData that = (LithiumSpecificAuthorData) o;

        if (acceptedSolutionsCount != null ? !acceptedSolutionsCount.equals(that.acceptedSolutionsCount) : that.acceptedSolutionsCount != null) {
            return false;
        }
        if (providerImageUrl != null ? !providerImageUrl.equals(that.providerImageUrl) : that.providerImageUrl != null) {
            return false;
        }
        if (providerInstanceId != null ? !providerInstanceId.equals(that.providerInstanceId) : that.providerInstanceId != null) {
            return false;
        }
        if (kudosCount != null ? !kudosCount.equals(that.kudosCount) : that.kudosCount != null) {
            return false;
        }
        if (location != null ? !location.equals(that.location) : that.location != null) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (netOverallPosts != null ? !netOverallPosts.equals(that.netOverallPosts) : that.netOverallPosts != null) {
            return false;
        }
        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }
        if (rankImageLeftUrl != null ? !rankImageLeftUrl.equals(that.rankImageLeftUrl) : that.rankImageLeftUrl != null) {
            return false;
        }
        if (rankImageRightUrl != null ? !rankImageRightUrl.equals(that.rankImageRightUrl) : that.rankImageRightUrl != null) {
            return false;
        }
        if (rankThreadImageUrl != null ? !rankThreadImageUrl.equals(that.rankThreadImageUrl) : that.rankThreadImageUrl != null) {
            return false;
        }
        if (rankName != null ? !rankName.equals(that.rankName) : that.rankName != null) {
            return false;
        }
        if (registrationInstant != null ? !registrationInstant.equals(that.registrationInstant) : that.registrationInstant != null) {
            return false;
        }
        if (screenName != null ? !screenName.equals(that.screenName) : that.screenName != null) {
            return false;
        }
        if (userUrl != null ? !userUrl.equals(that.userUrl) : that.userUrl != null) {
            return false;
        }

        return true;
    }

    public Long getAcceptedSolutionsCount() {
        return acceptedSolutionsCount;
    }

    @Override
    public String getId() {
        return id;
    }

    public Long getKudosCount() {
        return kudosCount;
    }

    @Override
    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public Long getNetOverallPosts() {
        return netOverallPosts;
    }

    /**
     * Returns providerImageUrl, the field that the profile image name maps to in this class.
     */
    @Override
    public String getProfileImageURL() {
        return providerImageUrl;
    }

    /**
     * Returns the stored value, which is null until set, rather than a constant.
     */
    @Override
    public String getProviderInstanceId() {
        return providerInstanceId;
    }

    @Override
    public ProviderType getProviderType() {
        return ProviderType.LITHIUM;
    }

    public String getRankImageLeftUrl() {
        return rankImageLeftUrl;
    }

    public String getRankImageRightUrl() {
        return rankImageRightUrl;
    }

    public String getRankName() {
        return rankName;
    }

    public String getRankThreadImageUrl() {
        return rankThreadImageUrl;
    }

    public Long getRegistrationInstant() {
        return registrationInstant;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    public String getUserUrl() {
        return userUrl;
    }

    /**
     * Folds the same fifteen fields as equals, in the same order, by the multiply-by-31 scheme,
     * with null counting as 0. With only acceptedSolutionsCount set to 1L, its hash 1 is
     * multiplied by 31 fourteen times, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = acceptedSolutionsCount != null ? acceptedSolutionsCount.hashCode() : 0;
        result = 31 * result + (providerImageUrl != null ? providerImageUrl.hashCode() : 0);
        result = 31 * result + (providerInstanceId != null ? providerInstanceId.hashCode() : 0);
        result = 31 * result + (kudosCount != null ? kudosCount.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (netOverallPosts != null ? netOverallPosts.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (rankImageLeftUrl != null ? rankImageLeftUrl.hashCode() : 0);
        result = 31 * result + (rankImageRightUrl != null ? rankImageRightUrl.hashCode() : 0);
        result = 31 * result + (rankThreadImageUrl != null ? rankThreadImageUrl.hashCode() : 0);
        result = 31 * result + (rankName != null ? rankName.hashCode() : 0);
        result = 31 * result + (registrationInstant != null ? registrationInstant.hashCode() : 0);
        result = 31 * result + (screenName != null ? screenName.hashCode() : 0);
        result = 31 * result + (userUrl != null ? userUrl.hashCode() : 0);
        return result;
    }

    public void setAcceptedSolutionsCount(Long acceptedSolutionsCount) {
        this.acceptedSolutionsCount = acceptedSolutionsCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKudosCount(Long kudosCount) {
        this.kudosCount = kudosCount;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetOverallPosts(Long netOverallPosts) {
        this.netOverallPosts = netOverallPosts;
    }

    /**
     * Stores into providerImageUrl; setAvatarUrl in the base type lands here as well.
     */
    @Override
    public void setProfileImageURL(String providerImageUrl) {
        this.providerImageUrl = providerImageUrl;
    }

    /**
     * The base setNetworkinstance delegates here, so a value set under that name is kept too.
     */
    @Override
    public void setProviderInstanceId(String providerInstanceId) {
        this.providerInstanceId = providerInstanceId;
    }

    /**
     * Writes only the left rank image despite the parameter's name; the right and thread images
     * have their own setters.
     */
    public void setRankImageLeftUrl(String rankImageUrl) {
        this.rankImageLeftUrl = rankImageUrl;
    }

    public void setRankImageRightUrl(String rankImageRightUrl) {
        this.rankImageRightUrl = rankImageRightUrl;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public void setRankThreadImageUrl(String rankThreadImageUrl) {
        this.rankThreadImageUrl = rankThreadImageUrl;
    }

    public void setRegistrationInstant(Long registrationInstant) {
        this.registrationInstant = registrationInstant;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }
}
