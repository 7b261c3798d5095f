/*
 * Holds a smart view's identity, description, counts and per-user flags as a mutable bean. The
 * public no-arg constructor and one getter and one setter per field let a bean-style mapper fill
 * it and read it. Every field is a boxed type, so each one stays null until its setter is called.
 */
package com.melvetro.socialweb.serialization.mobile.smartview;

public class SmartViewInfo {

    /**
     * The counts are Long rather than long, so null can mean the value was never set, which is
     * different from zero.
     */
    private Long availableCount;
    private String description;
    private Long id;
    private Boolean isExpertHelpEnabled;
    private Boolean isFavorite;
    private Boolean isHelping;
    private String name;

    private Long needsHelpCount;
    private Long recentCaseCount;

    public SmartViewInfo() {}

    public Long getAvailableCount() {
        return availableCount;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsExpertHelpEnabled() {
        return isExpertHelpEnabled;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public Boolean getIsHelping() {
        return isHelping;
    }

    public String getName() {
        return name;
    }

    public Long getNeedsHelpCount() {
        return needsHelpCount;
    }

    public Long getRecentCaseCount() {
        return recentCaseCount;
    }

    public void setAvailableCount(Long availableCount) {
        this.availableCount = availableCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsExpertHelpEnabled(Boolean isExpertHelpEnabled) {
        this.isExpertHelpEnabled = isExpertHelpEnabled;
    }

    /**
     * The Boolean flags keep the is prefix in both accessor names, as in getIsFavorite and
     * setIsFavorite, so a getter-based mapper names the property isFavorite rather than favorite.
     */
    public void setIsFavorite(Boolean favorite) {
        isFavorite = favorite;
    }

    public void setIsHelping(Boolean helping) {
        isHelping = helping;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedsHelpCount(Long needsHelpCount) {
        this.needsHelpCount = needsHelpCount;
    }

    public void setRecentCaseCount(Long recentCaseCount) {
        this.recentCaseCount = recentCaseCount;
    }
}
