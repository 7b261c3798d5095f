package app.util

import com.melvetro.socialweb.reach.models.SocialChannel
import java.util.Comparator
import java.util.TimeZone

/**
 * Offsets are in milliseconds and taken at timeMillis, so daylight saving applies. The larger
 * offset sorts first: UTC+2 against UTC gives 7,200,000. A channel without a zone counts as UTC.
 */
class TimezoneComparator(private val timeMillis: Long) : Comparator<SocialChannel> {

    override fun compare(s1: SocialChannel, s2: SocialChannel): Int {

        if (s1.timezoneId == null && s2.timezoneId == null) {
            return 0
        }

        if (s1.timezoneId == null) {
            return TimeZone.getTimeZone(s2.timezoneId).getOffset(timeMillis)
        }

        if (s2.timezoneId == null) {
            return -TimeZone.getTimeZone(s1.timezoneId).getOffset(timeMillis)
        }

        return TimeZone.getTimeZone(s2.timezoneId).getOffset(timeMillis) - TimeZone.getTimeZone(s1.timezoneId).getOffset(timeMillis)
    }
}
