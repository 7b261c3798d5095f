/*
 * Enumerates provider kinds, each with a numeric id and a lowercase string name. Jackson builds
 * values from JSON strings through the creator method. It matches the string name ignoring case,
 * and turns null, empty or unknown input into UNKNOWN instead of failing.
 */
package com.melvetro.socialweb.serialization.api.v2.provider;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum ProviderType {

    TWITTER(1, "twitter"),
    FACEBOOK(3, "facebook"),
    BLOG(4, "blog"),
    FORUM(5, "forum"),
    WORDPRESS(9, "wordpress"),
    MYSPACE(10, "myspace"),
    NEWS(11, "news"),
    YOUTUBE(17, "youtube"),
    RSS(21, "rss"),
    LITHIUM_RSS(22, "lithium_rss"),
    LITHIUM(23, "lithium"),
    JIVE(24, "jive"),
    GOOGLEPLUS(25, "googleplus"),
    CRM(26, "crm"),
    INSTAGRAM(27, "instagram"),
    IOS_APP_STORE_RSS(28, "ios_app_store_rss"),
    INTERNAL_NOTE(29, "internal_note"),
    SDX(69, "sdx"),
    SDX_AGENT(70, "sdx_agent"),
    CRM_GATEWAY(80, "crm_gateway"),
    COMMERCE(250, "commerce"),
    LISTENER(251, "listener"),
    MEDIA(252, "media"),
    MICROBLOG(253, "microblog"),
    SOCIALNETWORK(254, "socialnetwork"),
    UNKNOWN(255, "unknown"),
    RADIAN6(600, "radian6"),
    CUSTOM(999, "custom"),
    EXTERNAL(1000, "external"),
    /**
     * Ids are not in declaration order: 301 follows 1000, so ordinal() cannot stand in for
     * getId().
     */
    COMMUNITY(301, "community"),
    EXTERNAL_AD_HOC(1001, "external-ad-hoc");

    /**
     * Matches the name field, not the constant name. "Twitter" gives TWITTER and "external-ad-hoc"
     * gives EXTERNAL_AD_HOC, but "external_ad_hoc" finds nothing and gives UNKNOWN. Each call
     * scans every constant in turn.
     */
    @JsonCreator
    public static ProviderType createProviderTypeFromString(final String type) {
        if (type == null || type.isEmpty())
            return UNKNOWN;

        for (ProviderType t : values()) {
            if (t.getName().equalsIgnoreCase(type))
                return t;
        }

        return UNKNOWN;
    }

    /**
     * Boxed from the primitive constructor argument, so getId never returns null.
     */
    private final Long id;
    private final String name;

    ProviderType(final long id, final String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
