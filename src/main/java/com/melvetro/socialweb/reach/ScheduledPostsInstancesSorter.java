/*
 * Orders instances with unscheduled ones first, then by posting time ascending. For equal posting
 * times, it orders by day-part window when one window lies after the other; all other cases
 * compare equal.
 */
package com.melvetro.socialweb.reach;

import com.melvetro.socialweb.reach.models.Instance;
import com.melvetro.socialweb.reach.models.SchedulingType;

import java.util.Comparator;

public class ScheduledPostsInstancesSorter implements Comparator<Instance> {

  @Override
  public int compare(Instance o1, Instance o2) {
    if (o1.schedulingType == SchedulingType.UNSCHEDULED) {
      if (o2.schedulingType == SchedulingType.UNSCHEDULED) {
        return 0;
      } else {
        return -1;
      }
    } else if (o2.schedulingType == SchedulingType.UNSCHEDULED) {
      return 1;
    }
    if (o1.timeToPostDtInMillis > o2.timeToPostDtInMillis) {
      return 1;
    } else if (o1.timeToPostDtInMillis < o2.timeToPostDtInMillis) {
      return -1;
    }
    // Example: with both posting times at 5 and windows 9–12 for o1 and 8–11 for o2, o1's start
    // and end are both later and 9 ≥ 5, so it returns 1.
    if (o1.dayPartStartTimeInMillis > o2.dayPartStartTimeInMillis
        && o1.dayPartEndTimeInMillis > o2.dayPartEndTimeInMillis
        && o1.dayPartStartTimeInMillis >= o2.timeToPostDtInMillis) {
      return 1;
    } else if (o1.dayPartStartTimeInMillis < o2.dayPartStartTimeInMillis
        && o1.dayPartEndTimeInMillis < o2.dayPartEndTimeInMillis
        && o2.dayPartStartTimeInMillis >= o1.timeToPostDtInMillis) {
      return -1;
    }
    return 0;
  }
}
