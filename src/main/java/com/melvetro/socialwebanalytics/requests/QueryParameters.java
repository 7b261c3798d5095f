/*
 * A plain mutable holder for request query values that callers read and write directly. Every
 * field is public, and all of them except numResults are reference types that stay null until
 * something assigns them.
 */
package com.melvetro.socialwebanalytics.requests;

import java.util.List;

public class QueryParameters {
  /** Query Parameters **/

  public Boolean isLive;
  public Long startTime;
  public Long endTime;
  public Long timeRange;
  public Long timeInterval;
  public Long timezoneOffset;
  public Boolean enableBusinessHour;
  public String locale;
  public String breakDownBy;
  public Boolean includeDisabled;
  public Long tarMillis;

  public String responseType;

  public List<Long> agentIds;

  public List<Long> teamIds;

  public Integer workqueueIds;

  public Integer smartViewId;

  public String providerType;

  public String sortOrder;
  public String sortField;

  public String dispositionIds;

  /**
   * This is the only primitive field, so it starts at 0 rather than null, and an unset count reads
   * the same as a count of zero.
   */
  public int numResults;

  public List<String> surveyTypes;

  public String allowedTeams;
  public String allowedUsers;
  public String lifecycle;
  public String stateFilter;
  public String engagementStatusFilter;
  public Boolean smartViewTagsOnly;
  public Integer bucket;
}
