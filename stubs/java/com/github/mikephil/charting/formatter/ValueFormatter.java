// Stand-in for MPAndroidChart ValueFormatter: turns a value or axis position into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        // Whole values print without a decimal (3f gives 3), unlike MPAndroidChart, which returns
        // String.valueOf (3.0).
        return value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value);
    }
}
