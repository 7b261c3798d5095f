/*
 * Pairs a url string with a media id; it is built empty and filled by setters, or given both
 * values at once by the two-argument constructor.
 */
package com.melvetro.socialweb.serialization.mobile;

public class MediaUploadResponse {

	private String url;
	private Long mediaId;

	public MediaUploadResponse() {
	}

	public Long getMediaId() {
		return mediaId;
	}

	public String getUrl() {
		return url;
	}

	public void setMediaId(Long mediaId) {
		this.mediaId = mediaId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public MediaUploadResponse(String url, Long mediaId) {
		super();
		this.url = url;
		this.mediaId = mediaId;
	}

}
