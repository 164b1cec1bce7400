// Stand-in for DialogV3 TextInfo: gravity, size (sp) and colour applied to a dialog text.
package com.kongzue.dialog.util;

import android.widget.TextView;

public class TextInfo {
    private Integer gravity, fontSize, fontColor;

    public TextInfo setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public TextInfo setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public void applyTo(TextView view) {
        if (gravity != null) view.setGravity(gravity);
        if (fontSize != null) view.setTextSize(fontSize);
        if (fontColor != null) view.setTextColor(fontColor);
    }
}
