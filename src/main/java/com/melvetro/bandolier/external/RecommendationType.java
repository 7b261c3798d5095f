/*
 * Direction a rating points; Rating's two-argument constructor picks NEUTRAL.
 */
package com.melvetro.bandolier.external;

public enum RecommendationType {
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
