/*
 * Builds the alert text for a dashboard event from localized format strings. getWidgetAlertText
 * picks a builder by widget type. Each builder joins a sentence about the observed value with a
 * threshold sentence wrapped in <i> tags, and uses DateTimeRangeUtil to format the times. Both
 * builders take the alert's start as the event start minus the tripped period.
 */
package com.melvetro.socialwebanalytics.utils;

import android.content.Context;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.datamodels.DashboardEvents;

public class DashboardEventsUtil {

  public static String getIncomingPostsWidgetAlertText(Context context, DashboardEvents event) {
    // The alert window opens one tripped period before the event start, e.g. a start of 10:00 with
    // a 15-minute period gives 9:45.
    Long alertStartTime = event.startTime - event.trippedPeriod;
    String alertText;
    String tripThresholdString;

    //Alert text
    if (event.observedValue > 1) {
      // Only values above 1 use the plural string, so both 0 and 1 take the singular form; the
      // threshold below follows the same rule.
      alertText =
          String.format(
              context.getString(R.string.alert_posts_plural_text),
              event.observedValue,
              DateTimeRangeUtil.getStartDateForAlertsView(alertStartTime));
    } else {
      alertText =
          String.format(
              context.getString(R.string.alert_posts_singular_text),
              event.observedValue,
              DateTimeRangeUtil.getStartDateForAlertsView(alertStartTime));
    }

    //Our trip threshold string
    if (event.trippedThreshold > 1) {
      tripThresholdString =
          String.format(
              context.getString(R.string.threshold_posts_plural_text),
              event.trippedThreshold,
              DateTimeRangeUtil.getAlertsTimeIntervalText(event.trippedPeriod));
    } else {
      tripThresholdString =
          String.format(
              context.getString(R.string.threshold_posts_singular_text),
              event.trippedThreshold,
              DateTimeRangeUtil.getAlertsTimeIntervalText(event.trippedPeriod));
    }
    // When the threshold counts unique authors, a note is appended in parentheses inside the
    // italic part.
    if (event.trippedCustomData.uniqueAuthors) {
      tripThresholdString =
          tripThresholdString
              + " ("
              + context.getString(R.string.unique_authors_text)
              + ")";
    }

    // The result mixes plain text with <i> markup, so showing it as plain text would display the
    // tags literally.
    return alertText + "<i>" + tripThresholdString + "</i>";
  }

  public static String getTarSlaAlertText(Context context, DashboardEvents event) {
    // The SLA text always uses the same format strings, with no singular or plural choice, and
    // formats the millisecond value in trippedCustomData.tarInMillis as a minutes interval.
    String alertText =
        String.format(
            context.getString(R.string.alert_tar_text),
            event.observedValue,
            DateTimeRangeUtil.getAlertsSlaMinutesIntervalText(event.trippedCustomData.tarInMillis),
            DateTimeRangeUtil.getStartDateForAlertsView(event.startTime - event.trippedPeriod));
    String thresholdAlertText =
        String.format(
            context.getString(R.string.threshold_tar_text),
            event.trippedThreshold,
            DateTimeRangeUtil.getAlertsTimeIntervalText(event.trippedPeriod));

    return alertText + "<i>" + thresholdAlertText + "</i>";
  }

  public static String getWidgetAlertText(
      Context context, DashboardEvents event, WidgetType widgetType) {
    switch (widgetType) {
      case INCOMING_POSTS:
        return getIncomingPostsWidgetAlertText(context, event);
      case MEETING_SLA:
        return getTarSlaAlertText(context, event);
      // Every widget type other than MEETING_SLA gets the incoming-posts wording.
      default:
        return getIncomingPostsWidgetAlertText(context, event);
    }
  }
}
