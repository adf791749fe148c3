// Stand-in for the MPAndroidChart v3 chart library, which no registry here serves, and for its
// renderer: it keeps the data, description and x axis it is given and draws each entry's stacked
// values as plain rectangles in the data set's colours, with the x axis label of the entry under
// it. The bars always fit the width.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private Description description = new Description();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Does nothing in this stub. In MPAndroidChart, true widens the x axis range by half a bar
     * width on each side so that the outer bars show whole.
     */
    public void setFitBars(boolean fitBars) {
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(xAxis.getTextSize() * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        float labelHeight = paint.getTextSize() * 2;
        float bottom = getHeight() - labelHeight;
        if (data == null || data.getDataSet().getEntries().isEmpty() || bottom <= 0) {
            return;
        }
        BarDataSet dataSet = data.getDataSet();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0;
        for (BarEntry entry : dataSet.getEntries()) {
            minX = Math.min(minX, entry.getX());
            maxX = Math.max(maxX, entry.getX());
            float sum = 0;
            for (float value : entry.getYVals()) {
                sum += value;
            }
            maxY = Math.max(maxY, sum);
        }
        float step = getWidth() / (maxX - minX + 1);
        float halfBar = step * data.getBarWidth() / 2;
        for (BarEntry entry : dataSet.getEntries()) {
            float centre = (entry.getX() - minX + 0.5f) * step;
            float top = bottom;
            float[] values = entry.getYVals();
            for (int i = 0; i < values.length; i++) {
                float height = maxY > 0 ? values[i] / maxY * bottom : 0;
                paint.setColor(dataSet.getColor(i));
                canvas.drawRect(centre - halfBar, top - height, centre + halfBar, top, paint);
                top -= height;
            }
            if (xAxis.getValueFormatter() != null) {
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(entry.getX(), xAxis),
                        centre, bottom + paint.getTextSize() * 1.5f, paint);
            }
        }
        paint.setColor(xAxis.getAxisLineColor());
        canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        paint.setColor(xAxis.getTextColor());
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), getWidth(), paint.getTextSize(), paint);
    }
}
