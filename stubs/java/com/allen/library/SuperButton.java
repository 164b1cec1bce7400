// Stand-in for SuperButton: a button whose background is a rounded shape, of the colour set or, unset, light when enabled and blue when disabled.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {
    private Integer solidColor;

    public SuperButton(Context context) {
        super(context);
    }

    /**
     * XML shape attributes are not read in this stub, unlike the library's SuperButton, which
     * builds its background shape from them.
     */
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton setShapeSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public void setUseShape() {
        if (solidColor != null) {
            setBackground(shape(solidColor));
            return;
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{-android.R.attr.state_enabled}, shape(0xFF3E7BFA));
        states.addState(new int[0], shape(0xFFEEF1F6));
        setBackground(states);
    }

    private Drawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(5 * getResources().getDisplayMetrics().density);
        return shape;
    }
}
