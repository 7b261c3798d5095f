/*
 * Builds four instances with the instance helper, sorts them with ScheduledPostsInstancesSorter as
 * the Collections.sort comparator, and compares the result with the expected order of the same
 * objects.
 */
package com.melvetro.socialweb.reach;

import static org.junit.Assert.assertEquals;

import com.melvetro.socialweb.reach.models.Instance;
import com.melvetro.socialweb.reach.models.SchedulingType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The pending tab lists instances in this order: unscheduled first, then by post time, and for the
 * same time the earlier day-part window first.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduledPostsInstancesSorterTest {

    /**
     * Sets only the fields the sorter is expected to read: scheduling type, post time, and the
     * day-part window bounds.
     */
    private static Instance instance(SchedulingType type, long time, long windowStart, long windowEnd) {
        Instance instance = new Instance();
        instance.schedulingType = type;
        instance.timeToPostDtInMillis = time;
        instance.dayPartStartTimeInMillis = windowStart;
        instance.dayPartEndTimeInMillis = windowEnd;
        return instance;
    }

    @Test
    public void unscheduledFirstThenByTimeThenByDayPartWindow() {
        Instance late = instance(SchedulingType.EXACT, 3000, 0, 0);
        // At 5000 its time is the largest of the four, so it can only come first because of its
        // UNSCHEDULED type.
        Instance unscheduled = instance(SchedulingType.UNSCHEDULED, 5000, 0, 0);
        // Both AUTO instances share time 1000 and differ only in their windows (1000 to 2000
        // against 1500 to 2500), so only the window can order them.
        Instance earlierWindow = instance(SchedulingType.AUTO, 1000, 1000, 2000);
        Instance laterWindow = instance(SchedulingType.AUTO, 1000, 1500, 2500);
        // Every instance starts at a different position from the one expected, so the assertion
        // fails unless the sort moves all four.
        List<Instance> instances = new ArrayList<>(Arrays.asList(late, laterWindow, unscheduled, earlierWindow));

        Collections.sort(instances, new ScheduledPostsInstancesSorter());

        assertEquals(Arrays.asList(unscheduled, earlierWindow, laterWindow, late), instances);
    }
}
