/*
 * Holds a group of optional client attributes bound from JSON as plain strings, with unknown keys
 * ignored. Any field may stay null when its key is absent. Chained setters fill it and getters
 * read it. equals and hashCode compare all twelve fields by value, and toString prints them by
 * reflection.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

/**
 * Keys that map to no field are dropped on read, so added attributes in a payload do not fail
 * binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SmoochClientInfo {
    private String appName;
    private String browserLanguage;
    /**
     * buildNumber is kept as a String, so no numeric parsing or range check applies to it, and
     * values such as "07" and "7" stay distinct.
     */
    private String buildNumber;
    private String carrier;
    private String currentTitle;
    private String currentUrl;
    /**
     * devicePlatform is a free string, unlike the platform enum on SmoochClient. Any value is kept
     * exactly as received, with no fallback to UNKNOWN.
     */
    private String devicePlatform;
    private String osVersion;
    private String referrer;
    private String sdkVersion;
    /**
     * The JSON key is upper-case URL. Without this mapping Jackson would look for a key named url
     * and leave the field null. Jackson also writes the key back as URL.
     */
    @JsonProperty("URL")
    private String url;
    private String userAgent;

    /**
     * Requires the exact same class and compares every field with the null-safe Objects.equals.
     * Two instances whose fields are all null are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmoochClientInfo that = (SmoochClientInfo) o;
        return Objects.equals(sdkVersion, that.sdkVersion) &&
                Objects.equals(url, that.url) &&
                Objects.equals(userAgent, that.userAgent) &&
                Objects.equals(referrer, that.referrer) &&
                Objects.equals(browserLanguage, that.browserLanguage) &&
                Objects.equals(currentUrl, that.currentUrl) &&
                Objects.equals(currentTitle, that.currentTitle) &&
                Objects.equals(appName, that.appName) &&
                Objects.equals(carrier, that.carrier) &&
                Objects.equals(buildNumber, that.buildNumber) &&
                Objects.equals(osVersion, that.osVersion) &&
                Objects.equals(devicePlatform, that.devicePlatform);
    }

    public String getAppName() {
        return appName;
    }

    public String getBrowserLanguage() {
        return browserLanguage;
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

    public String getOsVersion() {
        return osVersion;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Hashes the same twelve fields that equals compares, keeping equal instances' hashes equal.
     * Keep both methods in step when a field is added.
     */
    @Override
    public int hashCode() {
        return Objects.hash(sdkVersion, url, userAgent, referrer, browserLanguage, currentUrl,
                currentTitle, appName, carrier, buildNumber, osVersion, devicePlatform);
    }

    /**
     * Each setter stores the value and returns this, so an instance can be filled in one chained
     * expression.
     */
    public SmoochClientInfo setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public SmoochClientInfo setBrowserLanguage(String browserLanguage) {
        this.browserLanguage = browserLanguage;
        return this;
    }

    public SmoochClientInfo setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
        return this;
    }

    public SmoochClientInfo setCarrier(String carrier) {
        this.carrier = carrier;
        return this;
    }

    public SmoochClientInfo setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
        return this;
    }

    public SmoochClientInfo setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
        return this;
    }

    public SmoochClientInfo setDevicePlatform(String devicePlatform) {
        this.devicePlatform = devicePlatform;
        return this;
    }

    public SmoochClientInfo setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public SmoochClientInfo setReferrer(String referrer) {
        this.referrer = referrer;
        return this;
    }

    public SmoochClientInfo setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public SmoochClientInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public SmoochClientInfo setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    /**
     * Prints every field by reflection, null ones included.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
