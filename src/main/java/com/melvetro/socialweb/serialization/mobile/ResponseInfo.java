/*
 * Holds the author's name, screen name and avatar url, the outbound text, a source id string and
 * three Long ids for a response, its draft and its document, each with a getter and setter. No
 * constructor is declared, so every field is null until its setter runs, and nothing links the ids
 * to one another.
 */
package com.melvetro.socialweb.serialization.mobile;

public class ResponseInfo {
	private String authorName ;
	private String authorScreenName ;
	private String authorAvatarUrl ;
	private String outboundText ;
	private String sourceId ;
	/**
	 * Boxed, so each id reads null until set; check before unboxing.
	 */
	private Long responseId ;
	private Long responseDraftId ;
	private Long responseDocId ;
	
	public String getAuthorAvatarUrl() {
		return authorAvatarUrl;
	}
	public String getAuthorName() {
		return authorName;
	}
	public String getAuthorScreenName() {
		return authorScreenName;
	}
	public String getOutboundText() {
		return outboundText;
	}
	public Long getResponseDocId() {
		return responseDocId;
	}
	public Long getResponseDraftId() {
		return responseDraftId;
	}

	public Long getResponseId() {
		return responseId;
	}

	public String getSourceId() {
		return sourceId;
	}
	public void setAuthorAvatarUrl(String authorAvatarUrl) {
		this.authorAvatarUrl = authorAvatarUrl;
	}
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}
	public void setAuthorScreenName(String authorScreenName) {
		this.authorScreenName = authorScreenName;
	}
	public void setOutboundText(String outboundText) {
		this.outboundText = outboundText;
	}
	public void setResponseDocId(Long responseDocId) {
		this.responseDocId = responseDocId;
	}

	public void setResponseDraftId(Long responseDraftId) {
		this.responseDraftId = responseDraftId;
	}
	public void setResponseId(Long responseId) {
		this.responseId = responseId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

}
