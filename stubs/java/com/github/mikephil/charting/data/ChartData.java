// Stand-in for MPAndroidChart ChartData: the data sets of a chart, their value formatter and x/y extent.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<T> dataSets;
    private ValueFormatter valueFormatter;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /**
     * Keeps one formatter for the whole data, and null brings back the default; MPAndroidChart
     * instead hands a non-null formatter to every data set and ignores null.
     */
    public void setValueFormatter(ValueFormatter f) {
        valueFormatter = f;
    }

    public void setValueTextSize(float size) {
        for (T set : dataSets) set.setValueTextSize(size);
    }

    public String formatValue(float value) {
        return valueFormatter == null ? new ValueFormatter() { }.getFormattedValue(value) : valueFormatter.getFormattedValue(value);
    }

    public int getEntryCount() {
        int n = 0;
        for (T set : dataSets) n += set.getEntryCount();
        return n;
    }

    /** {xMin, xMax, yMin, yMax} over all entries; call only when getEntryCount() > 0. */
    public float[] getExtent() {
        float[] e = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (T set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry en = set.getEntryForIndex(i);
                e[0] = Math.min(e[0], en.getX());
                e[1] = Math.max(e[1], en.getX());
                e[2] = Math.min(e[2], en.getY());
                e[3] = Math.max(e[3], en.getY());
            }
        }
        return e;
    }
}
