/*
 * Holds a location read from JSON, with unknown properties ignored: a country code, a type string
 * and a list of doubles named geoDSL. No equals or hashCode is declared, so instances compare by
 * reference.
 */
package com.melvetro.socialweb.serialization.api.v2.lakeauthor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Location {

  private String       countryCode;
  /**
   * The list passed to setGeoDSL is kept and returned as is. Its length and contents are not
   * checked.
   */
  private List<Double> geoDSL;
  private String       type;

  public String getCountryCode() {
    return this.countryCode;
  }

  public List<Double> getGeoDSL() {
    return this.geoDSL;
  }

  public String getType() {
    return this.type;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }
  public void setGeoDSL(List<Double> geoDSL) {
    this.geoDSL = geoDSL;
  }
  public void setType(String type) {
    this.type = type;
  }

}
