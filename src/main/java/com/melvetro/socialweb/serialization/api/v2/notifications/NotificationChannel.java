/*
 * Identifies one notification channel for a user within a company, tagged with a mobile platform.
 * It is a plain Jackson bean with a no-arg constructor and setters, and it ignores unknown
 * properties.
 */
package com.melvetro.socialweb.serialization.api.v2.notifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationChannel {
  private String channel;
  /**
   * companyId and userId are boxed Longs, so each is null whenever the JSON leaves it out.
   */
  private Long companyId;
  private MobilePlatform platform;
  private Long userId;

  public NotificationChannel() {
  }

  public String getChannel() {
    return channel;
  }

  public Long getCompanyId() {
    return companyId;
  }

  public MobilePlatform getPlatform() {
    return platform;
  }

  public Long getUserId() {
    return userId;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public void setCompanyId(Long companyId) {
    this.companyId = companyId;
  }

  public void setPlatform(MobilePlatform platform) {
    this.platform = platform;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }
}
