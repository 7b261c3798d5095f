/*
 * Formats a chart axis value, read as milliseconds, into a short duration label. Values of a day
 * or more show whole days only, and values of an hour or more show whole hours only; below that,
 * minutes and seconds are joined, so 90000 gives "1m30s" and 7200000 gives "2h".
 */
package com.melvetro.socialwebanalytics.utils;

import java.util.concurrent.TimeUnit;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class DateValueFormatter implements YAxisValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // The cast truncates the float; zero, negative and sub-second values produce an empty
        // label.
        long timeInStringIntoMilliSeconds = (long) value;

        long seconds = TimeUnit.MILLISECONDS.toSeconds(timeInStringIntoMilliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInStringIntoMilliSeconds));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeInStringIntoMilliSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeInStringIntoMilliSeconds));
        long hours = TimeUnit.MILLISECONDS.toHours(timeInStringIntoMilliSeconds) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(timeInStringIntoMilliSeconds));
        long days = TimeUnit.MILLISECONDS.toDays(timeInStringIntoMilliSeconds);

        StringBuilder sb = new StringBuilder("");
        if (days > 0) {
            sb.append(days);
            sb.append("d");
            return sb.toString();
        } else if (hours > 0) {
            sb.append(hours);
            sb.append("h");
            return sb.toString();
        } else {
            if (minutes > 0){
                sb.append(minutes);
                sb.append("m");
            }
            if (seconds > 0){
                sb.append(seconds);
                sb.append("s");
            }
        }
        return sb.toString();
    }
}
