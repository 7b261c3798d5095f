/*
 * Overall sentiment label: positive, neutral or negative, plus UNKNOWN.
 */
package com.melvetro.bandolier.external;

public enum Sentiment {
    POSITIVE,
    NEUTRAL,
    NEGATIVE,
    UNKNOWN
}
