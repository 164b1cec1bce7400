// Stand-in for MagicIndicator IPagerIndicator: draws under the title bounds it is given, at the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageSelected(int position);
}
