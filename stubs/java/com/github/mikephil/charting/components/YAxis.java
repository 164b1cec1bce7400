// Stand-in for MPAndroidChart YAxis: the value axis, with an optional zero line.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public boolean drawZeroLine;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }
}
