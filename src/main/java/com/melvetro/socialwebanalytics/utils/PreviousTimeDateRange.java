/*
 * Maps the relative date-range names stored in filters to enum constants and their label string
 * resources, through a lookup map filled once when the enum class loads. fromString returns
 * UNSUPPORTED_TYPE for any name not in the map, so callers can switch on the result without null
 * checks.
 */
package com.melvetro.socialwebanalytics.utils;

import com.melvetro.socialwebanalytics.R;

import java.util.HashMap;
import java.util.Map;

public enum PreviousTimeDateRange {

    YESTERDAY("yesterday", R.string.range_yesterday_label),
    SAME_DAY_LAST_WEEK("sameDayLastWeek", R.string.range_same_day_last_week_label),
    LAST_WEEK_STARTING_SUNDAY("lastWeekStartingSunday", R.string.range_last_week_starting_sunday_label),
    LAST_WEEK_STARTING_MONDAY("lastWeekStartingMonday", R.string.range_last_week_starting_monday_label),
    LAST_MONTH("lastMonth", R.string.range_last_month_label),
    /**
     * Fallback constant with resource id 0, which is not a usable string resource; its own name
     * "unsupportedType" also resolves to it.
     */
    UNSUPPORTED_TYPE("unsupportedType", 0);

    private static final Map<String, PreviousTimeDateRange> map = new HashMap<>();

    static {
        for (PreviousTimeDateRange type: PreviousTimeDateRange.values()) {
            map.put(type.previousTime, type);
        }
    }

    private final String previousTime;
    private final int textResId;

    PreviousTimeDateRange(String previousTime, int textResId) {
        this.previousTime = previousTime;
        this.textResId = textResId;
    }

    public String getName() {
        return previousTime;
    }

    public int getTextResId() { return textResId; }

    /**
     * Exact, case-sensitive comparison; null never matches.
     */
    public boolean equalsName(String otherName) {
        return otherName != null && previousTime.equals(otherName);
    }

    public static PreviousTimeDateRange fromString(String value) {
        // A null value is absent from the map, so it too returns UNSUPPORTED_TYPE.
        if (map.containsKey(value)) {
            return map.get(value);
        }
        else {
            return UNSUPPORTED_TYPE;
        }
    }
}
