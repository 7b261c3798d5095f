/*
 * Holds the lowest supported app build numbers, one for iOS and one for Android, as nullable Long
 * values that can be set through the constructor or the setters.
 */
package com.melvetro.socialweb.serialization.mobile.session;

public class BuildInfo {

    private Long minSupportedIOSBuild;
    private Long minSupportedAndroidBuild;

    public BuildInfo() {
    }

    /**
     * Both parameters are Long, so swapping them still compiles; iOS comes first and Android
     * second.
     */
    public BuildInfo(Long minSupportedIOSBuild, Long minSupportedAndroidBuild) {
        this.minSupportedIOSBuild = minSupportedIOSBuild;
        this.minSupportedAndroidBuild = minSupportedAndroidBuild;
    }

    public Long getMinSupportedAndroidBuild() {
        return minSupportedAndroidBuild;
    }

    public Long getMinSupportedIOSBuild() {
        return minSupportedIOSBuild;
    }

    public void setMinSupportedAndroidBuild(Long minSupportedAndroidBuild) {
        this.minSupportedAndroidBuild = minSupportedAndroidBuild;
    }

    public void setMinSupportedIOSBuild(Long minSupportedIOSBuild) {
        this.minSupportedIOSBuild = minSupportedIOSBuild;
    }
}
