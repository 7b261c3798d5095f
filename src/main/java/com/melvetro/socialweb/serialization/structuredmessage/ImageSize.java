/*
 * Names three image sizes as enum constants, with no fields or behavior.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

public enum ImageSize {
    SMALL,
    ICON,
    LARGE
}
