// Stand-in for MPAndroidChart LineChart: draws each LineData set as a line through its points with their value labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas c) {
        LineData d = (LineData) data;
        for (ILineDataSet set : d.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) path.moveTo(sx(e.getX(), e.getY()), sy(e.getX(), e.getY()));
                else path.lineTo(sx(e.getX(), e.getY()), sy(e.getX(), e.getY()));
            }
            if (set.isDrawFilledEnabled() && set.getEntryCount() > 0) {
                Path fill = new Path(path);
                float base = Math.max(yMin, Math.min(0, yMax));
                Entry first = set.getEntryForIndex(0), last = set.getEntryForIndex(set.getEntryCount() - 1);
                fill.lineTo(sx(last.getX(), base), sy(last.getX(), base));
                fill.lineTo(sx(first.getX(), base), sy(first.getX(), base));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor() & 0x40FFFFFF);
                c.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * dp);
            c.drawPath(path, paint);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = sx(e.getX(), e.getY()), py = sy(e.getX(), e.getY());
                // Points are drawn as solid discs with no hole, while MPAndroidChart by default
                // draws a hole inside each circle.
                if (set.getCircleRadius() > 0) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    c.drawCircle(px, py, set.getCircleRadius() * dp, paint);
                }
                if (set.isDrawValuesEnabled()) drawValue(c, d.formatValue(e.getY()), px, py, set.getValueTextSize());
            }
        }
    }
}
