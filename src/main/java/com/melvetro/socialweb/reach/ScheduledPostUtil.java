/*
 * Static helpers that read ScheduledPost models for display and scheduling. They parse the post's
 * scheduled day and time into a Date, a Calendar or epoch millis, and format day and interval
 * labels. They also turn internal references into mention entities and highlighted mention spans,
 * rewrite Facebook mention spans in an edited body, and build an approval status message from the
 * post's flow. The date helpers all go through getDateFromScheduledPost, so day, month, calendar
 * and millis results start from the same parsed day. Assets, approval rules and capabilities are
 * looked up through the ScheduledPostsRepo passed in; the shared day formatter is the only state
 * kept here.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;

import androidx.core.content.ContextCompat;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.common.MediaType2;
import com.melvetro.socialweb.reach.models.AllSteps;
import com.melvetro.socialweb.reach.models.ApprovalAccessPolicy;
import com.melvetro.socialweb.reach.models.ApprovalRule;
import com.melvetro.socialweb.reach.models.ApprovalStateInputType;
import com.melvetro.socialweb.reach.models.Asset;
import com.melvetro.socialweb.reach.models.Campaign;
import com.melvetro.socialweb.reach.models.CampaignDetails;
import com.melvetro.socialweb.reach.models.CampaignType;
import com.melvetro.socialweb.reach.models.DayPart;
import com.melvetro.socialweb.reach.models.Flow;
import com.melvetro.socialweb.reach.models.Instance;
import com.melvetro.socialweb.reach.models.InternalReference;
import com.melvetro.socialweb.reach.models.MentionEntity;
import com.melvetro.socialweb.reach.models.NetworkType;
import com.melvetro.socialweb.reach.models.ScheduledInterval;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.reach.models.ScheduledPostType;
import com.melvetro.socialweb.reach.models.SchedulingType;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CollectionHelperUtil;

import app.util.DateUtils;
import app.util.ScheduledPostTextFormatter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.util.StringUtils2;

public class ScheduledPostUtil {

  /**
   * Used only by getDateFromScheduledPost; it reads the day string as midnight of that day in the
   * device's default time zone and locale.
   */
  private static final SimpleDateFormat scheduledPostFormat = new SimpleDateFormat("yyyy-MM-dd");

  public static boolean canUploadAssetToLibrary(ScheduledPostsRepo scheduledPostsRepo, Campaign campaign) {

    // A null campaign gives false without asking the repo; otherwise the repo decides by the
    // campaign's uuid.
    if (campaign == null) {
      return false;
    }
    return scheduledPostsRepo.canAssignAssets(campaign.uuid);
  }

  /** Returns true when a scheduled post contains an instance that has a link preview. */
  public static boolean containsLinkPreview(ScheduledPost scheduledPost) {

    if (scheduledPost == null) {
      return false;
    }
    // The first instance with a non-empty linkUuid is enough, and the loop stops there.
    for (Instance instance : CollectionHelperUtil.nullSafe(scheduledPost.instances)) {
      if (!StringUtils2.isEmpty(instance.linkUuid)) {
        return true;
      }
    }
    return false;
  }

  /** Returns true when a scheduled post contains an instance that has a video asset. */
  public static boolean containsVideoAsset(ScheduledPostsRepo scheduledPostsRepo, String scheduledPostId) {

    // The post is loaded by id and each asset uuid is resolved through the repo; uuids the repo
    // cannot resolve are skipped, and the first VIDEO asset ends the search with true.
    ScheduledPost scheduledPost = scheduledPostsRepo.getScheduledPost(scheduledPostId);
    if (scheduledPost != null && scheduledPost.instances != null) {
      for (Instance instance : scheduledPost.instances) {
        for (String assetUuid : CollectionHelperUtil.nullSafe(instance.assets)) {
          Asset asset = scheduledPostsRepo.getAsset(assetUuid);
          if (asset != null && asset.mediaType == MediaType2.VIDEO) {
            return true;
          }
        }
      }
    }
    return false;
  }

  public static Instance createInstanceFromScheduledPost(ScheduledPost scheduledPost) {

    if (scheduledPost == null) {
      return null;
    }
    // The instance takes the post-level default body, asset list and status; the assets field
    // holds the same list object as the post, so later changes to one show in the other.
    Instance instanceObject = new Instance();
    instanceObject.scheduledPostId = scheduledPost.uuid;
    instanceObject.body = scheduledPost.defaultBody;
    instanceObject.assets = scheduledPost.assets;
    instanceObject.postStatus = scheduledPost.postStatus;
    return instanceObject;
  }

  /**
   * The reference must not be null; any reference not flagged as Twitter is labelled FACEBOOK.
   */
  public static MentionEntity generateMentionFromInternalReference(InternalReference reference, boolean isTwitter) {

    MentionEntity mention = new MentionEntity();
    mention.name = reference.displayId;
    mention.id = reference.id;
    if (isTwitter) {
      mention.networkType = NetworkType.TWITTER;
    } else {
      mention.networkType = NetworkType.FACEBOOK;
    }
    return mention;
  }

  public static List<MentionEntity> getAllMentions(ScheduledPost scheduledPost) {

    List<MentionEntity> mentions = new ArrayList<>();
    // Only the first instance is used, both to pick the network and to read references, so
    // mentions held by later instances are left out; the post itself must not be null.
    if (scheduledPost.instances != null && scheduledPost.instances.size() > 0) {
      Instance instance = scheduledPost.instances.get(0);
      // The network type string is compared to the TWITTER enum name ignoring case, and the handle
      // and network chain must not be null.
      boolean isTwitter = instance.socialChannelHandle.getNetwork().getType().equalsIgnoreCase(NetworkType.TWITTER.name());
      mentions = getAllMentions(instance.internalReferences, isTwitter);
    }
    return mentions;
  }

  public static Date getDateFromScheduledPost(ScheduledPost scheduledPost) {

    if (scheduledPost == null) {
      return null;
    }
    // Immediate posts report the current moment instead of a stored day, so isScheduledForToday is
    // always true for them.
    if (scheduledPost.schedulingType == SchedulingType.IMMEDIATE) {
      return Calendar.getInstance().getTime();
    }
    if (StringUtils2.isEmpty(scheduledPost.scheduledDay)) {
      return null;
    }
    Date convertedDate = null;
    try {
      // A parse failure prints the trace and returns null, the same result as a post with no
      // scheduled day.
      convertedDate = scheduledPostFormat.parse(scheduledPost.scheduledDay);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return convertedDate;
  }

  public static String getDaypartDisplayLabel(Context context, ScheduledPost scheduledPost, DayPart dayPart) {

    // The resource format gets the month abbreviation, the day-of-month number and the daypart
    // label, in that order; both date parts are empty strings when the post has no date.
    return String.format(Locale.getDefault(), context.getString(R.string.daypart_date_format),
        getScheduledPostMonth(scheduledPost), getScheduledPostDate(scheduledPost),
        dayPart.label);
  }

  /* Returns the Post body with Facebook mention spans replaced by the social mention format.*/
  public static String getFormattedBody(Context context, Spannable text) {

    // The method walks the text one span transition at a time. For each MentionSpan with an id, a
    // name and the FACEBOOK network, it copies the plain text since the last replaced mention,
    // then adds the social mention format filled with the entity id, dropping the span's own text.
    // Other spans are kept as their visible text. For example, "Hi Ann!" with a span on "Ann" at
    // 3..6 becomes "Hi ", then the formatted mention for that id, then "!".
    String formattedBody = text.toString();
    BackgroundColorSpan[] mentions = text.getSpans(0, text.length(), BackgroundColorSpan.class);
    // With no BackgroundColorSpan at all the plain text is returned unchanged.
    if (mentions == null || mentions.length < 1) {
      return formattedBody;
    }
    int nextSpanStart;
    int beginStrIndex = 0;
    int endStrIndex;
    StringBuilder finalBody = new StringBuilder("");
    for (int i = 0; i < text.length(); i = nextSpanStart) {

      // nextSpanTransition always moves past i, so the loop advances even when the range has no
      // spans.
      nextSpanStart = text.nextSpanTransition(i, text.length(), BackgroundColorSpan.class);
      BackgroundColorSpan[] spans = text.getSpans(i, nextSpanStart, BackgroundColorSpan.class);
      if (spans.length == 0) {
        continue;
      }
      for (BackgroundColorSpan span : spans) {
        if (span instanceof MentionSpan) {
          MentionEntity entity = ((MentionSpan) span).mention;
          if (StringUtils2.isEmpty(entity.id) || StringUtils2.isEmpty(entity.name) || entity.networkType != NetworkType.FACEBOOK) {
            continue;
          }
          String mention = context.getResources().getString(R.string.social_mention_format, entity.id);
          endStrIndex = text.getSpanStart(span);
          finalBody.append(formattedBody.substring(beginStrIndex, endStrIndex));
          finalBody.append(mention);
          beginStrIndex = text.getSpanEnd(span);
        }
      }
    }
    // The tail after the last replaced mention is appended here; when no span qualified,
    // beginStrIndex is still 0 and the whole text is copied.
    if (beginStrIndex < formattedBody.length()) finalBody.append(formattedBody.substring(beginStrIndex, formattedBody.length()));
    return finalBody.toString();
  }

  public static String getIntervalDisplayText(Context context, ScheduledPost scheduledPost) {

    if (scheduledPost == null) {
      return "";
    }
    List<ScheduledInterval> intervals = scheduledPost.scheduledIntervals;
    if (intervals == null || intervals.size() <= 0) {
      return "";
    }
    // Only the first interval is shown; a null interval, or a missing start or end, shows the
    // ongoing text in that place.
    ScheduledInterval interval = scheduledPost.scheduledIntervals.get(0);
    TimeZone tz = null;
    if (!StringUtils2.isEmpty(scheduledPost.scheduledTimeZoneId)) {
      tz = TimeZone.getTimeZone(scheduledPost.scheduledTimeZoneId);
    }
    // Dates are formatted in the post's time zone when one is set, otherwise in the device zone,
    // using the default locale's month names.
    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd");
    if (tz != null) {
      sdf.setTimeZone(tz);
    }
    String startDateToDisplay = context.getString(R.string.ongoing_ad_text);
    String endDateToDisplay = context.getString(R.string.ongoing_ad_text);
    if (interval == null) {
      return String.format(context.getString(R.string.range_format), startDateToDisplay, endDateToDisplay);
    }
    if (interval.startTS != null) {
      startDateToDisplay = sdf.format(interval.startTS);
    }
    if (interval.endTS != null) {
      endDateToDisplay = sdf.format(interval.endTS);
    }
    return String.format(context.getString(R.string.range_format), startDateToDisplay, endDateToDisplay);
  }

  public static SpannableString getMentionSpan(Context c, String text, MentionEntity mention) {

    SpannableString taggedStr = new SpannableString(text);
    // The highlight spans the whole string, and EXCLUSIVE_EXCLUSIVE keeps text typed at either
    // edge out of the mention.
    BackgroundColorSpan span = new MentionSpan(ContextCompat.getColor(c, R.color.mention_highlight_color), mention);
    taggedStr.setSpan(span, 0, taggedStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return taggedStr;
  }

  public static Spannable getSanitizedSchedPostBody(Context context, ScheduledPost scheduledPost, boolean isByLineTagged) {

    // The body is formatted before any return, so even a post without instances gets the
    // formatter's output, with no mention replacement.
    String body = ScheduledPostTextFormatter.Companion.formatBody(scheduledPost.defaultBody).toString();
    boolean isTwitter = false;
    List<InternalReference> mentions = new ArrayList<>();
    if (scheduledPost.instances == null || scheduledPost.instances.size() <= 0) {
      return new SpannableString(body);
    }
    // References are gathered from every instance, and one Twitter instance makes the whole body
    // use Twitter mentions; every instance needs a non-null channel handle and network.
    for (Instance instance : scheduledPost.instances) {
      if (instance.internalReferences != null && instance.internalReferences.size() > 0) {
        mentions.addAll(instance.internalReferences);
      }
      if (instance.socialChannelHandle.getNetwork().getType().equalsIgnoreCase(NetworkType.TWITTER.name())) {
        isTwitter = true;
      }
    }

    if (mentions.size() > 0) {
      body = ScheduledPostTextFormatter.Companion.replaceMentions(context, body, mentions, isTwitter);
    }

    // For a byline-tagged post with mentions, the body is not passed on; buildMentionsSpannable
    // gets an empty string plus the collected references.
    if (isByLineTagged && !StringUtils2.isEmpty(body) && !mentions.isEmpty()) {
      return ScheduledPostTextFormatter.Companion.buildMentionsSpannable(context, "", mentions, isTwitter);
    }
    return new SpannableString(body);
  }

  /**
   * Returns null when the post has no usable date; otherwise it returns a device-zone calendar at
   * the parsed instant.
   */
  public static Calendar getScheduledPostCalendar(ScheduledPost post) {
    Date postDate = getDateFromScheduledPost(post);
    if (postDate == null) {
      return null;
    }
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(postDate);
    return calendar;
  }

  public static String getScheduledPostDate(ScheduledPost post) {
    Date postDate = getDateFromScheduledPost(post);
    if (postDate == null) {
      return "";
    }
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(postDate);
    // The day of month is read in the device zone and has no zero padding, so the fifth gives "5".
    return Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
  }

  public static String getScheduledPostMonth(ScheduledPost post) {
    Date postDate = getDateFromScheduledPost(post);
    if (postDate == null) {
      return "";
    }
    // The month is an abbreviation in the default locale, read in the device zone.
    return new SimpleDateFormat("MMM").format(postDate);
  }

  /**
   * Returns 0 when the post has no date. Otherwise it starts from midnight of the scheduled day
   * and sets the time of day from scheduledTime when that parses.
   */
  public static long getScheduledPostTimeInMillis(ScheduledPost post) {
    Calendar calendar = getScheduledPostCalendar(post);
    if (calendar == null){
      return 0L;
    }
    TimeZone timeZone = null;
    if (!StringUtils2.isEmpty(post.scheduledTimeZoneId)){
      timeZone = TimeZone.getTimeZone(post.scheduledTimeZoneId);
    }
    // The day is carried over into the post's zone, so the time-of-day fields set below are read in
    // the post's zone, or in the device zone when none is given.
    if (timeZone != null) {
      Calendar dayCalendar = calendar;
      calendar = Calendar.getInstance(timeZone);
      // clear() resets every field, so the new calendar starts at midnight of the copied day in
      // the post's zone instead of at the current time.
      calendar.clear();
      calendar.set(dayCalendar.get(Calendar.YEAR), dayCalendar.get(Calendar.MONTH), dayCalendar.get(Calendar.DAY_OF_MONTH));
    }
    if (!StringUtils2.isEmpty(post.scheduledTime)) {
      // The time is parsed and read back with the deprecated getters in the same device zone, so
      // "14:30:00" sets hour 14, minute 30 and second 0; an unparseable time leaves midnight.
      SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
      Date date = null;
      try {
        date = sdf.parse(post.scheduledTime);
      } catch (ParseException e) {
        e.printStackTrace();
      }
      if (date != null){
        calendar.set(Calendar.HOUR_OF_DAY, date.getHours());
        calendar.set(Calendar.MINUTE, date.getMinutes());
        calendar.set(Calendar.SECOND, date.getSeconds());
      }
    }

    return calendar.getTimeInMillis();
  }

  public static String getStatusMessage(Context context, ScheduledPost post, ScheduledPostsRepo scheduledPostsRepo, int stringId) {
    // Uses the post's own approval flow.
    return getStatusMessage(context, post, scheduledPostsRepo, post.approvalFlow, stringId);
  }

  public static String getStepLabel(Context context, ScheduledPost post, ScheduledPostsRepo scheduledPostsRepo, ApprovalRule rule) {
    // Campaign-access rules get a fixed label chosen by whether the post's campaign is a theme;
    // other rules show their own label. The rule must not be null.
    if (rule.accessPolicy == ApprovalAccessPolicy.CAMPAIGN) {
      if (scheduledPostsRepo.isThemeCampaign(post.campaignUuid)) {
        return context.getString(R.string.theme_approval_text);
      } else {
        return context.getString(R.string.campaign_approval_text);
      }
    } else {
      return rule.label;
    }
  }

  public static boolean hasCampaign(Campaign campaign) {
    return campaign != null;
  }

  public static boolean isManagedAdPost(ScheduledPost scheduledPost) {
    // The post type string is compared to the MANAGED_AD enum name ignoring case, and a null post
    // is not a managed ad.
    return scheduledPost != null && ScheduledPostType.MANAGED_AD.name().equalsIgnoreCase(scheduledPost.postType);
  }

  /**
   * Returns true if the scheduledPost is scheduled for today's date regardless of current time.
   */
  public static boolean isScheduledForToday(ScheduledPost scheduledPost) {

    // The day is compared with the device's current date, so any time on that day counts.
    Date dateToCheck = getDateFromScheduledPost(scheduledPost);
    if (dateToCheck == null) {
      return false;
    }
    Calendar calendarDateToCheck = Calendar.getInstance();
    calendarDateToCheck.setTime(dateToCheck);
    Calendar todaysDate = Calendar.getInstance();

    return DateUtils.Companion.isSameDay(calendarDateToCheck, todaysDate);
  }

  public static boolean isTheme(Campaign campaign){
    // A theme is a campaign whose details give the CONTINUOUS type.
    return campaign != null && campaign.campaignDetails != null
        && campaign.campaignDetails.campaignType == CampaignType.CONTINUOUS;
  }

  public static String getStatusMessage(Context context, ScheduledPost post, ScheduledPostsRepo scheduledPostsRepo, Flow flow, int stringId) {
    String statusMessage = "";
    // The message is empty unless the post needs approval and the repo reports either approval
    // capability for the campaign or approval steps on the post.
    if (post.postStatus != PostStatuses.NEEDS_APPROVAL) {
      return statusMessage;
    }
    if (!(scheduledPostsRepo.hasPostApprovalCapability(post.campaignUuid) || scheduledPostsRepo.hasApprovalSteps(post))) {
      return statusMessage;
    }

    if (flow != null) {
      // step is the 1-based position of the first ACTIVE step. With three steps and the second
      // active, the string gets that step's label, 2 and 3. A null flow or no active step leaves
      // the message empty.
      int step = 1;
      for (AllSteps allSteps : CollectionHelperUtil.nullSafe(flow.getAllSteps())) {
        if (allSteps.state == ApprovalStateInputType.ACTIVE) {
          ApprovalRule approvalRule = scheduledPostsRepo.getApprovalRuleForStep(allSteps);
          statusMessage = context.getString(stringId, getStepLabel(context, post, scheduledPostsRepo, approvalRule),
              step, flow.getAllSteps().size());
          break;
        }
        step++;
      }
    }
    return statusMessage;
  }

  public static List<MentionEntity> getAllMentions(List<InternalReference> references, boolean isTwitter) {

    List<MentionEntity> mentions = new ArrayList<>();
    if (references == null || references.size() <= 0) {
      return mentions;
    }
    for (InternalReference reference : references) {
      // Only references typed USER_MENTION, ignoring case, become mentions; references with a null
      // type are skipped.
      if (reference.internalReferenceType != null && reference.internalReferenceType.equalsIgnoreCase("USER_MENTION")) {
        MentionEntity mention = generateMentionFromInternalReference(reference, isTwitter);
        mentions.add(mention);
      }
    }
    return mentions;
  }
}
