/*
 * Data shape for a widget hash response that WidgetLocalRepository.getStoredWidgetHash builds from
 * stored text through GsonUtils. It holds an enabled flag, an array of rules that each carry their
 * own display conditions, and a top-level display condition. Each display condition groups an IP
 * blacklist, an IP whitelist and a percentage throttle, and each part has its own enabled flag and
 * type identifiers.
 */
package com.lannodex.core.widget;

public class KBMWidgetHash {
    CustomerActions customerActions;
    DisplayCondition displayConditions;
    private boolean enabled;
    private Rule[] rules;

    public DisplayCondition getDisplayConditions() {
        return displayConditions;
    }

    public Rule[] getRules() {
        return rules;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static class Rule {
        public DisplayCondition displayConditions;
    }

    public static class CustomerActions {
        boolean printTranscript;
    }

    public static class DisplayCondition {
        public boolean enabled;
        public IPInfo ipBlacklist;
        public IPInfo ipWhitelist;
        public Throttle throttle;
    }

    public static class IPInfo {
        public String displayConditionType;
        public String displayConditionTypeId;
        public boolean enabled;
        /**
         * These start as empty arrays, so a newly constructed IPInfo reports zero countries and
         * zero addresses instead of null.
         */
        public String[] countries = new String[0];
        public String[] ipAddresses = new String[0];
    }

    public static class Throttle {
        public String displayConditionType;
        public String displayConditionTypeId;
        public boolean enabled;
        public int percentage;
    }
}
