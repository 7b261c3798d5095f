/*
 * Carries a token record from JSON: its identifiers, the company it belongs to, a TokenType,
 * inbound and outbound flags, a provider type, and several credential and endpoint strings.
 * Unknown properties are ignored on read. It defines no equals, hashCode or toString, so two
 * tokens are equal only when they are the same object, and printing one shows the class name and
 * identity hash instead of its fields.
 */
package com.melvetro.socialweb.serialization.api.v2.token;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.State;
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Token {

    /**
     * Ids and flags are boxed, so a property absent from the JSON stays null; unboxing one then
     * throws, for example if (token.getInbound()) throws NullPointerException when inbound was not
     * sent.
     */
    private Long tokenId;
    private String companyKey;
    private Long companyId;
    /**
     * Read through TokenType's creator, so an unrecognised name becomes UNKNOWN instead of failing
     * the read.
     */
    private TokenType type;
    private Boolean inbound;
    private Boolean outbound;
    /**
     * Typed as ProviderType while the accessors call it networkType; the JSON property follows the
     * accessor names.
     */
    private ProviderType networkType;
    private String networkId;
    private String externalId;
    private String username;
    /**
     * Credential and secret strings are stored exactly as read and handed back as the same
     * references by their getters.
     */
    private String password;
    private String accessToken;
    private String accessSecret;
    private String basicAuthUsername;
    private String basicAuthPassword;
    private String apiUrl;
    private String consumerKey;
    private String name;
    private State state;

    public String getAccessSecret() { return accessSecret; }

    public String getAccessToken() { return accessToken; }

    public String getApiUrl() { return apiUrl; }

    public String getBasicAuthPassword() { return basicAuthPassword; }

    public String getBasicAuthUsername() { return basicAuthUsername; }

    public Long getCompanyId() { return companyId; }

    public String getCompanyKey() { return companyKey; }

    public String getConsumerKey() { return consumerKey; }

    public String getExternalId() { return externalId; }

    public Boolean getInbound() { return inbound; }

    public String getName() { return name; }

    public String getNetworkId() { return networkId; }

    public ProviderType getNetworkType() { return networkType; }

    public Boolean getOutbound() { return outbound; }

    public String getPassword() { return password; }

    public State getState() {
        return state;
    }

    public Long getTokenId() { return tokenId; }

    public TokenType getType() { return type; }

    public String getUsername() { return username; }

    public void setAccessSecret(String accessSecret) { this.accessSecret = accessSecret; }

    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }

    public void setApiUrl(String apiUrl) { this.apiUrl = apiUrl; }

    public void setBasicAuthPassword(String basicAuthPassword) { this.basicAuthPassword = basicAuthPassword; }

    public void setBasicAuthUsername(String basicAuthUsername) { this.basicAuthUsername = basicAuthUsername; }

    public void setCompanyId(Long companyId) { this.companyId = companyId; }

    public void setCompanyKey(String companyKey) { this.companyKey = companyKey; }

    public void setConsumerKey(String consumerKey) { this.consumerKey = consumerKey; }

    public void setExternalId(String externalId) { this.externalId = externalId; }

    public void setInbound(Boolean inbound) { this.inbound = inbound; }

    public void setName(String name) { this.name = name; }

    public void setNetworkId(String networkId) { this.networkId = networkId; }

    public void setNetworkType(ProviderType networkType) { this.networkType = networkType; }

    public void setOutbound(Boolean outbound) { this.outbound = outbound; }

    public void setPassword(String password) { this.password = password; }

    public void setState(State state) {
        this.state = state;
    }

    public void setTokenId(Long tokenId) { this.tokenId = tokenId; }

    public void setType(TokenType type) { this.type = type; }

    public void setUsername(String username) { this.username = username; }
}
