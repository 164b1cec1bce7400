// Stand-in for MagicIndicator LinePagerIndicator: a rounded line under the selected title, full title width or a set width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Rect> bounds = new ArrayList<>();
    private int mode, position;
    private float lineHeight, lineWidth, roundRadius, xOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        paint.setColor(0xFF3E7BFA);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setColors(Integer... colors) {
        // Only the first colour is kept and used for every tab, whereas the library's indicator
        // varies the colour from tab to tab.
        if (colors.length > 0) paint.setColor(colors[0]);
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        bounds = titleBounds;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        invalidate();
    }

    private float[] edges(Rect r) {
        if (mode == MODE_EXACTLY) return new float[]{r.centerX() - lineWidth / 2, r.centerX() + lineWidth / 2};
        // Every mode but MODE_EXACTLY spans the title bounds less xOffset on each side, whereas
        // the library's wrap-content mode follows the text width.
        return new float[]{r.left + xOffset, r.right - xOffset};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position < 0 || position >= bounds.size()) return;
        float[] edges = edges(bounds.get(position));
        canvas.drawRoundRect(new RectF(edges[0], getHeight() - lineHeight, edges[1], getHeight()), roundRadius, roundRadius, paint);
    }
}
