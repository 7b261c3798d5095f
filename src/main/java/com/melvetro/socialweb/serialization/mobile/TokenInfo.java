/*
 * Groups two sets of page access token strings with two lists of Token objects, one named for user
 * tokens and one for all tokens, through plain getters and setters.
 */
package com.melvetro.socialweb.serialization.mobile;

import java.util.List;
import java.util.Set;

public class TokenInfo {
	private Set<String> googlePlusPageAccessTokens;
	private Set<String> facebookPageAccessTokens;
	/**
	 * Setters store the caller's collection reference as is, so later changes to that collection
	 * show through the getters. Fields are null until set.
	 */
	private List<Token> userTokens;
	private List<Token> allTokens;

	public List<Token> getAllTokens() {
		return allTokens;
	}

	public Set<String> getFacebookPageAccessTokens() {
		return facebookPageAccessTokens;
	}

	public Set<String> getGooglePlusPageAccessTokens() {
		return googlePlusPageAccessTokens;
	}

	public List<Token> getUserTokens() {
		return userTokens;
	}

	public void setAllTokens(List<Token> allTokens) {
		this.allTokens = allTokens;
	}

	public void setFacebookPageAccessTokens(Set<String> facebookPageAccessTokens) {
		this.facebookPageAccessTokens = facebookPageAccessTokens;
	}

	public void setGooglePlusPageAccessTokens(
			Set<String> googlePlusPageAccessTokens) {
		this.googlePlusPageAccessTokens = googlePlusPageAccessTokens;
	}

	public void setUserTokens(List<Token> userTokens) {
		this.userTokens = userTokens;
	}

}
