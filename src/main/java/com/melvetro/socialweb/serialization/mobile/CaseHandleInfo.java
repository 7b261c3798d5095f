/*
 * Holds one case's identifying and routing values (company, uuid, id, document, state,
 * disposition, owner, team, workgroup and priority), plus two per-user flags and an attached
 * ResponseInfo, through getter and setter pairs. An instance can be built empty and filled field
 * by field, or built with the ten-argument constructor, which leaves the flags and the response to
 * their setters. No method checks or derives anything; each accessor reads or writes one field.
 */
package com.melvetro.socialweb.serialization.mobile;

public class CaseHandleInfo {

	private Long companyId;
	private String uuid;
	private Long id;
	private Long documentId;
	/**
	 * Boxed Integer and Long fields stay null until set, so callers that unbox them must handle
	 * the unset case.
	 */
	private Integer stateId;
	private Long dispositionId;
	private Long ownerId;
	private Long teamId;
	private Long workgroupId;
	private Integer priority;
	/**
	 * Null means not set, which is distinct from false.
	 */
	private Boolean isUserWatching;
	private Boolean isUserHelping;
	/**
	 * Left null by both constructors; only setResponseInfo fills it.
	 */
	private ResponseInfo responseInfo;

	public CaseHandleInfo() {
	}

	public Long getCompanyId() {
		return companyId;
	}

	public Long getDispositionId() {
		return dispositionId;
	}

	public Long getDocumentId() {
		return documentId;
	}

	public Long getId() {
		return id;
	}

	public Boolean getIsUserHelping() {
		return isUserHelping;
	}

	public Boolean getIsUserWatching() {
		return isUserWatching;
	}

	public Long getOwnerId() {
		return ownerId;
	}

	public Integer getPriority() {
		return priority;
	}

	public ResponseInfo getResponseInfo() {
		return responseInfo;
	}

	public Integer getStateId() {
		return stateId;
	}

	public Long getTeamId() {
		return teamId;
	}

	public String getUuid() {
		return uuid;
	}

	public Long getWorkgroupId() {
		return workgroupId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public void setDispositionId(Long dispositionId) {
		this.dispositionId = dispositionId;
	}

	public void setDocumentId(Long documentId) {
		this.documentId = documentId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsUserHelping(Boolean isUserHelping) {
		this.isUserHelping = isUserHelping;
	}

	public void setIsUserWatching(Boolean isUserWatching) {
		this.isUserWatching = isUserWatching;
	}

	public void setOwnerId(Long ownerId) {
		this.ownerId = ownerId;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public void setResponseInfo(ResponseInfo responseInfo) {
		this.responseInfo = responseInfo;
	}

	public void setStateId(Integer stateId) {
		this.stateId = stateId;
	}

	public void setTeamId(Long teamId) {
		this.teamId = teamId;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setWorkgroupId(Long workgroupId) {
		this.workgroupId = workgroupId;
	}

	/**
	 * Takes ten values in field order. isUserWatching, isUserHelping and responseInfo stay null,
	 * so a caller that needs them must call their setters afterwards.
	 */
	public CaseHandleInfo(Long companyId, String uuid, Long id,
			Long documentId, Integer stateId, Long dispositionId,
			Long ownerId, Long teamId, Long workgroupId, Integer priority) {
		super();
		this.companyId = companyId;
		this.uuid = uuid;
		this.id = id;
		this.documentId = documentId;
		this.stateId = stateId;
		this.dispositionId = dispositionId;
		this.ownerId = ownerId;
		this.teamId = teamId;
		this.workgroupId = workgroupId;
		this.priority = priority;
	}

}
