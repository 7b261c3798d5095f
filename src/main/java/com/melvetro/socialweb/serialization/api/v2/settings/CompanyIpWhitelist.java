/*
 * Carries one IP whitelist entry as a JSON bean: a cidr string with its id, owning companyId and
 * disabled flag, set through chained setters and read back through getters.
 */
package com.melvetro.socialweb.serialization.api.v2.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Unknown JSON properties are skipped, and with no NON_NULL rule any unset field is written out as
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyIpWhitelist {
  private String cidr;
  private Long companyId;
  /**
   * Boxed, so null stays distinct from false.
   */
  private Boolean disabled;
  private Long id;

  public String getCidr() { return cidr; }
  public Long getCompanyId() { return companyId; }
  public Boolean getDisabled() { return disabled; }
  public Long getId() { return id; }

  public CompanyIpWhitelist setCidr(String cidr) {
    this.cidr = cidr;
    return this;
  }

  public CompanyIpWhitelist setCompanyId(Long companyId) {
    this.companyId = companyId;
    return this;
  }
  public CompanyIpWhitelist setDisabled(Boolean disabled) {
    this.disabled = disabled;
    return this;
  }
  public CompanyIpWhitelist setId(Long id) {
    this.id = id;
    return this;
  }

  @Override
  public String toString() { return ReflectionToStringBuilder.toString(this); }
}
