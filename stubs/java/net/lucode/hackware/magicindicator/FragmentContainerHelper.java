// Stand-in for MagicIndicator FragmentContainerHelper: selects a tab on every attached MagicIndicator.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        indicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(int selectedIndex, boolean smooth) {
        // Ignores smooth and jumps straight to the page, while MagicIndicator animates the change
        // when smooth is true.
        for (MagicIndicator indicator : indicators) indicator.onPageSelected(selectedIndex);
    }
}
