/*
 * Records, for one screen name and token id, whether following runs in each direction, together
 * with a canDm flag, through plain getters and setters.
 */
package com.melvetro.socialweb.serialization.mobile;

public class TwitterFriendship {
	private String screenName;
	/**
	 * Primitive flags read false until set, while the boxed canDm and tokenId read null, so only
	 * those two can show an unset state.
	 */
	private boolean followingScreenName;
	private boolean followedByScreenName;
	private Boolean canDm;
	private Long tokenId;

	public Boolean getCanDm() {
		return canDm;
	}

	public boolean getFollowedByScreenName() {
		return followedByScreenName;
	}

	public boolean getFollowingScreenName() {
		return followingScreenName;
	}

	public String getScreenName() {
		return screenName;
	}

	public Long getTokenId() {
		return tokenId;
	}

	public void setCanDm(Boolean canDm) {
		this.canDm = canDm;
	}

	public void setFollowedByScreenName(boolean followedByScreenName) {
		this.followedByScreenName = followedByScreenName;
	}

	public void setFollowingScreenName(boolean followingScreenName) {
		this.followingScreenName = followingScreenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void setTokenId(Long tokenId) {
		this.tokenId = tokenId;
	}

}
