/*
 * Fixes the default locale and zone, then checks DateUtils formatting and ISO parsing against one
 * instant. It also checks how TimezoneComparator orders channels at that instant.
 */
package app.util

import com.melvetro.socialweb.reach.models.SocialChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale
import java.util.TimeZone

/**
 * Post times travel as ISO strings or epoch millis and are shown in the zone the post is scheduled
 * in, whatever zone the device is in.
 */
@RunWith(RobolectricTestRunner::class)
class DateUtilsTest {
    // 2020-05-09T13:20:00Z
    private val instant = 1589030400000L

    @Before
    fun setUp() {
        // The US locale fixes the month name and AM/PM. London is UTC+1 in May, which gives the
        // 2:20 PM expected when no zone is given.
        Locale.setDefault(Locale.US)
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"))
    }

    @Test
    fun scheduledTimeIsShownInThePostsZone() {
        val context = RuntimeEnvironment.getApplication()
        // In May New York is UTC-4 and Tokyo UTC+9, so 13:20 UTC becomes 9:20 AM and 10:20 PM on
        // the same date. The expected text has two spaces before the day and before the hour, even
        // for "10", so these assertions pin that spacing exactly.
        assertEquals("May  9 at  9:20 AM", DateUtils.formatDateTime(instant, "America/New_York", context))
        assertEquals("May  9 at  10:20 PM", DateUtils.formatDateTime(instant, "Asia/Tokyo", context))
        // Without a zone the device zone is used.
        assertEquals("May  9 at  2:20 PM", DateUtils.formatDateTime(instant, null, context))
    }

    @Test
    fun isoTimesHonourTheirOffset() {
        assertEquals(instant, DateUtils.parseIsoCalendar("2020-05-09T13:20:00+00:00").timeInMillis)
        // The same instant written with +02:00 and -04:00 offsets must parse to the same millis,
        // so the offset is applied rather than dropped.
        assertEquals(instant, DateUtils.parseIsoCalendar("2020-05-09T15:20:00+02:00").timeInMillis)
        assertEquals(instant, DateUtils.parseIsoCalendar("2020-05-09T09:20:00-04:00").timeInMillis)
        // Any run after that date sees it as past.
        assertTrue(DateUtils.isPastUtcString("2000-01-01T00:00:00+00:00", null))
    }

    @Test
    fun channelsSortByOffsetWithUnzonedAsUtc() {
        fun channel(zone: String?) = SocialChannel().apply { timezoneId = zone }
        val channels = mutableListOf(channel("America/New_York"), channel(null), channel("Asia/Tokyo"), channel("UTC"))
        // Channels sort by their offset at the instant, highest first: Tokyo at +9, then the
        // unzoned channel and UTC both at 0, then New York at -4. Only the two ends are asserted,
        // since the zero-offset channels tie.
        channels.sortWith(TimezoneComparator(instant))
        assertEquals("Asia/Tokyo", channels[0].timezoneId)
        assertEquals("America/New_York", channels[3].timezoneId)
        val comparator = TimezoneComparator(instant)
        // Swapping the arguments must negate the result, so a null zone compares consistently in
        // either position.
        assertEquals(-comparator.compare(channel("Asia/Tokyo"), channel(null)),
            comparator.compare(channel(null), channel("Asia/Tokyo")))
    }
}
