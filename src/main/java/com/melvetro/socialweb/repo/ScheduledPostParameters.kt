/*
 * Groups the fields of one scheduled post into a single value: all strings, plus a mutable list of
 * asset ids.
 */
package com.melvetro.socialweb.repo

data class ScheduledPostParameters(
  val scheduledPostId: String,
  val title: String,
  val body: String,
  val schedulingDay: String,
  val schedulingTime: String,
  val schedulingTimeZoneId: String,
  val assigneeId: String,
  val postType: String,
  val postStatus: String,
  val campaignId: String,
  val daypartUuid: String,
  val assetIds: MutableList<String>
)
