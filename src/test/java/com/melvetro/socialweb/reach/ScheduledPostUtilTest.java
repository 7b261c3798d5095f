/*
 * Checks that getScheduledPostTimeInMillis reads the post's day and time strings in the post's
 * zone ID, and in the device default zone when that ID is null, with each expected instant built
 * by at().
 */
package com.melvetro.socialweb.reach;

import static org.junit.Assert.assertEquals;

import com.melvetro.socialweb.reach.models.ScheduledPost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.TimeZone;

/**
 * A post's day and time are wall-clock values in its own zone, whatever zone the device is in;
 * without a zone they are read in the device zone.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduledPostUtilTest {

    /**
     * Expected instant for 22:30 on 2030-05-01 read as wall-clock time in the given zone, which is
     * the same day and time the post's strings hold.
     */
    private static long at(String zone) {
        return LocalDateTime.of(2030, 5, 1, 22, 30).atZone(ZoneId.of(zone)).toInstant().toEpochMilli();
    }

    @Test
    public void scheduledTimeIsReadInThePostZone() {
        // A zone on the other side of the date line from the device's.
        String postZone = TimeZone.getDefault().getRawOffset() >= 0 ? "America/Los_Angeles" : "Asia/Tokyo";
        ScheduledPost post = new ScheduledPost();
        post.scheduledDay = "2030-05-01";
        post.scheduledTime = "22:30:00";
        post.scheduledTimeZoneId = postZone;
        // The zone is chosen by the sign of the device's raw offset, so it never matches the
        // device zone, and a result read in the device zone would fail here.
        assertEquals(at(postZone), ScheduledPostUtil.getScheduledPostTimeInMillis(post));

        // With the zone ID cleared, the same strings must give the instant at() builds for
        // TimeZone.getDefault().
        post.scheduledTimeZoneId = null;
        assertEquals(at(TimeZone.getDefault().getID()), ScheduledPostUtil.getScheduledPostTimeInMillis(post));
    }
}
