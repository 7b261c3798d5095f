/*
 * Orders agents by average time to agent response, largest first, with agents whose value is null
 * placed after all others.
 */
package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

/**
 * Sort for TAR, null TAR values at the end
 */
public class AgentTarComparator implements Comparator<Agents> {

  /**
   * Values 500, null and 200 sort as 500, 200, null. Two nulls compare equal, and the null tests
   * must come first because the > and < tests unbox the values.
   */
  @Override
  public int compare(Agents a1, Agents a2) {

    if( a1.averageTarInMillis == null && a2.averageTarInMillis == null ) {
      return 0;
    }

    if( a1.averageTarInMillis == null ) {
      return 1;
    }

    if( a2.averageTarInMillis == null ) {
      return -1;
    }

    if( a1.averageTarInMillis == null && a2.averageTarInMillis == null ) {
      return 0;
    }
    if( a1.averageTarInMillis > a2.averageTarInMillis) {
      return -1;
    }
    if( a1.averageTarInMillis < a2.averageTarInMillis) {
      return 1;
    }
    return 0;
  }
}
