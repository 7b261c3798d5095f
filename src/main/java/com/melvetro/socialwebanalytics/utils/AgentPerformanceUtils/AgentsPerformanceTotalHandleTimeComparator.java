/*
 * Orders agents by total handle time, longest first, with agents whose value is null placed last.
 */
package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

/**
 * Sort for total handle time, null totalHandleTime values at the end
 */
public class AgentsPerformanceTotalHandleTimeComparator implements Comparator<Agents> {

  /**
   * The null checks come before the comparisons because the > and < tests unbox the values and
   * would throw on null. Values 900, null and 300 sort as 900, 300, null.
   */
  @Override
  public int compare(Agents a1, Agents a2) {

    if( a1.totalHandleTime == null && a2.totalHandleTime == null ) {
      return 0;
    }

    if( a1.totalHandleTime == null ) {
      return 1;
    }

    if( a2.totalHandleTime == null ) {
      return -1;
    }

    if( a1.totalHandleTime == null && a2.totalHandleTime == null ) {
      return 0;
    }
    if( a1.totalHandleTime > a2.totalHandleTime) {
      return -1;
    }
    if( a1.totalHandleTime < a2.totalHandleTime) {
      return 1;
    }
    return 0;
  }
}
