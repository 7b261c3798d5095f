/*
 * Holds a widget hash string plus an array of display conditions, each pairing a type id with a
 * flag saying whether it is satisfied.
 */
package com.lannodex.core.widget;

public class KBMWidget {
    private DisplayCondition[] displayConditions;
    private String widgetHash;

    public DisplayCondition[] getDisplayConditions() {
        return displayConditions;
    }

    public String getWidgetHash() {
        return widgetHash;
    }

    public static class DisplayCondition {
        public boolean satisfied;
        public String typeId;
    }
}
