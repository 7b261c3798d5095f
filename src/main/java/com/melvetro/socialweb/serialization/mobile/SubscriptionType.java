/*
 * Holds a subscription type's id, an entity type id, a target type name string and a call change
 * type id, each read and written through one getter and setter. No constructor is declared, so all
 * four start null.
 */
package com.melvetro.socialweb.serialization.mobile;

public class SubscriptionType {

	private Long id;
	private Long entityTypeId;
	private String targetTypeName;
	private Long callChangeTypeId;

	public Long getCallChangeTypeId() {
		return callChangeTypeId;
	}

	public Long getEntityTypeId() {
		return entityTypeId;
	}

	public Long getId() {
		return id;
	}

	public String getTargetTypeName() {
		return targetTypeName;
	}

	public void setCallChangeTypeId(Long callChangeTypeId) {
		this.callChangeTypeId = callChangeTypeId;
	}

	public void setEntityTypeId(Long entityTypeId) {
		this.entityTypeId = entityTypeId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setTargetTypeName(String targetTypeName) {
		this.targetTypeName = targetTypeName;
	}

}
