// Stand-in for the MPAndroidChart v3 chart library, which no registry here serves: the x axis of
// a chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
