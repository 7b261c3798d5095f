/*
 * Describes one token: its id, type, access type, provider, network key, name, external id, user
 * id, inbound and outbound flags, validity and whether signatures are enabled. An instance can be
 * built empty and filled by setters, or built in one step by the twelve-argument constructor,
 * which sets every field. The Jackson annotation lets JSON with extra fields map onto it.
 */
package com.melvetro.socialweb.serialization.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Tells Jackson to skip JSON properties that have no matching field instead of failing
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Token {
	private Long id;
	private String type;
	private String accessType;
	private String provider;
	private String networkKey;
	private String name;
	private String externalId;
	private Long userId;
	/**
	 * Boxed flags: null means the value was not given and is distinct from false, so test with
	 * Boolean.TRUE.equals rather than unboxing.
	 */
	private Boolean inbound;
	private Boolean outbound;
	private Boolean isValid;
	private Boolean signaturesEnabled;

	/**
	 * Jackson needs this no-argument constructor to create instances, because the other
	 * constructor has no creator annotation.
	 */
	public Token() {
	}

	public String getAccessType() {
		return accessType;
	}

	public String getExternalId() {
		return externalId;
	}

	public Long getId() {
		return id;
	}

	public Boolean getInbound() {
		return inbound;
	}

	/**
	 * Jackson derives the property name isValid from this getter and from setIsValid, so the JSON
	 * key keeps the is prefix.
	 */
	public Boolean getIsValid() {
		return isValid;
	}

	public String getName() {
		return name;
	}

	public String getNetworkKey() {
		return networkKey;
	}

	public Boolean getOutbound() {
		return outbound;
	}

	public String getProvider() {
		return provider;
	}

	public String getType() {
		return type;
	}

	public Long getUserId() {
		return userId;
	}

	public Boolean isSignaturesEnabled() {
		return signaturesEnabled;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setInbound(Boolean inbound) {
		this.inbound = inbound;
	}

	public void setIsValid(Boolean isValid) {
		this.isValid = isValid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNetworkKey(String networkKey) {
		this.networkKey = networkKey;
	}

	public void setOutbound(Boolean outbound) {
		this.outbound = outbound;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setSignaturesEnabled(Boolean signaturesEnabled) {
		this.signaturesEnabled = signaturesEnabled;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Token(Long id, String type, String accessType, String provider,
			String networkKey, String name, String externalId, Long userId,
			Boolean inbound, Boolean outbound, Boolean isValid,
			Boolean signaturesEnabled) {
		super();
		this.id = id;
		this.type = type;
		this.accessType = accessType;
		this.provider = provider;
		this.networkKey = networkKey;
		this.name = name;
		this.externalId = externalId;
		this.userId = userId;
		this.inbound = inbound;
		this.outbound = outbound;
		this.isValid = isValid;
		this.signaturesEnabled = signaturesEnabled;
	}

}
