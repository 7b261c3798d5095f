/*
 * Holds a list of day parts alongside a time zone id, a week start day, labels and version data.
 */
package com.melvetro.socialweb.reach.models;

import java.util.List;

public class DayPartResponse {
        public String startDayOfWeek;
        public String version;
        public String lastUpdatedTS;
        public List<DayPart> dayParts;
        /**
         * primary is kept as a string rather than a boolean.
         */
        public String primary;
        public String label;
        public String createdTS;
        public String uuid;
        public String timeZoneId;
        @Override
        public String toString(){
            return "DayPartResponse [startDayOfWeek = "+startDayOfWeek+", lastUpdatedTS = "+lastUpdatedTS+", dayParts = "+dayParts+", primary = "+primary+", label = "+label+", createdTS = "+createdTS+", uuid = "+uuid+", version = "+version+", timeZoneId = "+timeZoneId+"]";
        }
    }
