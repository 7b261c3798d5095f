/*
 * Answers which chart types each widget type can be shown as, and whether a widget allows a
 * breakdown or a drill-down. A static initializer builds a read-only map from widget name strings
 * to lists of chart name strings, and isWidgetSupported looks names up in it. The other two
 * methods parse the given strings into WidgetType, ChartType and BreakdownBy values and switch on
 * them. Callers must pass the strings produced by getName.
 */
package com.melvetro.socialwebanalytics.utils;

import com.melvetro.socialwebanalytics.datamodels.BreakdownBy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupportedWidgetsUtil {

    /**
     * Keys are WidgetType.getName() strings and each value lists the allowed ChartType.getName()
     * strings. It is set once by the static block below, where the unmodifiable wrapper makes any
     * put or remove throw UnsupportedOperationException.
     */
    static Map<String, List<String>> supportedTypes;

    static {
        // The map is built in a plain HashMap first and published only once, as an unmodifiable
        // view, at the end of the block.
        Map<String, List<String>> map = new HashMap<>();

        List<String> incomingConversations = new ArrayList<>();
        incomingConversations.add(ChartType.SUMMARY.getName());
        incomingConversations.add(ChartType.MAX.getName());
        incomingConversations.add(ChartType.LINE.getName());
        incomingConversations.add(ChartType.AREA.getName());
        incomingConversations.add(ChartType.COLUMN.getName());
        map.put(WidgetType.INCOMING_CONVERSATIONS.getName(), incomingConversations);

        List<String> closeConversations = new ArrayList<>();
        closeConversations.add(ChartType.SUMMARY.getName());
        closeConversations.add(ChartType.MAX.getName());
        closeConversations.add(ChartType.LINE.getName());
        closeConversations.add(ChartType.AREA.getName());
        closeConversations.add(ChartType.COLUMN.getName());
        map.put(WidgetType.CLOSE_CONVERSATIONS.getName(), closeConversations);

        List<String> openConversations = new ArrayList<>();
        // Open conversations allow only SUMMARY and AREA, not the LINE, COLUMN or MAX charts that
        // incoming and closed conversations allow.
        openConversations.add(ChartType.SUMMARY.getName());
        openConversations.add(ChartType.AREA.getName());
        map.put(WidgetType.OPEN_CONVERSATIONS.getName(), openConversations);

        List<String> queueBacklog = new ArrayList<>();
        queueBacklog.add(ChartType.SUMMARY.getName());
        queueBacklog.add(ChartType.AREA.getName());
        map.put(WidgetType.QUEUE_BACKLOG.getName(), queueBacklog);

        List<String> incomingPosts = new ArrayList<>();
        // Order within a list has no effect on isWidgetSupported, which only checks membership
        // with contains.
        incomingPosts.add(ChartType.LINE.getName());
        incomingPosts.add(ChartType.AREA.getName());
        incomingPosts.add(ChartType.SUMMARY.getName());
        incomingPosts.add(ChartType.MAX.getName());
        incomingPosts.add(ChartType.COLUMN.getName());
        map.put(WidgetType.INCOMING_POSTS.getName(), incomingPosts);

        List<String> responses = new ArrayList<>();
        responses.add(ChartType.SUMMARY.getName());
        responses.add(ChartType.MAX.getName());
        responses.add(ChartType.LINE.getName());
        responses.add(ChartType.AREA.getName());
        responses.add(ChartType.COLUMN.getName());
        map.put(WidgetType.RESPONSES.getName(), responses);

        List<String> responseTimeBreakdown = new ArrayList<>();
        responseTimeBreakdown.add(ChartType.COLUMN.getName());
        responseTimeBreakdown.add(ChartType.SUMMARY.getName());
        responseTimeBreakdown.add(ChartType.TIME_SUMMARY.getName());
        map.put(WidgetType.RESPONSE_TIME_BREAKDOWN.getName(), responseTimeBreakdown);

        List<String> meetingSla = new ArrayList<>();
        // MEETING_SLA is the only widget whose list includes PERCENTAGE.
        meetingSla.add(ChartType.PERCENTAGE.getName());
        meetingSla.add(ChartType.COLUMN.getName());
        map.put(WidgetType.MEETING_SLA.getName(), meetingSla);

        List<String> tags = new ArrayList<>();
        // TAGS supports only the two tag-specific chart types. isWidgetDrillDownSupported rejects
        // TAGS before the chart type is looked at.
        tags.add(ChartType.OVERALL_VOLUME_TAGS.getName());
        tags.add(ChartType.TRENDING_TAGS.getName());
        map.put(WidgetType.TAGS.getName(), tags);

        List<String> agentPerformance = new ArrayList<>();
        agentPerformance.add(ChartType.TABLE.getName());
        map.put(WidgetType.AGENTS_PERFORMANCE.getName(), agentPerformance);

        List<String> averageTimeToResponse = new ArrayList<>();
        averageTimeToResponse.add(ChartType.AREA.getName());
        averageTimeToResponse.add(ChartType.LINE.getName());
        averageTimeToResponse.add(ChartType.COLUMN.getName());
        map.put(WidgetType.AVERAGE_TAR.getName(), averageTimeToResponse);

        List<String> medianResponseTime = new ArrayList<>();
        medianResponseTime.add(ChartType.AREA.getName());
        medianResponseTime.add(ChartType.LINE.getName());
        medianResponseTime.add(ChartType.COLUMN.getName());
        map.put(WidgetType.MEDIAN_TAR.getName(), averageTimeToResponse);

        List<String> messageConversationsBreakdown = new ArrayList<>();
        messageConversationsBreakdown.add(ChartType.AREA.getName());
        messageConversationsBreakdown.add(ChartType.LINE.getName());
        messageConversationsBreakdown.add(ChartType.COLUMN.getName());
        map.put(WidgetType.MESSAGING_BREAKDOWN.getName(), messageConversationsBreakdown);

        // unmodifiableMap wraps map as a view rather than a copy. No other reference to map
        // remains after this block, so the contents stay fixed.
        supportedTypes = Collections.unmodifiableMap(map);

    }


    /**
     * @param tag {@link WidgetType#getName()}.
     * @return whether a breakdown is supported for the widget
     */
    public static boolean isBreakDownBySupport(String tag) {
        // An unknown or null tag becomes UNSUPPORTED_TYPE in fromString and falls to default. As a
        // result, only incoming conversations and incoming posts return true.
        switch (WidgetType.fromString(tag)) {
            case INCOMING_CONVERSATIONS:
            case INCOMING_POSTS:
                return true;
            default:
                return false;
        }
    }

    public static boolean isWidgetDrillDownSupported(String widgetType, String chartType,
                                                     String breakdownBy) {
        // Three checks run in order: widget type, then chart type, then breakdown, and the first
        // one that rules out drill-down returns false. For example, incoming_conversations with a
        // line chart and breakdown SENTIMENT passes the first two checks and returns false at the
        // innermost switch.
        switch (WidgetType.fromString(widgetType)) {
            case TAGS:
            case MEETING_SLA:
            case RESPONSE_TIME_BREAKDOWN:
            case AGENTS_PERFORMANCE:
            case AVERAGE_TAR:
            case MEDIAN_TAR:
            case MESSAGING_BREAKDOWN:
                return false;
            // Any widget not listed above, including UNSUPPORTED_TYPE from an unknown name, goes
            // on to the chart type check.
            default:
                switch (ChartType.fromString(chartType)) {
                    case MAX:
                    case DATE_TIME_INTERVAL:
                    case PERCENTAGE:
                    case OVERALL_VOLUME_TAGS:
                    case TRENDING_TAGS:
                        return false;
                    // Any chart type not listed above allows drill-down at this level.
                    default:
                        // A null breakdown skips the enum lookup and allows drill-down.
                        if (breakdownBy == null) {
                            return true;
                        } else {
                            // valueOf needs the exact BreakdownBy constant name and throws
                            // IllegalArgumentException for any other string, unlike
                            // WidgetType.fromString.
                            switch (BreakdownBy.valueOf(breakdownBy)) {
                                case SENTIMENT:
                                    return false;
                                default:
                                    return true;
                            }
                        }
                }
        }
    }

    public static boolean isWidgetSupported(String type, String displayType) {
        // An unknown widget type gets null from the map and returns false. For example,
        // open_conversations with the line chart name returns false because only SUMMARY and AREA
        // are listed for it.
        List<String> widgetSupport = supportedTypes.get(type);
        if (widgetSupport != null) {
            return widgetSupport.contains(displayType);
        }
        return false;
    }
}
