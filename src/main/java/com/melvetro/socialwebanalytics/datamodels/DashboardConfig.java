package com.melvetro.socialwebanalytics.datamodels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DashboardConfig {

    public DashboardFilter filter;
    public List<Widget> widgets;

    /**
     * Moves widgets that share a work-queue or smart-view filter key next to each other, at the
     * place of the first one; other widgets keep their positions. For example, [A wq1, B none, C
     * wq1, D sv2] becomes [A, C, B, D]. widgets must not be null.
     */
    public void sortByWorkQueueAndSmartViewFilter() {
        // Step 1: Initialize a map to hold lists of widgets with the same filters
        Map<String, List<Widget>> filteredWidgetsMap = new HashMap<>();

        // Step 2: Populate the map with widgets that have WorkQueue or SmartView filters
        for (Widget widget : widgets) {
            if (widget.filter != null && widget.filter.hasWorkQueueOrSmartViewFilter()) {
                String filterKey = widget.filter.getFilterKey();  // Get the unique key for the filter
                // Widgets are added to each per-key list in list order, so grouped widgets keep
                // their relative order.
                List<Widget> widgetList = filteredWidgetsMap.get(filterKey);

                if (widgetList == null) {
                    widgetList = new ArrayList<>();
                    filteredWidgetsMap.put(filterKey, widgetList);
                }
                widgetList.add(widget);
            }
        }

        // Step 3: Reorder the original widget list
        List<Widget> reorderedWidgetList = new ArrayList<>();
        Set<String> processedFilters = new HashSet<>();

        for (Widget widget : widgets) {
            if (widget.filter == null || !widget.filter.hasWorkQueueOrSmartViewFilter()) {
                reorderedWidgetList.add(widget);  // Preserve order for widgets without the specified filters
            } else {
                String filterKey = widget.filter.getFilterKey();
                // Later widgets whose key was already placed are skipped, because the whole group
                // went in at the first one.
                if (!processedFilters.contains(filterKey)) {
                    reorderedWidgetList.addAll(filteredWidgetsMap.get(filterKey));  // Add grouped widgets only once
                    processedFilters.add(filterKey);
                }
            }
        }

        // Step 4: Set the reordered list back to the widgets field
        widgets = reorderedWidgetList;
    }
}
