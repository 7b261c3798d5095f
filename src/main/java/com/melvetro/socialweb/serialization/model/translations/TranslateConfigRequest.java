/*
 * Carries a translation service name and API key as a JSON body under the properties serviceName
 * and apiKey, and ignores unknown incoming properties. Equality and hashing use both fields and
 * treat null as an ordinary value.
 */
package com.melvetro.socialweb.serialization.model.translations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TranslateConfigRequest {
  @JsonProperty("serviceName")
  private String serviceName;
  @JsonProperty("apiKey")
  private String apiKey;

  public TranslateConfigRequest() {

  }

  public TranslateConfigRequest(String serviceName, String apiKey) {
    this.serviceName = serviceName;
    this.apiKey = apiKey;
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
    TranslateConfigRequest that = (TranslateConfigRequest) o;
    return Objects.equals(serviceName, that.serviceName) && Objects.equals(apiKey, that.apiKey);
  }

  @Override
  public int hashCode() {
    return Objects.hash(serviceName, apiKey);
  }

  @Override
  public String toString() {
    // The key itself is never printed. A set key shows as apiKey='****' and a null key as
    // apiKey='null', so log output shows whether a key was supplied without showing its value.
    return "TranslateConfigRequest{" +
        "serviceName='" + serviceName + '\'' +
        ", apiKey='" + (apiKey == null ? null : "****") + '\'' +
        '}';
  }
}
