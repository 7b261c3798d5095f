/*
 * Shared constants: a log tag, an SLA comparison operator and default threshold, a no-data
 * sentinel, page and top-N sizes, and two API path prefixes.
 */
package com.melvetro.socialwebanalytics.utils;

public class LSWAnalyticsConstants {

    public static final String LSW_ANALYTICS_LOG_TAG = "LSW_ANALYTICS";

    public static final String TAR_SLA_LESS_THAN_OPERATOR = "LESS_THAN";
    public static final int TAR_SLA_DEFAULT_THRESHOLD = 60;
    public static final int NO_CHART_DATA_CONSTANT = -1;
    public static final int CONVERSATIONS_PAGE_LIMIT = 10;
    public static final int TOP_5_TAGS = 5;
    public static final int TOP_5_AGENTS = 5;
    public static final String PUBLIC_API_PREFIX = "/api/public";
    public static final String VERSION_API_PREFIX = "/api/v13";
}
