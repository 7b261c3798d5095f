/*
 * Holds a translation service name and API key read from or written to JSON, using the same
 * property names as the request form and ignoring unknown properties. An instance can be built
 * three ways: the no-argument constructor followed by setters, the two-string constructor, or a
 * ConfigValues holder whose two fields are copied in.
 */
package com.melvetro.socialweb.serialization.model.translations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TranslateConfigResponse {
  @JsonProperty("serviceName")
  private String serviceName;
  @JsonProperty("apiKey")
  private String apiKey;

  public TranslateConfigResponse() {

  }

  public TranslateConfigResponse(String serviceName, String apiKey) {
    this.serviceName = serviceName;
    this.apiKey = apiKey;
  }

  /**
   * Reads the holder's private fields directly, which Java allows because a nested class shares
   * private access with its enclosing class. A null values argument throws NullPointerException.
   */
  public TranslateConfigResponse(ConfigValues values) {
    this.serviceName = values.serviceName;
    this.apiKey = values.apiKey;
  }

  public String getApiKey() {
    return apiKey;
  }

  public String getServiceName() {
    return serviceName;
  }

  public void setApiKey(String apiKey) {
    this.apiKey = apiKey;
  }

  public void setServiceName(String serviceName) {
    this.serviceName = serviceName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TranslateConfigResponse that = (TranslateConfigResponse) o;
    // Both fields are compared with Objects.equals, so two responses with null keys and equal
    // names are equal.
    return Objects.equals(serviceName, that.serviceName) && Objects.equals(apiKey, that.apiKey);
  }

  @Override
  public int hashCode() {
    return Objects.hash(serviceName, apiKey);
  }

  @Override
  public String toString() {
    return "TranslateConfigResponse{" +
        "serviceName='" + serviceName + '\'' +
        ", apiKey='" + apiKey + '\'' +
        '}';
  }

  public static class ConfigValues {
    private String serviceName;
    private String apiKey;
  }
}
