/*
 * Mirrors the scheduled post payload field for field, with no logic beyond toString. Callers read
 * the public fields directly and must handle nulls, including in the lists. Dates and times stay
 * strings in the formats noted below, so any parsing happens outside this class. The toString
 * prints only the identity, status and scheduling fields, and leaves out bodies, channels and
 * instances.
 */
package com.melvetro.socialweb.reach.models;

import com.melvetro.socialweb.reach.PostStatuses;

import java.util.List;

/**
 * A scheduled post as the reach server sends it. Public fields, all may be null. scheduledDay is
 * "yyyy-MM-dd", scheduledTime "HH:mm:ss" and createdTS epoch millis as a string.
 */
public class ScheduledPost {
  public String uuid;
  public String title;
  public String campaignUuid;
  public String assigneeUuid;
  public String postType;
  public PostStatuses postStatus;
  public SchedulingType schedulingType;
  public String scheduledDay;
  public String scheduledTime;
  public String scheduledTimeZoneId;
  public String dayPartUuid;
  public String defaultBody;
  public String defaultPostInstanceType;
  public List<String> assets;
  public List<Instance> instances;
  public Flow approvalFlow;
  public List<SocialChannel> socialChannels;
  public List<ScheduledInterval> scheduledIntervals;
  public String createdTS;
  public List<Long> lswTags;

  @Override
  public String toString() {
    return "ScheduledPost [uuid = " + uuid + ", title = " + title + ", campaignUuid = " + campaignUuid + ", postStatus = " + postStatus
        + ", schedulingType = " + schedulingType + ", scheduledDay = " + scheduledDay + ", scheduledTime = " + scheduledTime + "]";
  }
}
