/*
 * Orders scheduled posts by the date ScheduledPostUtil takes from each post, putting posts with no
 * date before all dated posts.
 */
package com.melvetro.socialweb.reach;

import com.melvetro.socialweb.reach.models.ScheduledPost;

import java.util.Comparator;
import java.util.Date;

public class ScheduledPostsTimeComparator implements Comparator<ScheduledPost> {
    @Override
    public int compare(ScheduledPost first, ScheduledPost second) {
        final Date p1Date = ScheduledPostUtil.getDateFromScheduledPost(first);
        final Date p2Date = ScheduledPostUtil.getDateFromScheduledPost(second);
        // Two dateless posts count as equal, and otherwise the null checks keep compareTo from
        // ever being called on a null date.
        if (p1Date == null && p2Date == null) return 0;
        else if (p1Date == null) return -1;
        else if (p2Date == null) return 1;
        else return p1Date.compareTo(p2Date);
    }
}
