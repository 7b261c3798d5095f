/*
 * Turns millisecond durations and timestamps into display text, and works out the start time, end
 * time, range, interval and live flag for a dashboard widget's query from its filter and the
 * dashboard default filter. The relative ranges named by PreviousTimeDateRange are anchored on
 * calendars from initCalendar, set to today's first or last millisecond in the device time zone,
 * then moved back by whole days, weeks or months. The view-text helpers share isNextDay, which
 * also moves the calendar it is given to the start of the interval, so its callers read that
 * calendar afterwards. Every method is static and builds its own Calendar and formatters per call.
 */
package com.melvetro.socialwebanalytics.utils;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
import com.melvetro.socialwebanalytics.datamodels.TimeFilter;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateTimeRangeUtil {

    /**
     * Seven days in milliseconds; subtracting it shifts a time by a fixed 604800000 ms rather than
     * by calendar weeks.
     */
    private static final Long ONE_WEEK = DateUtils.WEEK_IN_MILLIS;

    /**
     * Returns the formatted time interval period text based on the milliseconds passed in.
     * @param timeInterval The time interval in milliseconds.
     * @return A formatted string representing the time interval period.
     */
    public static String getAlertsTimeIntervalText(Long timeInterval) {
        // A null argument fails on unboxing here; a negative one is rejected, while zero passes
        // and yields an empty string.
        if (timeInterval < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }

        // Each unit is peeled off in turn and subtracted so the next conversion sees only the
        // remainder; leftover milliseconds below one second are dropped. For 90061000 ms this
        // gives 1 day, 1 hour, 1 minute and 1 second, producing "1 day 1 hour 1 minute 1 second".
        long days = TimeUnit.MILLISECONDS.toDays(timeInterval);
        timeInterval -= TimeUnit.DAYS.toMillis(days);

        long hours = TimeUnit.MILLISECONDS.toHours(timeInterval);
        timeInterval -= TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeInterval);
        timeInterval -= TimeUnit.MINUTES.toMillis(minutes);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(timeInterval);

        StringBuilder sb = new StringBuilder(64);
        // Zero-valued units are skipped and counts above one take the plural; every unit but
        // seconds keeps a trailing space, so 7200000 ms gives "2 hours ".
        if (days > 0) {
            sb.append(days);
            if (days > 1) {
                sb.append(" days ");
            } else {
                sb.append(" day ");
            }
        }
        if (hours > 0) {
            sb.append(hours);
            if (hours > 1) {
                sb.append(" hours ");
            } else {
                sb.append(" hour ");
            }
        }
        if (minutes > 0) {
            sb.append(minutes);
            if (minutes > 1) {
                sb.append(" minutes ");
            } else {
                sb.append(" minute ");
            }
        }
        if (seconds > 0) {
            sb.append(seconds);
            if (seconds > 1) {
                sb.append(" seconds");
            } else {
                sb.append(" second");
            }
        }

        return sb.toString();
    }

    /**
     * Reads timeInterval as a duration back from now. isNextDay leaves the calendar at now minus
     * the interval, so the returned text describes that start moment: only the date when it lies
     * on an earlier day or the interval is at least 24 hours, otherwise the date and the clock
     * time.
     */
    public static String getStartDateForDateTimeView(long timeInterval) {

        SimpleDateFormat dateSimpleFormat = new SimpleDateFormat("EEE, MMM d ", Locale.getDefault());
        SimpleDateFormat timeSimpleFormat = new SimpleDateFormat(" h:mm a", Locale.getDefault());

        Calendar calendar = Calendar.getInstance();

        if (isNextDay(calendar, timeInterval)) {

            // wednesday july 22 -
            return dateSimpleFormat.format(calendar.getTime()) + " - ";

        } else {

            // wednesday july 22 2:33 pm -
            return dateSimpleFormat.format(calendar.getTime()) + timeSimpleFormat.format(calendar.getTime()) + " - ";
        }
    }

    /**
     * Here the argument is an absolute epoch timestamp, not a duration. The date pattern ends in a
     * space and the time pattern starts with one, so two spaces separate date and time.
     */
    public static String getStartDateForAlertsView(long timeInterval) {
        SimpleDateFormat dateSimpleFormat = new SimpleDateFormat("EEE, MMM d ", Locale.getDefault());
        SimpleDateFormat timeSimpleFormat = new SimpleDateFormat(" h:mm a", Locale.getDefault());

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(timeInterval);

        return dateSimpleFormat.format(calendar.getTime()) + timeSimpleFormat.format(calendar.getTime()) + " - ";
    }

    /**
     * Takes the same duration as the start-text method and uses it only to pick the format; the
     * text always describes the current moment, as a date when the range reaches an earlier day,
     * else as a clock time, so the pair reads as a start-to-now span.
     */
    public static String getEndDateForDateTimeView(long endTime) {

        SimpleDateFormat timeSimpleFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
        SimpleDateFormat dateSimpleFormat = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());

        Calendar calendar = Calendar.getInstance();

        if (isNextDay(calendar, endTime)) {

            // Reset to now because isNextDay left the calendar at the start of the interval.
            calendar.setTimeInMillis(System.currentTimeMillis());

            // wednesday july 22
            return (dateSimpleFormat.format(calendar.getTime()));

        } else {

            calendar.setTimeInMillis(System.currentTimeMillis());

            // 2:33 pm
            return (timeSimpleFormat.format(calendar.getTime()));
        }
    }

    /**
     * Looks up a string resource; an unknown id makes getString throw.
     */
    public static String getTimeIntervalText(int timeIntervalId, Context context) {
        return context.getResources().getString(timeIntervalId);
    }

    /**
     * Compact d/h/m/s form: null gives "-" and zero gives "0 s". For 3723000 ms the parts are 1 h,
     * 2 m and 3 s, giving "1 h 2 m 3 s"; a positive value under one second gives an empty string
     * because milliseconds are truncated.
     */
    public static String getTotalHandleTimeText(Long totalTime) {

        if (totalTime == null) {
            return "-";
        }

        if (totalTime < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }

        if (totalTime == 0) {
            return "0 s";
        }

        long days = TimeUnit.MILLISECONDS.toDays(totalTime);
        long remaining = totalTime - TimeUnit.DAYS.toMillis(days);

        long hours = TimeUnit.MILLISECONDS.toHours(remaining);
        remaining = remaining - TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(remaining);
        remaining = remaining - TimeUnit.MINUTES.toMillis(minutes);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(remaining);

        StringBuilder sb = new StringBuilder(64);

        if (days > 0) {
            sb.append(days);
            sb.append(" d ");
        }

        if (hours > 0) {
            sb.append(hours);
            sb.append(" h ");
        }

        if (minutes > 0) {
            sb.append(minutes);
            sb.append(" m ");
        }

        if (seconds > 0) {
            sb.append(seconds);
            sb.append(" s");
        }

        return sb.toString();
    }

    /**
     * Splits the value like getAlertsTimeIntervalText but always uses singular unit names, so
     * 7200000 ms gives "2 hour ".
     */
    public static String getAlertsSlaMinutesIntervalText(Long slaMillis) {
        if (slaMillis < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }

        long days = TimeUnit.MILLISECONDS.toDays(slaMillis);
        slaMillis -= TimeUnit.DAYS.toMillis(days);

        long hours = TimeUnit.MILLISECONDS.toHours(slaMillis);
        slaMillis -= TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(slaMillis);
        slaMillis -= TimeUnit.MINUTES.toMillis(minutes);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(slaMillis);


        StringBuilder sb = new StringBuilder(64);
        if (days > 0) {
            sb.append(days);
            sb.append(" day ");
        }
        if (hours > 0) {
            sb.append(hours);
            sb.append(" hour ");
        }
        if (minutes > 0) {
            sb.append(minutes);
            sb.append(" minute ");
        }
        if (seconds > 0) {
            sb.append(seconds);
            sb.append(" second");
        }

        return sb.toString();
    }

    /**
     * Shows the view with the label of a recognised relative-range name and hides it for null,
     * empty or unknown names; the view must contain a TextView with id previousTimeIndicator,
     * which is looked up only when the name is recognised.
     */
    public static void setPreviousTimeIndicator(Context context, String previousTime, View view) {
        PreviousTimeDateRange previousTimeRange;
        if (previousTime != null && !previousTime.isEmpty()) {
            previousTimeRange = PreviousTimeDateRange.fromString(previousTime);
        } else {
            previousTimeRange = PreviousTimeDateRange.UNSUPPORTED_TYPE;
        }
        // UNSUPPORTED_TYPE carries resource id 0, so it must never reach getString; this check
        // keeps it out.
        if (!previousTimeRange.equals(PreviousTimeDateRange.UNSUPPORTED_TYPE)) {
            TextView previousTimeIndicatorTv = view.findViewById(R.id.previousTimeIndicator);
            previousTimeIndicatorTv.setText(context.getString(previousTimeRange.getTextResId()));
            view.setVisibility(TextView.VISIBLE);
        } else {
            view.setVisibility(TextView.GONE);
        }
    }

    /**
     * Returns the number prefixed with the correct unit suffix.
     * @param locale The user's locale.
     * @param number The number.
     * @return The requested string.
     */
    public static String valueWithSuffix(java.util.Locale locale,long number) {
        // Up to 9999 the full number is formatted with the given locale's grouping; negative
        // values also take this path.
        if(number <= 9999){
            return NumberFormat.getNumberInstance(locale).format(number);//if you don't have the unit indicators then just return the formatted full number
        }else{
            char[] SUFFIX = new char[]{' ', 'k', 'M', 'B', 'T', 'Q'};
            int UNIT = 1000;
            // The exponent is the floor of log base 1000 and picks the suffix index: 12345 gives
            // exponent 1 and value 12.345, whose fraction .345 is at least .1, so one decimal is
            // kept and the result is "12.3 k"; 50000 gives 50.0 with no fraction, so "50 k".
            // String.format here uses the default locale, not the locale argument.
            int exponent = (int) (Math.log(number) / Math.log(UNIT));
            double dividedValue = number / Math.pow(UNIT, exponent);
            String roundedString = ((dividedValue - (int) dividedValue >= .1) ? "%.1f %c" : "%.0f %c");
            return String.format(roundedString, dividedValue, SUFFIX[exponent]);
        }
    }

    /**
     * Reads today's day of year from the calendar before moving it to now minus the interval, and
     * leaves it there for the caller. Returns true when the interval is a full day (86400000 ms)
     * or longer, or when the start falls on an earlier day of the year: at 01:00 an interval of 2
     * hours starts at 23:00 the day before and returns true.
     */
    private static boolean isNextDay(Calendar cal, long timeInterval) {

        int currentDay = cal.get(Calendar.DAY_OF_YEAR);
        cal.setTimeInMillis(System.currentTimeMillis() - timeInterval);
        int dayOfInterval = cal.get(Calendar.DAY_OF_YEAR);

        return (timeInterval >= 86400000L || ((currentDay - dayOfInterval) > 0));
    }

    /**
     * A relative-range name on the widget filter wins over the default filter's absolute
     * startTime; with neither, the start is today's midnight. An unrecognised name maps to
     * UNSUPPORTED_TYPE, matches no case and also yields today's midnight.
     */
    public static Long getStartTime(DashboardFilter widgetFilterData, DashboardFilter defaultFilter) {
        Calendar cal = initCalendar(true);
        if (widgetFilterData != null && widgetFilterData.relativeToToday != null) {
            PreviousTimeDateRange previousTimeDateRange = PreviousTimeDateRange.fromString(widgetFilterData.relativeToToday);
            switch (previousTimeDateRange) {
                case YESTERDAY:
                    cal.add(Calendar.DATE, -1);
                    break;
                case SAME_DAY_LAST_WEEK:
                    // Returns at once, giving midnight today minus exactly seven days of
                    // milliseconds.
                    return (cal.getTimeInMillis() - ONE_WEEK);
                case LAST_WEEK_STARTING_SUNDAY:
                    cal = getLastWeekStartingX(cal, Calendar.SUNDAY);
                    break;
                case LAST_WEEK_STARTING_MONDAY:
                    cal = getLastWeekStartingX(cal, Calendar.MONDAY);
                    break;
                case LAST_MONTH:
                    // Moving to the 1st before going back a month lands on the first day of the
                    // previous month whatever today's date is.
                    cal.set(Calendar.DATE, 1);
                    cal.add(Calendar.MONTH, -1);
                    break;
            }
            return cal.getTimeInMillis();
        } else if (defaultFilter != null && defaultFilter.startTime != null) {
            return defaultFilter.startTime;
        } else {
            return cal.getTimeInMillis();
        }
    }

    /**
     * The default filter's offset wins; otherwise the widget filter's offset is used, and with no
     * filters the offset is 0.
     */
    @Deprecated
    public static Long getTimeOffset(DashboardFilter widgetData, DashboardFilter defaultFilter) {
        if (defaultFilter != null && defaultFilter.timezoneOffset != null) {
            return defaultFilter.timezoneOffset;
        } else if (widgetData != null) {
            return widgetData.timezoneOffset.longValue();
        } else {
            return (long) 0;
        }
    }

    /**
     * Live queries and those without a stored range take the range from liveDataDateRange, which
     * must then be non-null.
     */
    public static Long getTimeRange(DashboardFilter defaultFilter, LiveDataDateRange liveDataDateRange, boolean isLive) {
        if (defaultFilter != null && defaultFilter.timeRange != null && !isLive) {
            return defaultFilter.timeRange;
        } else {
            return liveDataDateRange.getTimeRange();
        }
    }

    /**
     * The time filter's interval is used only when the filter also names a relative range;
     * otherwise a non-live stored interval is used, else the live range's interval.
     */
    public static Long getTimeInterval(DashboardFilter defaultFilter, TimeFilter timeFilter, LiveDataDateRange liveDataDateRange, boolean isLive) {
        if (timeFilter != null && timeFilter.timeInterval != null && defaultFilter != null && defaultFilter.relativeToToday != null) {
            return timeFilter.timeInterval;
        } else if (defaultFilter != null && defaultFilter.timeInterval != null && !isLive) {
            return defaultFilter.timeInterval;
        } else {
            return liveDataDateRange.getTimeInterval();
        }
    }

    /**
     * Mirror of getStartTime on an end-of-day calendar: here the first argument supplies the
     * relative-range name and the second supplies the absolute endTime fallback.
     */
    public static Long getEndTime(DashboardFilter defaultFilter, DashboardFilter widgetFilter) {
        Calendar cal = initCalendar(false);
        if (defaultFilter != null && defaultFilter.relativeToToday != null) {
            PreviousTimeDateRange previousTimeDateRange = PreviousTimeDateRange.fromString(defaultFilter.relativeToToday);
            switch (previousTimeDateRange) {
                case YESTERDAY:
                    cal.add(Calendar.DATE, -1);
                    break;
                case SAME_DAY_LAST_WEEK:
                    return (cal.getTimeInMillis() - ONE_WEEK);
                case LAST_WEEK_STARTING_SUNDAY:
                    cal = getLastWeekStartingX(cal, Calendar.SUNDAY);
                    // The start weekday plus six days is the last day of that week, still at
                    // 23:59:59.999.
                    cal.add(Calendar.DATE, 6);
                    break;
                case LAST_WEEK_STARTING_MONDAY:
                    cal = getLastWeekStartingX(cal, Calendar.MONDAY);
                    cal.add(Calendar.DATE, 6);
                    break;
                case LAST_MONTH:
                    // Adding a negative month clamps to the previous month's length, then the day
                    // is set to that month's last day, so March 31 becomes February 28 or 29.
                    cal.add(Calendar.MONTH, -1);
                    cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                    break;
            }
            return cal.getTimeInMillis();
        } else if (widgetFilter != null && widgetFilter.endTime != null) {
            return widgetFilter.endTime;
        } else {
            return cal.getTimeInMillis();
        }
    }

    /**
     * Only a filter that names a relative range can be non-live; its isLive defaults to false when
     * unset, and without such a filter the query is live.
     */
    public static Boolean getIsLive(DashboardFilter defaultFilterData) {
        if (defaultFilterData != null && defaultFilterData.relativeToToday != null) {
            Boolean isLive = defaultFilterData.isLive;
            if (isLive == null) {
                isLive = false;
            }
            return isLive;
        } else {
            return true;
        }
    }

    public static String getRelativeToToday(DashboardFilter defaultFilter) {
        if (defaultFilter != null && defaultFilter.relativeToToday != null) {
            return defaultFilter.relativeToToday;
        } else {
            return null;
        }
    }

    /**
     * Start of day sets 00:00:00.000 and end of day 23:59:59.999, using the calendar's minimum and
     * maximum for each field.
     */
    private static Calendar initCalendar(boolean startTime) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        if (startTime) {
            calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
            calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, calendar.getMaximum(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, calendar.getMaximum(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, calendar.getMaximum(Calendar.SECOND));
            calendar.set(Calendar.MILLISECOND, calendar.getMaximum(Calendar.MILLISECOND));
        }
        return calendar;
    }

    /**
     * Mutates and returns the same calendar: goes back seven days, then steps back one day at a
     * time until the weekday matches. On a Wednesday asking for Sunday it lands on the Sunday ten
     * days earlier; on a Sunday it stays on the Sunday a week ago.
     */
    private static Calendar getLastWeekStartingX(Calendar cal, int startingDate) {
        cal.setTimeInMillis(cal.getTimeInMillis() - ONE_WEEK);
        while (cal.get(Calendar.DAY_OF_WEEK) != startingDate) {
            cal.add(Calendar.DATE, -1);
        }
        return cal;
    }
}
