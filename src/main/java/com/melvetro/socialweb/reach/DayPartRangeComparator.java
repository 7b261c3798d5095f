/*
 * Orders day parts by ascending start hour; start hours 9 and 14 give -5, so the part starting at
 * 9 comes first.
 */
package com.melvetro.socialweb.reach;

import com.melvetro.socialweb.reach.models.DayPart;

import java.util.Comparator;

public class DayPartRangeComparator implements Comparator<DayPart> {

    @Override
    public int compare(DayPart c1, DayPart c2) {
        return c1.startHour - c2.startHour;
    }
}
