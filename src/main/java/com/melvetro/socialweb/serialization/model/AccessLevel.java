/*
 * Enumerates four access levels, including an UNKNOWN constant.
 */
package com.melvetro.socialweb.serialization.model;

public enum AccessLevel {
    PUBLIC,
    PRIVATE,
    DEFAULT,
    UNKNOWN;
}
