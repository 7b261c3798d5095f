/*
 * Orders dashboard events by end time, latest first, so sorting a list with it puts the most
 * recent event at index 0. Equal end times compare as equal and keep their relative order under a
 * stable sort.
 */
package com.melvetro.socialwebanalytics.utils;

import com.melvetro.socialwebanalytics.datamodels.DashboardEvents;

import java.util.Comparator;

public class DashboardEventsComparator implements Comparator<DashboardEvents> {

  @Override
  public int compare(DashboardEvents first, DashboardEvents second) {
    if (first.endTime > second.endTime) {
      return -1;
    } else if (first.endTime < second.endTime) {
      return 1;
    } else {
      return 0;
    }
  }
}
