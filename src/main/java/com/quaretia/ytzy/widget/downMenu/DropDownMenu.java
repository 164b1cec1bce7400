/*
 * Builds a vertical stack of a 44 dp tab row over a weighted container. setDropDownMenu fills both
 * and pairs tab i with panel i by position. Every state change goes through showPanel, which
 * rewrites panel visibility, the shade and all tab colours from current and checked. The tabs do
 * nothing until setDropDownMenu has run.
 */
package com.quaretia.ytzy.widget.downMenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A filter menu: a row of tabs over the content; a tab opens its panel above the content, tapping it
 * again or the shade closes it. A tab whose filter is set is marked in blue, the open tab in orange.
 */
public class DropDownMenu extends LinearLayout {
    private static final int NORMAL = 0xFF333333, CHECKED = 0xFF2F7BF6, OPEN = 0xFFFF6A3D;
    private final LinearLayout tabs;
    private final FrameLayout container;
    private final FrameLayout panels;
    private final View shade;
    private boolean[] checked = new boolean[0];
    private int current = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabs = new LinearLayout(context);
        tabs.setBackgroundColor(Color.WHITE);
        // The height converts 44 dp to pixels by display density, for example 132 px at density
        // 3.0.
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density)));
        container = new FrameLayout(context);
        // Zero height with weight 1 makes the container take whatever height the tab row leaves.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        shade = new View(context);
        shade.setBackgroundColor(0x88000000);
        shade.setOnClickListener(v -> closeMenu());
        panels = new FrameLayout(context);
        panels.setBackgroundColor(Color.WHITE);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        tabs.removeAllViews();
        container.removeAllViews();
        panels.removeAllViews();
        // Resetting checked to one flag per tab and current to -1 drops the marks and the open tab
        // left by a previous call.
        checked = new boolean[tabTexts.size()];
        current = -1;
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> switchMenu(index));
            tabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        for (View panel : popupViews) {
            panel.setVisibility(GONE);
            panels.addView(panel, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Order matters here because a FrameLayout draws later children on top. The shade covers
        // the content, and the panels sit above the shade at their own wrapped height.
        container.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(shade, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(panels, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Closing at this point hides every panel and the shade and paints all tabs in the normal
        // colour.
        closeMenu();
    }

    /** Marks whether the open tab's filter is set, and closes its panel. */
    public void setTabChecked(boolean isChecked) {
        if (current >= 0) {
            checked[current] = isChecked;
        }
        closeMenu();
    }

    public void closeMenu() {
        showPanel(-1);
    }

    private void switchMenu(int index) {
        // Tapping the open tab again passes -1 and closes it. Any other tab switches directly,
        // hiding the previous panel.
        showPanel(index == current ? -1 : index);
    }

    private void showPanel(int index) {
        current = index;
        for (int i = 0; i < panels.getChildCount(); i++) {
            panels.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        shade.setVisibility(index >= 0 ? VISIBLE : GONE);
        panels.setVisibility(index >= 0 ? VISIBLE : GONE);
        // An open tab takes the open colour even when its filter is set. Once closed, it falls
        // back to checked or normal.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == index ? OPEN : checked[i] ? CHECKED : NORMAL);
        }
    }
}
