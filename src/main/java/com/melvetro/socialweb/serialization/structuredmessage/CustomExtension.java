/*
 * Describes a custom app extension by name, app bid, URL and id, built on StructuredBase with
 * chained setters that return the same object. When serialized, null fields are left out. When
 * read, unknown properties are ignored.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import structured.StructuredBase;

import java.util.Objects;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomExtension extends StructuredBase {

  private String appName;
  private String appBid;
  private String appUrl;
  private String appId;

  public String getAppName() {
    return this.appName;
  }

  public CustomExtension setAppName(String appName) {
    this.appName = appName;
    return this;
  }

  public String getAppBid() {
    return this.appBid;
  }

  public CustomExtension setAppBid(String appBid) {
    this.appBid = appBid;
    return this;
  }

  public String getAppUrl() {
    return this.appUrl;
  }

  public CustomExtension setAppUrl(String appUrl) {
    this.appUrl = appUrl;
    return this;
  }

  public String getAppId() {
    return this.appId;
  }

  public CustomExtension setAppId(String appId) {
    this.appId = appId;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    // Equality and the hash use only the four app fields declared in this class, each compared
    // null-safely.
    CustomExtension that = (CustomExtension) o;
    return Objects.equals(appName, that.appName) &&
        Objects.equals(appBid, that.appBid) &&
        Objects.equals(appId, that.appId) &&
        Objects.equals(appUrl, that.appUrl);
  }

  @Override
  public int hashCode() {
    return Objects.hash(appName, appBid, appUrl, appId);
  }

  @Override
  public String toString() {
    // Reflection walks up the class hierarchy, so fields inherited from StructuredBase are listed
    // as well as the four declared here.
    return ReflectionToStringBuilder.toString(this);
  }
}
