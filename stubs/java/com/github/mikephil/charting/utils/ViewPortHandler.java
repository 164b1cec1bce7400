// Stand-in for MPAndroidChart ViewPortHandler: takes the chart's touch matrix and redraws (the plain chart draws unscaled).
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        // Keeps no matrix, while MPAndroidChart copies and limits it before redrawing.
        if (invalidate) chart.invalidate();
        return newMatrix;
    }
}
