// Stand-in for MPAndroidChart AxisBase: an axis's range, labels, grid and line settings.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public boolean drawGridLines = true, drawAxisLine = true, drawLabels = true;
    public int gridColor = 0xFFCCCCCC, axisLineColor = 0xFF888888, labelCount = 6;
    public float gridLineWidth = 1f, axisLineWidth = 1f, granularity = 1f;
    public float axisMinimum = Float.NaN, axisMaximum = Float.NaN;
    public ValueFormatter valueFormatter;
    public DashPathEffect gridDashPathEffect;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    /**
     * Ignored: labels always sit on their gridlines, whereas MPAndroidChart with this on moves
     * each label to the middle between two lines.
     */
    public void setCenterAxisLabels(boolean enabled) {
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public String label(float value) {
        ValueFormatter f = valueFormatter;
        if (f == null) f = new ValueFormatter() {
        };
        return f.getFormattedValue(value);
    }
}
