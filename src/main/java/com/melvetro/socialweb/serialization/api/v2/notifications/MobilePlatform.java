/*
 * Maps numeric platform codes to constants: 0 is ANDRIOD, 1 is IOS and 2 is UNKNOWN.
 */
package com.melvetro.socialweb.serialization.api.v2.notifications;

public enum MobilePlatform {
    ANDRIOD(0), IOS(1), UNKNOWN(2);

    final int value;
    MobilePlatform(int value) {
        this.value = value;
    }

    /**
     * Searches the codes in order, and any other number, such as 5 or -1, gives UNKNOWN.
     */
    public static MobilePlatform fromValue(int value) {
        for (MobilePlatform platform : MobilePlatform.values()) {
            if (platform.value == value) {
                return platform;
            }
        }
        return UNKNOWN;
    }

}
