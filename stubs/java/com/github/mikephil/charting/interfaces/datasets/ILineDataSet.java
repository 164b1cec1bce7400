// Stand-in for MPAndroidChart ILineDataSet: a series drawn as a line with optional point circles.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();

    float getCircleRadius();

    int getCircleColor();

    boolean isDrawFilledEnabled();
}
