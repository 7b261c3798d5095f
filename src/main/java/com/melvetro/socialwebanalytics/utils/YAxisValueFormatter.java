/*
 * Formats chart y-axis values as whole numbers grouped in threes, using the default locale's
 * separator; for example, 1234567.8 becomes 1,234,568 in an English locale.
 */
package com.melvetro.socialwebanalytics.utils;

import java.text.DecimalFormat;


public class YAxisValueFormatter implements com.github.mikephil.charting.formatter.YAxisValueFormatter {

    private DecimalFormat mFormat;

    public YAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,##0");
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }
}
