// Stand-in for MPAndroidChart BarChart: draws each BarData entry as a bar from zero with its value label.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored: no shadows are drawn, while MPAndroidChart draws one behind each bar when this is
     * on.
     */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    /**
     * Ignored: the x range here always gets half-bar padding, which MPAndroidChart adds only when
     * this is on.
     */
    public void setFitBars(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas c) {
        BarData d = (BarData) data;
        float hw = d.getBarWidth() / 2, base = Math.max(yMin, Math.min(0, yMax));
        for (IBarDataSet set : d.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float x1 = sx(e.getX() - hw, base), y1 = sy(e.getX() - hw, base);
                float x2 = sx(e.getX() + hw, e.getY()), y2 = sy(e.getX() + hw, e.getY());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                c.drawRect(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), paint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(c, d.formatValue(e.getY()), isHorizontal() ? x2 : (x1 + x2) / 2,
                            isHorizontal() ? (y1 + y2) / 2 : y2, set.getValueTextSize());
                }
            }
        }
    }
}
