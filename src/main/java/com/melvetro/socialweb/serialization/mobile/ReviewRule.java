/*
 * Pairs a reviewer with a submitter, each named by an entity id plus an entity type id, alongside
 * the rule's own id and an enabled flag.
 */
package com.melvetro.socialweb.serialization.mobile;

public class ReviewRule {
	private Long id;
	/**
	 * An entity id and its type id are separate fields and nothing here keeps them consistent, so
	 * callers should set both of a pair together.
	 */
	private Long reviewerEntityId;
	private Long submitterEntityId;
	private Long reviewerEntityTypeId;
	private Long submitterEntityTypeId;
	/**
	 * Boxed, so null is distinct from false.
	 */
	private Boolean enabled;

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
