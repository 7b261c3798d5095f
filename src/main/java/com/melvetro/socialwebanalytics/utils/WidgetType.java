/*
 * Enumerates the widget kinds, each pairing a name string with an Android string resource id for
 * its default title. A static map built from values() turns a name string back into its constant,
 * and fromString returns UNSUPPORTED_TYPE for any name with no match.
 */
package com.melvetro.socialwebanalytics.utils;

import com.melvetro.socialwebanalytics.R;

import java.util.HashMap;
import java.util.Map;

public enum WidgetType {

    INCOMING_CONVERSATIONS("incoming_conversations", R.string.incoming_conversations_default_title),
    INCOMING_POSTS("incoming_posts", R.string.incoming_posts_default_title),
    RESPONSE_TIME_BREAKDOWN("response_time_breakdown", R.string.response_times_default_title),
    OPEN_CONVERSATIONS("open_conversations", R.string.open_conversations_default_title),
    CLOSE_CONVERSATIONS("closed_conversations", R.string.closed_conversations_default_title),
    RESPONSES("responses", R.string.responses_default_title),
    QUEUE_BACKLOG("queue_backlog", R.string.queue_backlog_default_title),
    MEETING_SLA("meeting_sla", R.string.meeting_sla_default_title),
    TAGS("tags", R.string.tags_default_title),
    AGENTS_PERFORMANCE("agent_performance", R.string.agent_performance_default_title),
    AVERAGE_TAR("average_tar", R.string.average_tar_default_title),
    /**
     * MEDIAN_TAR reuses the average TAR title resource, so getDefaultTitleResourceId returns the
     * same id for both.
     */
    MEDIAN_TAR("median_tar", R.string.average_tar_default_title),
    MESSAGING_BREAKDOWN("messaging_breakdown", R.string.lithium_messaging_conversations_default_title),
    /**
     * UNSUPPORTED_TYPE is also registered in the map under its own name, so fromString of that
     * name returns it directly.
     */
    UNSUPPORTED_TYPE("unsupportedType", R.string.unknown_widget_default_title);

    private final String widgetType;

    private final int defaultTitleResourceId;

    /**
     * Enum constants are constructed before this field is initialized, so the map is filled in the
     * static block rather than by the constructor.
     */
    private static final Map<String, WidgetType> map = new HashMap<>();

    static {
        for (WidgetType type : WidgetType.values()) {
            map.put(type.widgetType, type);
        }
    }

    WidgetType(String widgetType, int defaultTitleResourceId) {
        this.widgetType = widgetType;
        this.defaultTitleResourceId = defaultTitleResourceId;
    }

    /**
     * @param name widget type name
     * @return the matching widget type, or UNSUPPORTED_TYPE if none matches
     */
    public static WidgetType fromString(String name) {
        // A null name gives false from HashMap.containsKey, so a null name also returns
        // UNSUPPORTED_TYPE.
        if (map.containsKey(name)) {
            return map.get(name);
        }
        return UNSUPPORTED_TYPE;
    }

    public boolean equalsName(String name) {
        // Compares against the name string rather than the constant name; for example,
        // CLOSE_CONVERSATIONS.equalsName("closed_conversations") is true.
        return name != null && widgetType.equals(name);
    }

    public int getDefaultTitleResourceId() {
        return defaultTitleResourceId;
    }

    public String getName() {
        return widgetType;
    }
}
