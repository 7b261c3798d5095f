/*
 * Each constant pairs a range with its bucket size and the string resource that names that size,
 * and the static map finds a constant by its id. Bucket counts work out as follows: one hour in
 * 5-minute buckets gives 12, one day in hours gives 24, seven days gives 7 and thirty days gives
 * 30.
 */
package com.melvetro.socialwebanalytics.utils;

import android.text.format.DateUtils;

import com.melvetro.socialwebanalytics.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The live time ranges offered by the tabs of the widgets screen, one constant per radio button.
 * The id is the button's position in timeRangeRadioGroup; the range reaches back from now and the
 * interval is the size of one chart bucket, both in milliseconds.
 */
public enum LiveDataDateRange {

    DEFAULT_TIME_RANGE_1_HOUR(0, DateUtils.HOUR_IN_MILLIS, 5 * DateUtils.MINUTE_IN_MILLIS, R.string.time_interval_5_minutes),
    DEFAULT_TIME_RANGE_1_DAY(1, DateUtils.DAY_IN_MILLIS, DateUtils.HOUR_IN_MILLIS, R.string.time_interval_1_hour),
    DEFAULT_TIME_RANGE_7_DAYS(2, DateUtils.WEEK_IN_MILLIS, DateUtils.DAY_IN_MILLIS, R.string.time_interval_1_day),
    DEFAULT_TIME_RANGE_30_DAYS(3, 30 * DateUtils.DAY_IN_MILLIS, DateUtils.DAY_IN_MILLIS, R.string.time_interval_1_day);

    /**
     * LinkedHashMap keeps declaration order, so iteration yields ids 0 to 3; getLiveDataTime
     * returns this map itself, not a copy.
     */
    private static final Map<Integer, LiveDataDateRange> liveDataTime = new LinkedHashMap<>();

    static {
        // This runs after every constant is built, because enum constants are created before the
        // rest of the static initialisation. Ids must stay distinct, or a later constant replaces
        // an earlier one in the map.
        for (LiveDataDateRange range : LiveDataDateRange.values()) {
            liveDataTime.put(range.id, range);
        }
    }

    private final int id;
    private final Long timeRange;
    private final Long timeInterval;
    private final int timeIntervalText;

    LiveDataDateRange(int id, long timeRange, long timeInterval, int timeIntervalText) {
        this.id = id;
        this.timeRange = timeRange;
        this.timeInterval = timeInterval;
        this.timeIntervalText = timeIntervalText;
    }

    public int getId() {
        return id;
    }

    public Long getTimeRange() {
        return timeRange;
    }

    public Long getTimeInterval() {
        return timeInterval;
    }

    public int getTimeIntervalText() {
        return timeIntervalText;
    }

    /**
     * Keyed by radio button position.
     */
    public static Map<Integer, LiveDataDateRange> getLiveDataTime() {
        return liveDataTime;
    }
}
