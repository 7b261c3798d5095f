/*
 * Maps the chart type strings in dashboard data to enum constants and back. A static map built
 * from every constant's text lets fromString look up a value, and any unknown string, including
 * null, resolves to NONE.
 */
package com.melvetro.socialwebanalytics.utils;

import java.util.HashMap;
import java.util.Map;

public enum ChartType {

  LINE("line"),
  AREA("area"),
  COLUMN("column"),
  SUMMARY("summary"),
  TIME_SUMMARY("time_summary"),
  MAX("max"),
  PIE("pie"),
  DATE_TIME_INTERVAL("date_time_interval"),
  PERCENTAGE("percentage"),
  OVERALL_VOLUME_TAGS("overall_volume_tags"),
  TRENDING_TAGS("trending_tags"),
  TABLE("table"),
  NONE("none");

  /**
   * Filled once when the class loads, with each constant's text as its key; matching is
   * case-sensitive, e.g. "time_summary" gives TIME_SUMMARY but "LINE" gives NONE.
   */
  private static final Map<String, ChartType> map = new HashMap<>();

  static {
    for (ChartType chartType : ChartType.values()) {
      map.put(chartType.chartType, chartType);
    }
  }

  private final String chartType;

  ChartType(String type) {
    this.chartType = type;
  }

  public static ChartType fromString(String chartType) {
    if (map.containsKey(chartType)) {
      return map.get(chartType);
    }
    return ChartType.NONE;
  }

  public String getName() {
    return chartType;
  }
}
