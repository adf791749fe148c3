// Stand-in for the MPAndroidChart v3 chart library, which no registry here serves: the bars of a
// chart and the colours of their stacked parts. BarChart's stand-in draws no value texts or
// legend, so those settings change nothing.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet {

    private final List<BarEntry> entries;
    private int[] colors = {Color.BLUE};

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /** The colour of stacked part i. */
    public int getColor(int i) {
        return colors[i % colors.length];
    }

    public void setStackLabels(String[] labels) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }
}
