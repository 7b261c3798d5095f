/*
 * Orders agents by current pending count, highest first.
 */
package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

/**
 * Sort for current pending count
 */
public class AgentsPendingComparator implements Comparator<Agents> {

  /**
   * Returns -1 when a1 has more pending, so 7 sorts before 3. Equal counts give 0 and keep their
   * relative order under a stable sort.
   */
  @Override
  public int compare(Agents a1, Agents a2) {

    if( a1.currentPending > a2.currentPending) {
      return -1;
    }
    if( a1.currentPending < a2.currentPending) {
      return 1;
    }
    return 0;

  }
}
