// Stand-in for MPAndroidChart LineDataSet: a line series with width, point circles and optional fill.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private float lineWidth = 1f, circleRadius = 4f;
    private int circleColor = 0xFF8CEAFF;
    private boolean drawFilled;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /**
     * Ignores the flag, while MPAndroidChart stores it to draw a hole in each circle.
     */
    public void setDrawCircleHole(boolean enabled) {
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }
}
