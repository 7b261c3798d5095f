/*
 * Mutable JSON bean for a token change, which Jackson reads and writes through its getters and
 * setters under the keys tokenId and socialIntegration. equals and hashCode use both fields, and
 * unknown JSON keys are ignored.
 */
package com.melvetro.socialweb.serialization.audit.interaction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

/**
 * A change to an integration token
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenChange {

  /**
   * Boxed Boolean, so null is a third state, distinct from false in equals.
   */
  private Boolean socialIntegration;
  private Long tokenId;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same class, so a subclass instance never equals a TokenChange.
    if (o != null && getClass() == o.getClass()) {
      TokenChange change = (TokenChange) o;
      return Objects.equals(tokenId, change.tokenId)
          && Objects.equals(socialIntegration, change.socialIntegration);
    }
    return false;
  }

  public Boolean getSocialIntegration() {
    return socialIntegration;
  }

  public Long getTokenId() {
    return tokenId;
  }

  @Override
  public int hashCode() {
    // Both setters change this hash, so an instance must not be modified while it sits in a
    // hash-based collection.
    return Objects.hash(tokenId, socialIntegration);
  }

  public void setSocialIntegration(Boolean socialIntegration) {
    this.socialIntegration = socialIntegration;
  }

  public void setTokenId(Long tokenId) {
    this.tokenId = tokenId;
  }

  @Override
  public String toString() {
    return "TokenChange{" +
        "tokenId=" + tokenId +
        ", socialIntegration=" + socialIntegration +
        "}";
  }
}
