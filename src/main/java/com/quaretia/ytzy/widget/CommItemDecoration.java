/*
 * Reserves a strip of size pixels after every item in getItemOffsets and paints that same strip in
 * onDraw, so the two methods must agree on which edge the gap sits on. Orientation is fixed at
 * construction, and any value other than RecyclerView.VERTICAL is treated as horizontal.
 */
package com.quaretia.ytzy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of the given colour and size after each item of a list (below it when vertical, to its right when horizontal).
 */
public class CommItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean vertical;
    private final int size;
    private final Paint paint = new Paint();

    public CommItemDecoration(Context context, int orientation, int color, int size) {
        this.vertical = orientation == RecyclerView.VERTICAL;
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Vertical lists get only a bottom inset and horizontal lists only a right inset. With
        // size 2, each vertical item is pushed down by 2 px, and the last item gets the gap as
        // well.
        outRect.set(0, 0, vertical ? 0 : size, vertical ? size : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (vertical) {
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
