// Stand-in for MPAndroidChart XAxis: the category axis, labelled at whole positions.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    /**
     * Ignores the position, unlike MPAndroidChart, which stores it for drawing.
     */
    public void setPosition(XAxisPosition pos) {
    }
}
