/*
 * Defines a fixed set of three author kinds, one of them UNKNOWN.
 */
package com.melvetro.socialweb.serialization.event;

public enum AuthorType {
    PANDORA,
    BOT,
    UNKNOWN
}
