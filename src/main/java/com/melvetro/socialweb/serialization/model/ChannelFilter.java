/*
 * Because matches is a default method, an implementation need override nothing. The default
 * ignores its argument, so even a null state passes.
 */
package com.melvetro.socialweb.serialization.model;

/**
 * Decides whether a channel passes for a compliance state. By default every state passes, so a
 * filter that overrides nothing filters nothing out.
 */
public interface ChannelFilter {

    default boolean matches(String compliance_state) {
        return true;
    }
}
