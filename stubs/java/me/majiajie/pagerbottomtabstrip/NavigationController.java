// Stand-in for PagerBottomTabStrip NavigationController: selects a tab of a PageNavigationView, informs listeners and follows a ViewPager.
package me.majiajie.pagerbottomtabstrip;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class NavigationController {
    private static final int NORMAL_COLOR = 0xFF888888, CHECKED_COLOR = 0xFF3E7BFA;
    private final PageNavigationView view;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;

    NavigationController(PageNavigationView view) {
        this.view = view;
        for (int i = 0; i < view.getChildCount(); i++) {
            final int index = i;
            view.getChildAt(i).setOnClickListener(v -> setSelect(index));
        }
        select(0, false);
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    public int getSelected() {
        return selected;
    }

    public void setSelect(int index) {
        select(index, true);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        select(viewPager.getCurrentItem(), false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position, true);
            }
        });
        addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                if (viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index, false);
            }

            @Override
            public void onRepeat(int index) {
            }
        });
    }

    private void select(int index, boolean notify) {
        if (index < 0 || index >= view.getChildCount()) return;
        int old = selected;
        if (index == old) {
            if (notify) for (OnTabItemSelectedListener l : new ArrayList<>(listeners)) l.onRepeat(index);
            return;
        }
        selected = index;
        for (int i = 0; i < view.getChildCount(); i++) {
            LinearLayout item = (LinearLayout) view.getChildAt(i);
            ImageView image = (ImageView) item.getChildAt(0);
            image.setImageResource(((int[]) image.getTag())[i == index ? 1 : 0]);
            ((TextView) item.getChildAt(1)).setTextColor(i == index ? CHECKED_COLOR : NORMAL_COLOR);
            item.setSelected(i == index);
        }
        if (notify) for (OnTabItemSelectedListener l : new ArrayList<>(listeners)) l.onSelected(index, old);
    }
}
