/*
 * Fixed set of engagement grades for a post, with UNKNOWN included.
 */
package com.melvetro.bandolier.external;

public enum EngagementLevel {
    LOW,
    MEDIUM,
    HIGH,
    UNKNOWN,
}
