/*
 * Turns chart categories (priorities, sources, sentiments and work-queue positions) into ARGB
 * color ints for charts. Static maps filled once at class load link each known label or index to a
 * color resource id, and each lookup resolves that id through the Context's resources. An unknown
 * or null label falls back to a fixed color instead of failing. The list overloads build one color
 * per entry in input order, so the returned array lines up with the chart's data. The remaining
 * methods return whole color arrays or single colors straight from resources.
 */
package com.melvetro.socialwebanalytics.utils;

import android.content.Context;
import android.graphics.Color;

import com.melvetro.socialwebanalytics.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorUtil {

    /**
     * Labels are matched exactly and case-sensitively, e.g. "twitter" is not found and gets the
     * fallback color.
     */
    private static final Map<String, Integer> priorityColorMap = new HashMap<>();
    private static final Map<String, Integer> sourceColorMap = new HashMap<>();

    /**
     * Keys 0 to 39 are contiguous, three palettes of 14, 13 and 13 shades, so the map's size
     * doubles as the first index with no entry.
     */
    private static final Map<Integer, Integer> workQueueColorMap = new HashMap<>();
    private static final Map<String, Integer> sentimentColorMap = new HashMap<>();

    static {
        priorityColorMap.put("P0", R.color.p_0);
        priorityColorMap.put("P1", R.color.p_1);
        priorityColorMap.put("P2", R.color.p_2);
        priorityColorMap.put("P3", R.color.p_3);
        priorityColorMap.put("P4", R.color.p_4);
        priorityColorMap.put("P5", R.color.p_5);

        sourceColorMap.put("Twitter", R.color.twitter);
        sourceColorMap.put("Lithium", R.color.lithium);
        sourceColorMap.put("Google+", R.color.google);
        sourceColorMap.put("Facebook", R.color.facebook);
        sourceColorMap.put("Instagram", R.color.instagram);
        sourceColorMap.put("Rss", R.color.rss);
        sourceColorMap.put("YouTube", R.color.youtube);
        sourceColorMap.put("LinkedIn", R.color.linkedin);
        sourceColorMap.put("SMS", R.color.sms);
        sourceColorMap.put("Pinterest", R.color.pinterest);
        sourceColorMap.put("WeChat", R.color.weixin);
        sourceColorMap.put("Blog", R.color.blog);
        sourceColorMap.put("Listener", R.color.listener);
        sourceColorMap.put("Wordpress", R.color.wordpress);
        sourceColorMap.put("Forum", R.color.forum);
        sourceColorMap.put("Radian6", R.color.radian_6);

        workQueueColorMap.put(0, R.color.chart_color_1_1);
        workQueueColorMap.put(1, R.color.chart_color_1_2);
        workQueueColorMap.put(2, R.color.chart_color_1_3);
        workQueueColorMap.put(3, R.color.chart_color_1_4);
        workQueueColorMap.put(4, R.color.chart_color_1_5);
        workQueueColorMap.put(5, R.color.chart_color_1_6);
        workQueueColorMap.put(6, R.color.chart_color_1_7);
        workQueueColorMap.put(7, R.color.chart_color_1_8);
        workQueueColorMap.put(8, R.color.chart_color_1_9);
        workQueueColorMap.put(9, R.color.chart_color_1_10);
        workQueueColorMap.put(10, R.color.chart_color_1_11);
        workQueueColorMap.put(11, R.color.chart_color_1_12);
        workQueueColorMap.put(12, R.color.chart_color_1_13);
        workQueueColorMap.put(13, R.color.chart_color_1_14);

        workQueueColorMap.put(14, R.color.chart_color_2_1);
        workQueueColorMap.put(15, R.color.chart_color_2_2);
        workQueueColorMap.put(16, R.color.chart_color_2_3);
        workQueueColorMap.put(17, R.color.chart_color_2_4);
        workQueueColorMap.put(18, R.color.chart_color_2_5);
        workQueueColorMap.put(19, R.color.chart_color_2_6);
        workQueueColorMap.put(20, R.color.chart_color_2_7);
        workQueueColorMap.put(21, R.color.chart_color_2_8);
        workQueueColorMap.put(22, R.color.chart_color_2_9);
        workQueueColorMap.put(23, R.color.chart_color_2_10);
        workQueueColorMap.put(24, R.color.chart_color_2_11);
        workQueueColorMap.put(25, R.color.chart_color_2_12);
        workQueueColorMap.put(26, R.color.chart_color_2_13);

        workQueueColorMap.put(27, R.color.chart_color_3_1);
        workQueueColorMap.put(28, R.color.chart_color_3_2);
        workQueueColorMap.put(29, R.color.chart_color_3_3);
        workQueueColorMap.put(30, R.color.chart_color_3_4);
        workQueueColorMap.put(31, R.color.chart_color_3_5);
        workQueueColorMap.put(32, R.color.chart_color_3_6);
        workQueueColorMap.put(33, R.color.chart_color_3_7);
        workQueueColorMap.put(34, R.color.chart_color_3_8);
        workQueueColorMap.put(35, R.color.chart_color_3_9);
        workQueueColorMap.put(36, R.color.chart_color_3_10);
        workQueueColorMap.put(37, R.color.chart_color_3_11);
        workQueueColorMap.put(38, R.color.chart_color_3_12);
        workQueueColorMap.put(39, R.color.chart_color_3_13);

        sentimentColorMap.put("Positive", R.color.sentiment_positive);
        sentimentColorMap.put("Negative", R.color.sentiment_negative);
        sentimentColorMap.put("Neutral", R.color.sentiment_neutral);
    }

    public static int[] getBarChartColors(Context context) {
        // Resolves an integer-array resource into plain color ints, one per array item.
        return context.getResources().getIntArray(R.array.chart_color_list_breakdownby_workqueue);
    }

    public static int[] getBarChartColorsForResponses(Context context) {
        return context.getResources().getIntArray(R.array.chart_color_list_response_times);
    }

    public static int[] getBarChartColorsForTarSla(Context context) {
        return context.getResources().getIntArray(R.array.chart_color_list_tar_sla_positive);
    }

    public static int getBreakdownByWorkqueueColors(Context context, int index) {
        // Indices from 40 upward all take the first color rather than cycling, e.g. index 45 gets
        // the same color as index 0.
        if (index >= workQueueColorMap.size()) {
            return context.getResources().getColor(workQueueColorMap.get(0));
        } else {
            return context.getResources().getColor(workQueueColorMap.get(index));
        }
    }

    public static int getBreakdownByPriorityColor(Context context, String priority) {
        if(priority != null && priorityColorMap.containsKey(priority)) {
            return context.getResources().getColor(priorityColorMap.get(priority));
        }
        // A null or unknown priority gets the P0 color.
        return context.getResources().getColor(priorityColorMap.get("P0"));
    }

    public static int getBreakdownBySentimentColor(Context context, String sentiment) {
        if(sentiment != null && sentimentColorMap.containsKey(sentiment)) {
            return context.getResources().getColor(sentimentColorMap.get(sentiment));
        }
        // A null or unknown sentiment gets the Neutral color.
        return context.getResources().getColor(sentimentColorMap.get("Neutral"));
    }

    public static int getBreakdownBySourceColor(Context context, String source) {
        if(source != null && sourceColorMap.containsKey(source)) {
            return context.getResources().getColor(sourceColorMap.get(source));
        }
        // Sources not in the map get a dedicated unknown color rather than one of the source
        // colors.
        return context.getResources().getColor(R.color.unknown);
    }

    public static int[] getBreakdownByPriorityColor(Context context, List<String> priorities) {
        // The array has the list's length, and each slot matches the label at the same position;
        // an empty label is treated like a null one.
        int[] colors = new int[priorities.size()];
        for(int i = 0; i < priorities.size(); i++) {
            if(priorities.get(i) != null && !priorities.get(i).isEmpty()
                    && priorityColorMap.containsKey(priorities.get(i))) {
                colors[i] = context.getResources().getColor(priorityColorMap.get(priorities.get(i)));
            } else {
                // Unlike the single-value overload, which falls back to P0, an unrecognized
                // priority here gets the first work-queue palette color.
                colors[i] = context.getResources().getColor(R.color.chart_color_1_1);
            }
        }
        return colors;
    }

    public static int[] getBreakdownBySentimentColor(Context context, List<String> sentiments) {
        int[] colors = new int[sentiments.size()];
        for(int i = 0; i < sentiments.size(); i++) {
            if(sentiments.get(i) != null && !sentiments.get(i).isEmpty()
                    && sentimentColorMap.containsKey(sentiments.get(i))) {
                colors[i] = context.getResources().getColor(sentimentColorMap.get(sentiments.get(i)));
            } else {
                // Same fallback as the single-value sentiment lookup, so both overloads agree on
                // unknown input.
                colors[i] = context.getResources().getColor(sentimentColorMap.get("Neutral"));
            }
        }
        return colors;
    }

    public static int[] getBreakdownBySourceColor(Context context, List<String> sources) {
        int[] colors = new int[sources.size()];
        for(int i = 0; i < sources.size(); i++) {
            if(sources.get(i) != null && !sources.get(i).isEmpty()
                    && sourceColorMap.containsKey(sources.get(i))) {
                colors[i] = context.getResources().getColor(sourceColorMap.get(sources.get(i)));
            } else {
                // Empty, null and unknown sources all share the unknown color.
                colors[i] = context.getResources().getColor(R.color.unknown);
            }
        }
        return colors;
    }

    public static int getClosedConversationsColor(Context context) {
        return context.getResources().getColor(R.color.closed_conversations_color);
    }

    public static int getOvertimeChartColor(Context context) {
        return context.getResources().getColor(R.color.bar_graph_gradient_1);
    }

    public static int getRGBValue(int color) {
        // Pulls the red, green and blue bytes out of a packed ARGB int and rebuilds it with
        // Color.rgb, which sets alpha to 255, e.g. 0x80FF8800 becomes 0xFFFF8800, an opaque
        // version of the same color.
        float red = (0xFF & (color >> 16));
        float green = (0xFF & (color >> 8));
        float blue = (0xFF & color);

        return Color.rgb((int) red, (int) green, (int) blue);
    }
}
