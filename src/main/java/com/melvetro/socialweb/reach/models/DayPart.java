/*
 * Describes a named daily time slot by its start and stop hour and minute, plus the weekdays it
 * applies to.
 */
package com.melvetro.socialweb.reach.models;

import java.util.List;

public class DayPart {
    public String label;
    public String uuid;
    public String pumaId;
    /**
     * Hours and minutes are separate ints and default to 0 when absent.
     */
    public int startHour;
    public int startMinute;
    public int stopHour;
    public int stopMinute;
    public List<String> daysOfWeek;

    @Override
    public String toString() {
        return "DayPart [startMinute = " + startMinute + ", stopHour = " + stopHour + ", pumaId = " + pumaId + ", startHour = " + startHour + ", label = " + label + ", uuid = " + uuid +
                ", stopMinute = " + stopMinute + ", daysOfWeek = " + daysOfWeek + "]";
    }
}
