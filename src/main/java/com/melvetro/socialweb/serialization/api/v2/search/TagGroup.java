/*
 * A Predicate paired with a set of tag ids. Equality and hashing cover both fields, so groups can
 * be compared or held in sets.
 */
package com.melvetro.socialweb.serialization.api.v2.search;

import java.util.Set;

public class TagGroup {
    private Predicate predicate;
    private Set<Long> tagIds;

    @Override
    public boolean equals(final Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        final TagGroup tagGroup = (TagGroup) o;

        if(predicate != tagGroup.predicate) {
            return false;
        }
        // Both null counts as equal. Set.equals ignores order, so {1, 2} and {2, 1} are equal.
        return tagIds != null ? tagIds.equals(tagGroup.tagIds) : tagGroup.tagIds == null;

    }

    public Predicate getPredicate() {
        return predicate;
    }

    public Set<Long> getTagIds() {
        return tagIds;
    }

    @Override
    public int hashCode() {
        // A null field adds 0; with both fields null the hash is 31 * 0 + 0 = 0.
        int result = predicate != null ? predicate.hashCode() : 0;
        result = 31 * result + (tagIds != null ? tagIds.hashCode() : 0);
        return result;
    }

    public void setPredicate(final Predicate predicate) {
        this.predicate = predicate;
    }

    public void setTagIds(final Set<Long> tagIds) {
        this.tagIds = tagIds;
    }
}
