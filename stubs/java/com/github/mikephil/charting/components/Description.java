// Stand-in for MPAndroidChart Description: the chart's description part (not drawn by the plain chart).
package com.github.mikephil.charting.components;

/**
 * This stub has no text or position setters, which MPAndroidChart's Description has, such as
 * setText.
 */
public class Description extends ComponentBase {
}
