package com.training.pmptrainapp;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Labels a bar chart's x axis from a legend array: the bar at position x gets the legend at index
 * x.
 */
public class MyBarChartXAxisValueFormatter implements IAxisValueFormatter {

    private String[] mValues;

    public MyBarChartXAxisValueFormatter(String[] values) {
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mValues[(int) value];
    }
}
