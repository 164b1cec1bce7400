// Stand-in for MPAndroidChart HorizontalBarChart: a BarChart with the x axis upright and bars growing to the right.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left axis labels go under this chart, while MPAndroidChart draws the left axis along the top
     * of a horizontal bar chart.
     */
    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
