// Stand-in for MPAndroidChart BarLineChartBase: draws the grid, axes with their labels and the legend, then the subclass's data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase extends Chart {
    /**
     * axisRight is only returned and never drawn, so its settings show nothing here, while
     * MPAndroidChart draws a right axis by default.
     */
    protected final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    protected boolean drawGridBackground, drawBorders;
    protected int gridBackgroundColor = 0xFFF0F0F0;
    /** Content bounds and axis ranges of the current draw. */
    protected float left, top, right, bottom, xMin, xMax, yMin, yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * The drag, scale and pinch-zoom setters have empty bodies because this stub handles no touch
     * gestures, unlike MPAndroidChart, where they control dragging and zooming the chart.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    protected boolean isHorizontal() {
        return false;
    }

    /** Screen x of the point (x, y) in chart units. */
    protected float sx(float x, float y) {
        return isHorizontal() ? left + (y - yMin) / (yMax - yMin) * (right - left) : left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    protected float sy(float x, float y) {
        return isHorizontal() ? bottom - (x - xMin) / (xMax - xMin) * (bottom - top) : bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    protected abstract void drawData(Canvas canvas);

    private void line(Canvas c, float x1, float y1, float x2, float y2, int color, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width * dp);
        c.drawLine(x1, y1, x2, y2, paint);
        paint.setPathEffect(null);
    }

    private void text(Canvas c, String s, float x, float y, Paint.Align align, float size) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF555555);
        paint.setTextSize(size * dp);
        paint.setTextAlign(align);
        c.drawText(s, x, y, paint);
    }

    @Override
    protected void drawChart(Canvas c) {
        boolean h = isHorizontal();
        float[] e = data.getExtent();
        float half = data instanceof BarData ? ((BarData) data).getBarWidth() / 2 : 0;
        xMin = Float.isNaN(xAxis.axisMinimum) ? e[0] - half : xAxis.axisMinimum;
        xMax = Float.isNaN(xAxis.axisMaximum) ? e[1] + half : xAxis.axisMaximum;
        if (xMax <= xMin) xMax = xMin + 1;
        yMin = Float.isNaN(axisLeft.axisMinimum) ? Math.min(0, e[2]) : axisLeft.axisMinimum;
        yMax = Float.isNaN(axisLeft.axisMaximum) ? e[3] + (e[3] - yMin) * 0.15f : axisLeft.axisMaximum;
        if (yMax <= yMin) yMax = yMin + 1;

        List<String> xLabels = new ArrayList<>();
        List<Integer> xPos = new ArrayList<>();
        // X labels fall on every whole value from xMin, stepped by the rounded granularity, and
        // xAxis.labelCount is not used, unlike MPAndroidChart, which spaces its x labels to about
        // the label count.
        int step = Math.max(1, Math.round(xAxis.granularity));
        for (int i = (int) Math.ceil(xMin); xAxis.isEnabled() && xAxis.drawLabels && i <= xMax; i += step) {
            xPos.add(i);
            xLabels.add(xAxis.label(i));
        }
        // Y gridlines and labels sit at labelCount evenly spaced values from yMin to yMax, both
        // ends included and at least two, while MPAndroidChart rounds the step to a readable
        // interval unless the count is forced.
        int n = Math.max(2, axisLeft.labelCount);
        boolean yLabels = axisLeft.isEnabled() && axisLeft.drawLabels;
        float pad = 6 * dp, xSize = xAxis.getTextSize(), ySize = axisLeft.getTextSize(), xW = 0, yW = 0;
        paint.setTextSize(xSize * dp);
        for (String s : xLabels) xW = Math.max(xW, paint.measureText(s));
        paint.setTextSize(ySize * dp);
        for (int i = 0; yLabels && i < n; i++) yW = Math.max(yW, paint.measureText(axisLeft.label(yMin + i * (yMax - yMin) / (n - 1))));
        List<IDataSet<?>> named = new ArrayList<>();
        for (IDataSet<?> set : data.getDataSets()) if (set.getLabel() != null && !set.getLabel().isEmpty()) named.add(set);
        float legendH = legend.isEnabled() && !named.isEmpty() ? legend.getTextSize() * dp + 2 * pad : 0;
        left = pad + (h ? xW + pad : yLabels ? yW + pad : 0);
        right = getWidth() - pad - (h ? 40 * dp : 0);
        top = pad + 14 * dp;
        bottom = getHeight() - pad - legendH - (h ? (yLabels ? ySize * dp + pad : 0) : (xLabels.isEmpty() ? 0 : xSize * dp + pad));

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            c.drawRect(left, top, right, bottom, paint);
        }
        for (int i = 0; axisLeft.isEnabled() && i < n; i++) {
            float v = yMin + i * (yMax - yMin) / (n - 1), p = h ? sx(0, v) : sy(0, v);
            if (axisLeft.drawGridLines) {
                paint.setPathEffect(axisLeft.gridDashPathEffect);
                if (h) line(c, p, top, p, bottom, axisLeft.gridColor, axisLeft.gridLineWidth);
                else line(c, left, p, right, p, axisLeft.gridColor, axisLeft.gridLineWidth);
            }
            if (!yLabels) continue;
            if (h) text(c, axisLeft.label(v), p, bottom + pad + ySize * dp, Paint.Align.CENTER, ySize);
            else text(c, axisLeft.label(v), left - pad, p + ySize * dp / 3, Paint.Align.RIGHT, ySize);
        }
        for (int i = 0; i < xPos.size(); i++) {
            float p = h ? sy(xPos.get(i), 0) : sx(xPos.get(i), 0);
            if (xAxis.drawGridLines) {
                if (h) line(c, left, p, right, p, xAxis.gridColor, xAxis.gridLineWidth);
                else line(c, p, top, p, bottom, xAxis.gridColor, xAxis.gridLineWidth);
            }
            if (h) text(c, xLabels.get(i), left - pad, p + xSize * dp / 3, Paint.Align.RIGHT, xSize);
            else text(c, xLabels.get(i), p, bottom + pad + xSize * dp, Paint.Align.CENTER, xSize);
        }
        if (xAxis.isEnabled() && xAxis.drawAxisLine) {
            if (h) line(c, left, top, left, bottom, xAxis.axisLineColor, xAxis.axisLineWidth);
            else line(c, left, bottom, right, bottom, xAxis.axisLineColor, xAxis.axisLineWidth);
        }
        if (axisLeft.isEnabled() && axisLeft.drawAxisLine) {
            if (h) line(c, left, bottom, right, bottom, axisLeft.axisLineColor, axisLeft.axisLineWidth);
            else line(c, left, top, left, bottom, axisLeft.axisLineColor, axisLeft.axisLineWidth);
        }
        if (axisLeft.drawZeroLine && yMin <= 0 && yMax >= 0) {
            if (h) line(c, sx(0, 0), top, sx(0, 0), bottom, axisLeft.axisLineColor, axisLeft.axisLineWidth);
            else line(c, left, sy(0, 0), right, sy(0, 0), axisLeft.axisLineColor, axisLeft.axisLineWidth);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF000000);
            c.drawRect(left, top, right, bottom, paint);
        }
        c.save();
        c.clipRect(left, 0, getWidth(), bottom);
        drawData(c);
        c.restore();

        if (legendH == 0) return;
        float size = legend.getTextSize() * dp, form = 8 * dp, total = 0;
        paint.setTextSize(size);
        for (IDataSet<?> set : named) total += form + pad + paint.measureText(set.getLabel()) + 2 * pad;
        float x = legend.horizontalAlignment == Legend.LegendHorizontalAlignment.CENTER ? (getWidth() - total) / 2 : pad;
        float y = getHeight() - pad - size / 2;
        for (IDataSet<?> set : named) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            if (legend.form == Legend.LegendForm.LINE) line(c, x, y, x + form, y, set.getColor(), 2);
            else c.drawCircle(x + form / 2, y, form / 2, paint);
            x += form + pad;
            text(c, set.getLabel(), x, y + size / 3, Paint.Align.LEFT, legend.getTextSize());
            x += paint.measureText(set.getLabel()) + 2 * pad;
        }
    }

    /** Draws a value label next to the point (px, py): above it, or to its right in a horizontal chart. */
    protected void drawValue(Canvas c, String s, float px, float py, float size) {
        text(c, s, isHorizontal() ? px + 3 * dp : px, isHorizontal() ? py + size * dp / 3 : py - 3 * dp,
                isHorizontal() ? Paint.Align.LEFT : Paint.Align.CENTER, size);
    }
}
