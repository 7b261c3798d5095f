/*
 * Filter by engagement: three flags plus a list of engagement tag ids. The flags are Boolean, so
 * each has three states, with null meaning the filter is not set. The JsonProperty annotations
 * keep the JSON keys equal to the field names; without them the bean rules would derive
 * "engagedByBrand" and "engagedByNonBrand" from the getter names.
 */
package com.melvetro.socialweb.serialization.api.v2.search;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class EngagementStatusFilter {

    private Boolean isEngagedByBrand;
    private Boolean isEngagedByNonBrand;
    private Boolean hasNoEngagement;
    private List<Long> engagementTags;


    /**
     * Getter and setter both name "isEngagedByBrand", so reading and writing use one key.
     */
    @JsonProperty("isEngagedByBrand")
    public Boolean getEngagedByBrand() {
        return isEngagedByBrand;
    }

    @JsonProperty("isEngagedByNonBrand")
    public Boolean getEngagedByNonBrand() {
        return isEngagedByNonBrand;
    }

    /**
     * No annotation here, so the key comes from the getter name: "engagementTags".
     */
    public List<Long> getEngagementTags() {
        return engagementTags;
    }

    /**
     * The key "hasNoEngagement" is set on both accessors so it stays fixed if the accessors are
     * renamed.
     */
    @JsonProperty("hasNoEngagement")
    public Boolean getHasNoEngagement() {
        return hasNoEngagement;
    }

    @JsonProperty("isEngagedByBrand")
    public void setEngagedByBrand(final Boolean engagedByBrand) {
        isEngagedByBrand = engagedByBrand;
    }

    @JsonProperty("isEngagedByNonBrand")
    public void setEngagedByNonBrand(final Boolean engagedByNonBrand) {
        isEngagedByNonBrand = engagedByNonBrand;
    }

    public void setEngagementTags(final List<Long> engagementTags) {
        this.engagementTags = engagementTags;
    }

    @JsonProperty("hasNoEngagement")
    public void setHasNoEngagement(final Boolean hasNoEngagement) {
        this.hasNoEngagement = hasNoEngagement;
    }

    /**
     * Prints all four fields by name for logs; an unset flag shows as "null".
     */
    @Override
    public String toString() {
        return "EngagementStatusFilter{" +
            "isEngagedByBrand=" + isEngagedByBrand +
            ", isEngagedByNonBrand=" + isEngagedByNonBrand +
            ", hasNoEngagement=" + hasNoEngagement +
            ", engagementTags=" + engagementTags +
            '}';
    }
}
