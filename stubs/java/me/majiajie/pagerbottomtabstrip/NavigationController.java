// Stand-in for PagerBottomTabStrip NavigationController: selects a tab of a PageNavigationView and keeps a ViewPager on it.
package me.majiajie.pagerbottomtabstrip;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class NavigationController {
    private static final int NORMAL_COLOR = 0xFF888888, CHECKED_COLOR = 0xFF3E7BFA;
    private final PageNavigationView view;
    private ViewPager viewPager;
    private int selected = -1;

    NavigationController(PageNavigationView view) {
        this.view = view;
        for (int i = 0; i < view.getChildCount(); i++) {
            final int index = i;
            view.getChildAt(i).setOnClickListener(v -> setSelect(index));
        }
        setSelect(0);
    }

    public void setSelect(int index) {
        // Picking the tab that is already selected does nothing here, and this stub has no
        // tab-selected listeners, unlike PagerBottomTabStrip, whose listeners get onRepeat for it.
        if (index < 0 || index >= view.getChildCount() || index == selected) return;
        selected = index;
        for (int i = 0; i < view.getChildCount(); i++) {
            LinearLayout item = (LinearLayout) view.getChildAt(i);
            ImageView image = (ImageView) item.getChildAt(0);
            image.setImageResource(((int[]) image.getTag())[i == index ? 1 : 0]);
            ((TextView) item.getChildAt(1)).setTextColor(i == index ? CHECKED_COLOR : NORMAL_COLOR);
            item.setSelected(i == index);
        }
        if (viewPager != null && viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index, false);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        this.viewPager = viewPager;
        setSelect(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelect(position);
            }
        });
    }
}
