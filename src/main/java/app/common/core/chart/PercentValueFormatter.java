/*
 * Appends "%" to the float as Java prints it: 12.5 gives "12.5%", and 12 gives "12.0%".
 */
package app.common.core.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Shows a chart value as a percentage, e.g. 12.5 as "12.5%".
 */
public class PercentValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return value + "%";
    }
}
