/*
 * A plain mutable holder that pairs a list with a divider index, an unscheduled-post count and a
 * list of scheduled post ids; the fields start as null or zero.
 */
package com.melvetro.socialweb.reach;

import java.util.ArrayList;
import java.util.List;

public class ListWithDivider<T> {
    public List<T> list;
    public int dividerPosition;
    public int unscheduledPostCount;
    public ArrayList<String> scheduledPostIds;
}
