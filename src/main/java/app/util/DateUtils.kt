/*
 * Converts between ISO-style date strings, epoch milliseconds and Calendar objects, and renders
 * them as locale-aware display text, partly through string resources for ranges, the word placed
 * before a time and AM/PM labels. Formatters are created inside each call and never held in
 * fields, so no formatter state is shared between calls or threads. Full timestamps are parsed
 * using the offset written in the string; output then uses the device's default zone unless a
 * Calendar or zone ID brings another. The day-part checks move a caller's Calendar to a day part's
 * stop time and compare the result with other instants.
 */
package app.util

import android.content.Context
import com.melvetro.socialweb.R
import com.melvetro.socialweb.reach.models.DayPart
import com.melvetro.socialweb.reach.models.SocialChannel
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateUtils {
    companion object {
        /**
         * Determines if a String version of utc time is in the past.
         * @param dateFormat UTC date string
         */
        fun isPastUtcString(dateFormat: String?, timeFormat: String?): Boolean {
            // On a ParseException the date keeps the fallback Date() made just before the current
            // time is read, so such a string counts as in the past and the method returns true.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
            sdf.timeZone = TimeZone.getTimeZone("UTC")

            var date: Date? = Date()
            try {
                date = sdf.parse(dateFormat)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            val now: Calendar = Calendar.getInstance()

            val currentTimeMillis = now.timeInMillis

            // The Calendar is reused: its current millis are saved first, then it is moved to the
            // parsed instant, and an instant equal to the current time counts as past.
            now.time = date
            return currentTimeMillis >= now.timeInMillis
        }

        /**
         * Determines if a milliseconds date If in the past
         * @param milliseconds
         */
        fun isPast(milliseconds: Long): Boolean {
            // Equal millis count as past: isPast(System.currentTimeMillis()) returns true, because
            // the Calendar is read after the argument is taken.
            val now: Calendar = Calendar.getInstance()

            val nowMS = now.timeInMillis

            now.timeInMillis = milliseconds
            return nowMS >= now.timeInMillis
        }

        /**
         * ISO date string to display date
         */
        fun formatDate(context: Context?, isoDate: String?): String {
            // Parsing and output both use the default zone, so the calendar day is kept:
            // "2021-03-05" gives "Mar 05, 2021" in an English locale. DateFormat.parse reads only
            // the start of the text, so characters after the date are ignored.
            val format = SimpleDateFormat("yyyy-MM-dd")
            var date: Date? = null
            try {
                date = format.parse(isoDate)
            } catch (e: ParseException) {
                // unparseable input yields an empty string
            }
            return if (date != null) SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(date) else ""
        }

        /**
         * ISO time string to display time
         */
        fun formatTime(context: Context?, isoTime: String?): String {
            // Works like formatDate for clock times: "13:05:00" becomes "1:05 PM" in an English
            // locale, with both steps in the default zone so the hour is unchanged.
            val format = SimpleDateFormat("HH:mm:ss")
            var date: Date? = null
            try {
                date = format.parse(isoTime)
            } catch (e: ParseException) {
                // unparseable input yields an empty string
            }
            return if (date != null) SimpleDateFormat("h:mm a", Locale.getDefault()).format(date) else ""
        }

        /**
         * Parse a ISO formatted Date to Calendar object.
         */
        fun parseIsoCalendar(dateFormat: String): Calendar {
            // The offset written in the input decides the instant. If parsing fails, the returned
            // calendar holds the current time.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            var date: Date? = Date()
            try {
                date = sdf.parse(dateFormat)

                sdf.timeZone = TimeZone.getDefault()
                sdf.format(date)

            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // Calendar.getInstance() uses the default zone, so fields read from the result are
            // device-local: "2021-03-05T23:30:00Z" reads as March 5, 18:30 on a device at UTC-5.
            val calendarDate: Calendar = Calendar.getInstance()
            calendarDate.time = date

            return calendarDate
        }



        /**
         * Date range
         */
        fun formatDateRange(context: Context, startDate: Calendar, endDate: Calendar): String {
            // Both ends go through formatMonthDayYear and are then placed into the range_format
            // resource, which decides the text around and between them.
            return String.format(
                    Locale.getDefault(),
                    context.getString(R.string.range_format),
                    *arrayOf(formatMonthDayYear(context, startDate), formatMonthDayYear(context, endDate))
            )
        }

        /**
         * Short format Date
         */
        fun formatMonthDayMillis(ms: Long): String {
            // SimpleDateFormat.format accepts a Number as epoch milliseconds, so the Long is
            // passed directly; output uses the default zone and locale, e.g. "Mar 05".
            return SimpleDateFormat("MMM dd").format(ms)
        }

        /**
         * Day range
         */
        fun formatDayPartTime(context: Context, dayPart: DayPart): String {
            // Both Calendars start from the current moment and only hour and minute are replaced,
            // which is enough because formatTimeOfDay shows no date or seconds. A day part from
            // 13:05 to 17:30 yields " 1:05 PM" and " 5:30 PM", each keeping the pattern's leading
            // space, before both go into range_format.
            val startTime = Calendar.getInstance()
            startTime.set(Calendar.HOUR_OF_DAY, dayPart.startHour)
            startTime.set(Calendar.MINUTE, dayPart.startMinute)

            val stopTime = Calendar.getInstance()
            stopTime.set(Calendar.HOUR_OF_DAY, dayPart.stopHour)
            stopTime.set(Calendar.MINUTE, dayPart.stopMinute)

            val startTimeOfDayStr = formatTimeOfDay(startTime)
            val stopTimeOfDayStr = formatTimeOfDay(stopTime)

            return String.format(context.getString(R.string.range_format), startTimeOfDayStr, stopTimeOfDayStr)
        }

        fun formatMonthDayYear(context: Context, date: Calendar): String {
            // The month arrives as its full display name in the default locale, e.g. "March",
            // followed by the day of month and year as integers for date_range_format.
            return String.format(
                    Locale.getDefault(),
                    context.getString(R.string.date_range_format),
                    *arrayOf(date.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()), date.get(Calendar.DAY_OF_MONTH), date.get(Calendar.YEAR))
            )
        }

        fun formatMonthDay(cal: Calendar): String {
            // The "%1s" pattern only sets a minimum width of one, so any non-empty string passes
            // through unchanged.
            return String.format(Locale.getDefault(), "%1s",
                    SimpleDateFormat("MMM dd", Locale.getDefault()).format(cal.time))

        }

        /**
         * Date formatted with month, day and time
         */
        fun formatFullDate(cal: Calendar, context: Context): String {
            // Month and time are formatted in the device's default zone, not cal's own zone, so a
            // Calendar set to another zone still shows device-local text here, unlike
            // formatDateAtTime; the day of month, though, comes from cal's own fields.
            val monthStr = SimpleDateFormat("MMM", Locale.getDefault()).format(cal.time)
            val time = SimpleDateFormat(" h:mm a", Locale.getDefault())
            val otherSymbol = DateFormatSymbols(Locale.getDefault())
            // The AM/PM labels come from the am_pm_strings array instead of locale defaults;
            // DateFormatSymbols reads this array as AM first, then PM.
            otherSymbol.amPmStrings = context.resources.getStringArray(R.array.am_pm_strings)
            time.dateFormatSymbols = otherSymbol
            time.timeZone = TimeZone.getDefault()
            val timeString = time.format(cal.time)

            return String.format(Locale.getDefault(), context.getString(R.string.full_date_format),
                    *arrayOf(monthStr, cal.get(Calendar.DAY_OF_MONTH), context.getString(R.string.at_text), timeString))
        }

        /*Time Zoned formatDate with date
        format "May 9 at 1:20 PM" */
        fun formatDateTime(date: Long, timeZone: String?, context: Context): String {
            // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so such an ID
            // gives GMT output rather than the device zone.
            val targetTimezone = timeZone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()  // If timeZone is null, get the default device timeZone

            val cal = Calendar.getInstance(targetTimezone)
            cal.timeInMillis = date

            val inDaylightTime = targetTimezone.inDaylightTime(cal.time)

            return formatDateAtTime(cal, inDaylightTime, context)
        }


        /**
         * Date formatted as month, day "at" time
         */
        fun formatDateAtTime(cal: Calendar, inDaylightTime: Boolean, context: Context): String {
            // Month, day of month and time all use cal's own zone, so the text shows that zone's
            // wall-clock time. Example: 0 ms with zone "America/New_York" gives month "Dec", day
            // 31 and time " 7:00 PM".
            val monthStr = SimpleDateFormat("MMM", Locale.getDefault()).apply { timeZone = cal.timeZone }.format(cal.time)
            val time = SimpleDateFormat(" h:mm a", Locale.getDefault())
            val otherSymbol = DateFormatSymbols(Locale.getDefault())
            otherSymbol.amPmStrings = context.resources.getStringArray(R.array.am_pm_strings)
            time.dateFormatSymbols = otherSymbol
            time.timeZone = cal.timeZone
            val timeString = time.format(cal.time)

            return String.format(Locale.getDefault(), "%1s %2s " + context.getString(R.string.at_text) + " %3s",
                    *arrayOf(monthStr, cal.get(Calendar.DAY_OF_MONTH), timeString))
        }

        /**
         * Iso formatted date
         */
        fun formatIsoDate(cal: Calendar): String {
            // The formatter uses the default zone, not cal.timeZone, so the date shown is the
            // device-local date of cal's instant.
            return String.format(Locale.getDefault(), "%1s",
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cal.time))
        }

        /**
         * Iso formatted time
         */
        fun formatIsoTime(cal: Calendar): String {
            // Output is 24-hour, e.g. "17:30:00", the same shape formatTime parses.
            return String.format(Locale.getDefault(), "%1s",
                    SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(cal.time))
        }

        /**
         * formatted time of day
         */
        fun formatTimeOfDay(cal: Calendar): String {
            // The pattern's leading space stays in the result, e.g. " 5:30 PM".
            return String.format(Locale.getDefault(), "%1s",
                    SimpleDateFormat(" h:mm a", Locale.getDefault()).format(cal.time))
        }

        /**
         * Date ISO to Date string
         */
        fun formatIsoToDate(dateString: String?): String {

            // Parsing honours the written offset and output uses the device zone, so the date can
            // shift: "2021-03-05T23:30:00Z" yields "2021-03-05" at UTC-5 but "2021-03-06" at
            // UTC+2.
            val parseFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
            parseFormat.timeZone = TimeZone.getTimeZone("UTC")
            val reFormat = SimpleDateFormat("yyyy-MM-dd")
            reFormat.timeZone = TimeZone.getDefault()
            var outputDate: String? = null
            try {
                val parsedDate = parseFormat.parse(dateString)
                outputDate = reFormat.format(parsedDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return String.format(Locale.getDefault(), "%1s", outputDate)
        }

        /**
         * Time ISO to Time string
         */
        fun formatIsoToTime(dateString: String?): String {

            // Same conversion as formatIsoToDate but keeping the 24-hour clock time, e.g.
            // "2021-03-05T23:30:00Z" gives "01:30:00" at UTC+2.
            val parseFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
            parseFormat.timeZone = TimeZone.getTimeZone("UTC")
            val reFormat = SimpleDateFormat("HH:mm:ss")
            reFormat.timeZone = TimeZone.getDefault()
            var outputDate: String? = null
            try {
                val parsedDate = parseFormat.parse(dateString)
                outputDate = reFormat.format(parsedDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return String.format(Locale.getDefault(), "%1s", outputDate)
        }

        /**
         * formatted time of day
         */
        fun formatIsoToTimeOfDay(isoDateString: String?): String {
            val parseFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
            parseFormat.timeZone = TimeZone.getTimeZone("UTC")
            // Output is 12-hour time in the device zone, e.g. "2021-03-05T18:05:00Z" gives "6:05
            // PM" where the default zone is UTC; no locale is passed, so the AM/PM text follows
            // the default locale.
            val reFormat = SimpleDateFormat("h:mm a")
            var outputDate: String? = null
            try {
                val parsedDate = parseFormat.parse(isoDateString)
                reFormat.timeZone = TimeZone.getDefault()
                outputDate = reFormat.format(parsedDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            }

            return String.format(Locale.getDefault(), "%1s", outputDate)
        }

        /**
         * formatWeekdayDate
         */
        fun formatWeekdayDate(milliseconds: Long): String {
            // Uses the default zone and locale, e.g. milliseconds for March 5, 2021 give "Fri, Mar
            // 05".
            val format = SimpleDateFormat("EEE, MMM dd")
            val date = Date()
            date.time = milliseconds

            return format.format(date)
        }

        /**
         * formatDateTime
         */
        fun formatDateTime(milliseconds: Long): String {
            val cal = Calendar.getInstance()
            cal.timeInMillis = milliseconds

            // Joins the weekday date and the 12-hour time with two spaces, e.g. "Fri, Mar 05  1:05
            // PM".
            return "${formatWeekdayDate(milliseconds)}  ${formatTimeMillis(milliseconds)}"
        }

        fun formatTimeMillis(milliseconds: Long): String {
            val format = SimpleDateFormat("h:mm a")
            val date = Date()
            date.time = milliseconds

            return format.format(date)
        }

        /**
         * Gives the same text as formatTimeMillis; both use the default zone and locale.
         */
        fun formatTimeOfDayMillis(ms: Long): String {
            return SimpleDateFormat("h:mm a").format(ms)
        }

        /**
         * Negative years move back in time; Calendar.add turns Feb 29 into Feb 28 when the target
         * year is not a leap year.
         */
        fun yearsFromNowMillis(years: Int): Long {
            val cal = Calendar.getInstance()
            cal.add(Calendar.YEAR, years)
            return cal.timeInMillis
        }


        /**
         * Determine if a dayPart is "active" now, in the channel's timezone.
         */
        fun isDayPartActiveNow(daypart: DayPart, channel: SocialChannel?): Boolean {
            // Set timezone to use
            val timezone: TimeZone = if (channel != null && !StringUtils2.isEmpty(channel.timezoneId))
                TimeZone.getTimeZone(channel.timezoneId)
            else
                TimeZone.getDefault()

            // The same Calendar is both the day to test and, through timeInMillis read before the
            // call changes it, the comparison instant, so the result is true once today's stop
            // time in that zone has passed.
            val now = Calendar.getInstance()
            return isDayPartActiveAt(now, daypart, timezone, now.timeInMillis)
        }

        /**
         * Determine if a dayPart is "active" at a given date.
         */
        fun isDayPartActiveAt(scheduledDayPartCal: Calendar, daypart: DayPart, timezone: TimeZone?, ofDateTimeMillis: Long): Boolean {
            // A buffer of 0 only requires the stop timestamp to be at least 1 ms after the epoch,
            // which any date after 1970 meets.
            return isWithinDayPart(scheduledDayPartCal, daypart, timezone, 0, ofDateTimeMillis)
        }

        /**
         * Determine if a dayPart is "active" within an offset buffered <bufferBeforeTimestamp> date.
         * That is, the daypart's stop time on the given day lies after the buffer and before the given time.
         */
        fun isWithinDayPart(scheduledDayPartCal: Calendar, daypart: DayPart, timezone: TimeZone?, bufferBeforeTimestamp: Long, withinDateTimeMillis: Long): Boolean {
            // If a timezone is indicated, use it!
            if (timezone != null) scheduledDayPartCal.timeZone = timezone

            // Set this cal day to the daypart's stop time so we can compare time on given day.
            scheduledDayPartCal.set(Calendar.HOUR_OF_DAY, daypart.stopHour)
            scheduledDayPartCal.set(Calendar.MINUTE, daypart.stopMinute)
            // Only hour and minute change, so seconds and milliseconds from the caller's Calendar
            // remain, and that Calendar stays modified after return. Example: stop 17:30, buffer
            // 1000 ms and within set to 18:00 the same day gives true, since the stop timestamp
            // lies in [1001, within).
            val dayPartTimestamp = scheduledDayPartCal.timeInMillis

            // Account for specified buffer time in milliseconds (minimum 1 millisecond)
            return (dayPartTimestamp >= bufferBeforeTimestamp + 1 && dayPartTimestamp < withinDateTimeMillis)
        }

        /**
         * Whether both calendars fall on the same day
         */
        fun isSameDay(date1: Calendar, date2: Calendar): Boolean =
                (date1.get(Calendar.DATE) == date2.get(Calendar.DATE) &&
                        date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH) &&
                        date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR))

    }
}
