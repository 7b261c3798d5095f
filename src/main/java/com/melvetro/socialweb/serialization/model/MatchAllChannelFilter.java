/*
 * A ChannelFilter that accepts every compliance state; all of its instances are equal to one
 * another.
 */
package com.melvetro.socialweb.serialization.model;

public class MatchAllChannelFilter implements ChannelFilter {
    @Override
    public boolean matches(String compliance_state) {
        // Returns true for any argument, null included.
        return true;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof MatchAllChannelFilter;
    }

    @Override
    public int hashCode() {
        // Gives the same hash for every instance, which matches equals.
        return MatchAllChannelFilter.class.hashCode();
    }

    @Override
    public String toString() {
        return com.google.common.base.MoreObjects.toStringHelper(this).toString();
    }
}
