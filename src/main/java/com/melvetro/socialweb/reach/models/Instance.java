/*
 * Public-field record of one post instance. It holds the body, title, teaser, assets, tags and
 * labels, the channel and board handles, and the scheduling data: time, zone, day-part window and
 * scheduling type. It also holds the status, publish record and approval summary. Nothing is
 * computed here; callers read and write the fields directly.
 */
package com.melvetro.socialweb.reach.models;

import com.melvetro.socialweb.reach.PostStatuses;

import java.util.List;

public class Instance {
  public List<String> assets;
  public String body;
  public BoardHandle boardHandle;
  public String campaignColor;
  public String darkPost;
  public String id;
  public String groupId;
  public List<InternalReference> internalReferences;
  public String liaBoardId;
  public SocialChannelHandle socialChannelHandle;
  public String timeToPostDt;
  /**
   * The time is kept both as a string and as this millisecond value, and nothing in this class
   * keeps the two in step.
   */
  public long timeToPostDtInMillis;
  public String timeToPostTimeZone;
  public PostStatuses postStatus;
  public PublishRecord publishRecord;
  public String pumaId;
  public String title;
  public String teaser;
  public String scheduledPostId;
  public List<String> tags;
  public ApprovalSummary approvalSummary;
  public List<String> labels;
  public List<Long> lswTags;
  public String linkUuid;
  public DayPart dayPartInfo;
  public long dayPartStartTimeInMillis;
  public long dayPartEndTimeInMillis;
  public SchedulingType schedulingType;
  public String postInstanceType;
  public String outputBody;
  public String socialChannelHandleName;

  @Override
  public String toString() {
    // Prints only part of the fields; scheduling times, status and approval data are left out.
    return "Class Instance [tags = " + this.tags + ", body = " + this.body
        + ", boardHandle = " + this.boardHandle + ", labels = " + this.labels
        + ", darkPost = " + this.darkPost + ", id = " + this.id
        + ", groupId = " + this.groupId + ", assets = " + this.assets
        + ", socialChannelHandle = " + this.socialChannelHandle
        + ", title = " + this.title + ", liaBoardId = " + this.liaBoardId
        + ", teaser = " + this.teaser + ", publishRecord = " + this.publishRecord
        + ", pumaId = " + this.pumaId + "]";
  }
}
