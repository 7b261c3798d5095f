/*
 * Query filter serialized by Jackson, extending CommonQuery with campaign, channel, status,
 * publish and time-window criteria. The NON_NULL setting drops every field that is still null, so
 * a caller sets only the filters it needs and the rest never reach the JSON. Fields are object
 * types, so an unset filter stays null and is omitted rather than written as 0 or false.
 */
package com.melvetro.socialweb.reach.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.melvetro.socialweb.reach.PostStatuses;
import com.melvetro.socialweb.reach.QueryType;

import java.util.List;

@JsonInclude( JsonInclude.Include.NON_NULL )
public class RequestQuery extends CommonQuery {

  private CampaignType campaignType;
  private List<String> campaignUuids;
  /**
   * Together with toScheduledTS this bounds a scheduled time range. Either bound can be left out
   * of the JSON by keeping it null.
   */
  private Long fromScheduledTS;
  /**
   * One handle and two handle lists are kept side by side. Each is serialized separately, and none
   * is derived from another.
   */
  private SocialChannelHandle handle;
  private List<SocialChannelHandle> handles;
  private List<NetworkType> networkTypes;
  /**
   * PublishStatus values, separate from statuses, which hold PostStatuses values.
   */
  private List<PublishStatus> publishStatuses;
  private String scheduledPostUuid;
  /**
   * Kept as a String here, while Instance holds a SchedulingType value.
   */
  private String schedulingType;
  private List<SocialChannelHandle> socialChannelHandles;
  private List<PostStatuses> statuses;
  private String state;
  private Long toScheduledTS;
  private QueryType type;
  private String uuid;
  private Boolean actionable;

  public CampaignType getCampaignType() {
    return campaignType;
  }

  public List<String> getCampaignUuids() {
    return campaignUuids;
  }

  public Long getFromScheduledTS() {
    return fromScheduledTS;
  }

  public SocialChannelHandle getHandle() {
    return this.handle;
  }

  public List<SocialChannelHandle> getHandles() {
    return this.handles;
  }

  public List<NetworkType> getNetworkTypes() {
    return networkTypes;
  }

  public List<PublishStatus> getPublishStatuses() {
    return publishStatuses;
  }

  public String getScheduledPostUuid() {
    return scheduledPostUuid;
  }

  public String getSchedulingType() {
    return schedulingType;
  }

  public List<SocialChannelHandle> getSocialChannelHandles() {
    return socialChannelHandles;
  }

  public String getState() {
    return this.state;
  }

  public List<PostStatuses> getStatuses() {
    return this.statuses;
  }

  public Long getToScheduledTS() {
    return toScheduledTS;
  }

  public QueryType getType() {
    return this.type;
  }

  public String getUuid() {
    return uuid;
  }

  public Boolean isActionable() {
    return actionable;
  }

  public void setActionable( Boolean actionable ) {
    this.actionable = actionable;
  }

  public void setCampaignType( CampaignType campaignType ) {
    this.campaignType = campaignType;
  }

  public void setCampaignUuids( List<String> campaignUuids ) {
    this.campaignUuids = campaignUuids;
  }

  /**
   * Takes a primitive long, so once called the lower bound is always present and cannot be reset
   * to null through this setter. setToScheduledTS takes a Long instead.
   */
  public void setFromScheduledTS( long fromScheduledTS ) {
    this.fromScheduledTS = fromScheduledTS;
  }

  public void setHandle( SocialChannelHandle handle ) {
    this.handle = handle;
  }

  public void setHandles( List<SocialChannelHandle> handles ) {
    this.handles = handles;
  }

  public void setNetworkTypes( List<NetworkType> networkTypes ) {
    this.networkTypes = networkTypes;
  }

  public void setPublishStatuses( List<PublishStatus> publishStatuses ) {
    this.publishStatuses = publishStatuses;
  }

  public void setScheduledPostUuid( String scheduledPostUuid ) {
    this.scheduledPostUuid = scheduledPostUuid;
  }

  public void setSchedulingType( String schedulingType ) {
    this.schedulingType = schedulingType;
  }

  public void setSocialChannelHandles( List<SocialChannelHandle> socialChannelHandles ) {
    this.socialChannelHandles = socialChannelHandles;
  }

  public void setState( String state ) {
    this.state = state;
  }

  public void setStatuses( List<PostStatuses> statuses ) {
    this.statuses = statuses;
  }

  /**
   * Passing null removes the upper bound from the JSON.
   */
  public void setToScheduledTS( Long toScheduledTS ) {
    this.toScheduledTS = toScheduledTS;
  }

  public void setType( QueryType type ) {
    this.type = type;
  }

  public void setUuid( String uuid ) {
    this.uuid = uuid;
  }

  @Override
  public String toString() {
    // Prints only statuses, handle and type; the other filters are left out.
    return "RequestQuery [statuses = " + this.statuses + ", handle = " + this.handle + ", type = " + this.type + "]";
  }

}
