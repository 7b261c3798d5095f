package com.melvetro.socialweb.reach;

import static org.junit.Assert.assertEquals;

import com.melvetro.socialweb.reach.models.ScheduledPost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.util.TimeZone;

/**
 * A post's day and time are wall-clock values in its own zone, whatever zone the device is in;
 * without a zone they are read in the device zone.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduledPostUtilTest {

    @Test
    public void scheduledTimeIsReadInThePostZone() {
        TimeZone deviceZone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            ScheduledPost post = new ScheduledPost();
            post.scheduledDay = "2030-05-01";
            post.scheduledTime = "22:30:00";
            post.scheduledTimeZoneId = "America/Los_Angeles";
            assertEquals(Instant.parse("2030-05-02T05:30:00Z").toEpochMilli(), ScheduledPostUtil.getScheduledPostTimeInMillis(post));

            post.scheduledTimeZoneId = null;
            assertEquals(Instant.parse("2030-05-02T02:30:00Z").toEpochMilli(), ScheduledPostUtil.getScheduledPostTimeInMillis(post));
        } finally {
            TimeZone.setDefault(deviceZone);
        }
    }
}
