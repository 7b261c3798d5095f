/*
 * Links a submitter, given as an entity type id plus an entity id, to a reviewer given the same
 * way, along with the rule's own id and an enabled flag. All six values are nullable wrappers
 * filled through setters, and equals and hashCode both build on the full set.
 */
package com.melvetro.socialweb.serialization.api.v2.approval;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReviewRule {

    private Long id;
    private Long submitterEntityTypeId;
    private Long submitterEntityId;
    private Long reviewerEntityTypeId;
    private Long reviewerEntityId;
    private Boolean enabled;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes rather than using instanceof means a subclass instance never
        // equals a ReviewRule, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        ReviewRule that = (ReviewRule) o;
        // Objects.equals treats two nulls as equal, so a rule with enabled unset matches another
        // with enabled unset, but not one with enabled false.
        return Objects.equals(id, that.id)
                && Objects.equals(submitterEntityTypeId, that.submitterEntityTypeId)
                && Objects.equals(submitterEntityId, that.submitterEntityId)
                && Objects.equals(reviewerEntityTypeId, that.reviewerEntityTypeId)
                && Objects.equals(reviewerEntityId, that.reviewerEntityId)
                && Objects.equals(enabled, that.enabled);
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Long getId() {
        return id;
    }

    public Long getReviewerEntityId() {
        return reviewerEntityId;
    }

    public Long getReviewerEntityTypeId() {
        return reviewerEntityTypeId;
    }

    public Long getSubmitterEntityId() {
        return submitterEntityId;
    }

    public Long getSubmitterEntityTypeId() {
        return submitterEntityTypeId;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares; changing one list without the other
        // breaks lookups in hash-based collections.
        return Objects.hash(id, submitterEntityTypeId, submitterEntityId, reviewerEntityTypeId, reviewerEntityId, enabled);
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReviewerEntityId(Long reviewerEntityId) {
        this.reviewerEntityId = reviewerEntityId;
    }

    public void setReviewerEntityTypeId(Long reviewerEntityTypeId) {
        this.reviewerEntityTypeId = reviewerEntityTypeId;
    }

    public void setSubmitterEntityId(Long submitterEntityId) {
        this.submitterEntityId = submitterEntityId;
    }

    public void setSubmitterEntityTypeId(Long submitterEntityTypeId) {
        this.submitterEntityTypeId = submitterEntityTypeId;
    }

}
