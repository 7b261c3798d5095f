/*
 * Declares a ChannelFilter with no members of its own, so equality is by identity.
 */
package com.melvetro.socialweb.serialization.model;

public class NoOpChannelFilter implements ChannelFilter {
}
