/*
 * Describes one entry of an Author's clients list. It holds an id, the user agent, the current
 * page URL and title, the app name, carrier, build number, OS version and device platform, active
 * and primary flags, and a ClientPlatform. Jackson fills it from matching JSON keys and ignores
 * unknown ones, or callers chain setters that each return this. equals and hashCode cover all
 * twelve fields, which lets Author compare client lists by value.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties( ignoreUnknown = true )
public class Client {

    @JsonProperty("id") private String id;
    @JsonProperty("userAgent") private String userAgent;
    @JsonProperty("currentUrl") private String currentUrl;
    @JsonProperty("currentTitle") private String currentTitle;
    /**
     * An enum read through ClientPlatform.fromString, so unexpected platform text becomes UNKNOWN.
     * devicePlatform below stays free text with no link to this value.
     */
    @JsonProperty("platform") private ClientPlatform platform;
    /**
     * Boolean wrappers, so a missing JSON key gives null, and equals treats null as different from
     * false.
     */
    @JsonProperty("active") private Boolean active;
    @JsonProperty("primary") private Boolean primary;
    @JsonProperty("appName") private String appName;
    @JsonProperty("carrier") private String carrier;
    @JsonProperty("buildNumber") private String buildNumber;
    @JsonProperty("osVersion") private String osVersion;
    @JsonProperty("devicePlatform") private String devicePlatform;

    /**
     * The getClass check rejects subclasses. platform uses == because enum constants are
     * singletons, and == also matches two nulls; the other fields go through Objects.equals.
     */
    @Override public boolean equals( Object o ) {
        if ( this == o ) { return true; }
        if ( o == null || getClass() != o.getClass() ) { return false; }
        Client client = ( Client ) o;
        return Objects.equals( id, client.id )
            && Objects.equals( userAgent, client.userAgent )
            && Objects.equals( currentUrl, client.currentUrl )
            && Objects.equals( currentTitle, client.currentTitle )
            && platform == client.platform
            && Objects.equals( active, client.active )
            && Objects.equals( primary, client.primary )
            && Objects.equals( appName, client.appName )
            && Objects.equals( carrier, client.carrier )
            && Objects.equals( buildNumber, client.buildNumber )
            && Objects.equals( osVersion, client.osVersion )
            && Objects.equals( devicePlatform, client.devicePlatform );
    }

    public Boolean getActive() {
        return active;
    }

    public String getAppName() {
        return appName;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getCurrentTitle() {
        return currentTitle;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public String getDevicePlatform() {
        return devicePlatform;
    }

    public String getId() {
        return id;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public ClientPlatform getPlatform() {
        return platform;
    }

    public Boolean getPrimary() {
        return primary;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Hashes the same twelve fields that equals compares. An enum's hash is identity-based, so the
     * result can differ between JVM runs and should not be persisted.
     */
    @Override public int hashCode() {
        return Objects.hash( id, userAgent, currentUrl, currentTitle, platform, active, primary, appName, carrier,
            buildNumber, osVersion, devicePlatform );
    }

    /**
     * Setters store the value unchanged, null included, and return this, so a client can be built
     * in one chain.
     */
    public Client setActive( Boolean active ) {
        this.active = active;
        return this;
    }

    public Client setAppName( String appName ) {
        this.appName = appName;
        return this;
    }

    public Client setBuildNumber( String buildNumber ) {
        this.buildNumber = buildNumber;
        return this;
    }

    public Client setCarrier( String carrier ) {
        this.carrier = carrier;
        return this;
    }

    public Client setCurrentTitle( String currentTitle ) {
        this.currentTitle = currentTitle;
        return this;
    }

    public Client setCurrentUrl( String currentUrl ) {
        this.currentUrl = currentUrl;
        return this;
    }

    public Client setDevicePlatform( String devicePlatform ) {
        this.devicePlatform = devicePlatform;
        return this;
    }

    public Client setId( String id ) {
        this.id = id;
        return this;
    }

    public Client setOsVersion( String osVersion ) {
        this.osVersion = osVersion;
        return this;
    }

    public Client setPlatform( ClientPlatform platform ) {
        this.platform = platform;
        return this;
    }

    public Client setPrimary( Boolean primary ) {
        this.primary = primary;
        return this;
    }

    public Client setUserAgent( String userAgent ) {
        this.userAgent = userAgent;
        return this;
    }

    /**
     * Prints all fields by reflection, including currentUrl and userAgent as stored.
     */
    @Override public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
