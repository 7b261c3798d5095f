// Stand-in for MPAndroidChart 2.1.x (com.github.mikephil.charting), which no registry here serves:
// only the classes and members this app calls, written from its callers.
package com.github.mikephil.charting.formatter;

/**
 * Turns a y axis value into its label.
 */
public interface YAxisValueFormatter {
    String getFormattedValue(float value);
}
