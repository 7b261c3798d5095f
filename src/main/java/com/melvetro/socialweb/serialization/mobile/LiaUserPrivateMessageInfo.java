/*
 * Carries a user id, a provider string, a token id and an enabled flag in a plain getter/setter
 * holder with an empty constructor and an all-fields constructor.
 */
package com.melvetro.socialweb.serialization.mobile;

public class LiaUserPrivateMessageInfo {
	private String userId;
	private String provider;
	private Long tokenId;
	/**
	 * Primitive, so it reads false until set and can never be null, unlike the boxed tokenId.
	 */
	private boolean enabled;

	public LiaUserPrivateMessageInfo() {
	}

	public boolean getEnabled() {
		return enabled;
	}

	public String getProvider() {
		return provider;
	}

	public Long getTokenId() {
		return tokenId;
	}

	public String getUserId() {
		return userId;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setTokenId(Long tokenId) {
		this.tokenId = tokenId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public LiaUserPrivateMessageInfo(String userId, String provider,
			Long tokenId, boolean enabled) {
		super();
		this.userId = userId;
		this.provider = provider;
		this.tokenId = tokenId;
		this.enabled = enabled;
	}

}
