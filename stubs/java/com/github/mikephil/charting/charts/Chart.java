// Stand-in for MPAndroidChart Chart: a plain View holding the data and parts of a chart; draws the no-data text when empty.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float dp = getResources().getDisplayMetrics().density;
    protected final XAxis xAxis = new XAxis();
    protected final Legend legend = new Legend();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected Description description = new Description();
    protected ChartData<?> data;
    protected boolean touchEnabled = true;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = 0xFFF7BD33;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes any ChartData, as the callers pass a ChartData<IBarDataSet> too; BarChart expects BarData, LineChart LineData. */
    public void setData(ChartData<?> data) {
        this.data = data;
        invalidate();
    }

    public ChartData<?> getData() {
        return data;
    }

    /**
     * Only recorded: the stub reacts to no touch, whereas in MPAndroidChart false turns off all
     * touch gestures.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public Description getDescription() {
        return description;
    }

    /**
     * The description is stored but never drawn, whereas MPAndroidChart by default draws its text
     * at the bottom right of the chart.
     */
    public void setDescription(Description desc) {
        description = desc;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /** The plain chart shows its final state at once. */
    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data != null && data.getEntryCount() > 0) {
            drawChart(canvas);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(noDataTextColor);
        paint.setTextSize(12 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
    }

    protected abstract void drawChart(Canvas canvas);
}
