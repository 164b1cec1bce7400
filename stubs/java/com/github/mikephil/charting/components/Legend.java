// Stand-in for MPAndroidChart Legend: a row of data set colours and labels under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { LINE, CIRCLE }

    public enum LegendOrientation { HORIZONTAL }

    public enum LegendHorizontalAlignment { LEFT, CENTER }

    public enum LegendVerticalAlignment { BOTTOM }

    public LegendForm form = LegendForm.CIRCLE;
    public LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        horizontalAlignment = value;
    }

    /**
     * Ignored: the legend is always drawn under the chart, unlike MPAndroidChart, which can also
     * place it at the top.
     */
    public void setVerticalAlignment(LegendVerticalAlignment value) {
    }

    public void setDrawInside(boolean value) {
    }
}
