// Stand-in for MPAndroidChart DataSet: entries, label, colour and value text settings of a series.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private final List<T> entries;
    private final String label;
    private int color = 0xFF8CEAFF;
    private float valueTextSize = 9f;
    private boolean drawValues = true;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public void setValueTextSize(float size) {
        // Stores the size as given, while MPAndroidChart converts it from dp to pixels first.
        valueTextSize = size;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
