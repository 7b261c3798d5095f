// Stand-in for MPAndroidChart 2.1.x (com.github.mikephil.charting), which no registry here serves:
// only the classes and members this app calls, written from its callers.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Colours and labels of the chart's series, worked out from its data: one entry per data set, or
 * one per segment colour for a stacked bar data set.
 */
public class Legend extends ComponentBase {
    private int[] mColors = new int[0];
    private String[] mLabels = new String[0];

    public void computeLegend(ChartData<?> data) {
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (data != null) {
            for (DataSet<?> set : data.getDataSets()) {
                int count = set instanceof BarDataSet ? ((BarDataSet) set).getStackSize() : 1;
                for (int i = 0; i < count; i++) {
                    colors.add(set.getColor(i));
                    labels.add(set.getLabel());
                }
            }
        }
        mColors = new int[colors.size()];
        mLabels = new String[labels.size()];
        for (int i = 0; i < colors.size(); i++) {
            mColors[i] = colors.get(i);
            mLabels[i] = labels.get(i);
        }
    }

    public int[] getColors() {
        return mColors;
    }

    public String[] getLabels() {
        return mLabels;
    }

    public String getLabel(int index) {
        return mLabels[index];
    }
}
