// Stand-in for MagicIndicator ColorTransitionPagerTitleView: a SimplePagerTitleView (colour switches on selection).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/**
 * Colour switches at once, without the library's blend while scrolling.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
