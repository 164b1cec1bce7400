// Stand-in for MagicIndicator BadgePagerTitleView: a title view with a badge view placed by x/y rules against the title's text.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView inner;
    private View badge;
    private BadgeRule xRule, yRule;
    private boolean autoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
        setClipChildren(false);
    }

    public void setInnerPagerTitleView(IPagerTitleView titleView) {
        if (inner != null) removeView((View) inner);
        inner = titleView;
        if (titleView != null) addView((View) titleView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBadgeView(View badgeView) {
        if (badge != null) removeView(badge);
        badge = badgeView;
        if (badgeView != null) addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setXBadgeRule(BadgeRule rule) {
        xRule = rule;
    }

    public void setYBadgeRule(BadgeRule rule) {
        yRule = rule;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The badge is placed by rule only when the inner title is a TextView, whereas the library
        // measures content through its measurable-title interface.
        if (badge == null || !(inner instanceof TextView)) return;
        TextView t = (TextView) inner;
        int textW = (int) t.getPaint().measureText(t.getText().toString());
        int textH = (int) (t.getPaint().descent() - t.getPaint().ascent());
        int x = xRule == null ? badge.getLeft() : edge(xRule.getAnchor(), t, textW, textH) + xRule.getOffset();
        int y = yRule == null ? badge.getTop() : edge(yRule.getAnchor(), t, textW, textH) + yRule.getOffset();
        badge.layout(x, y, x + badge.getMeasuredWidth(), y + badge.getMeasuredHeight());
    }

    private static int edge(BadgeAnchor anchor, TextView t, int textW, int textH) {
        return anchor == BadgeAnchor.CONTENT_RIGHT ? (t.getWidth() + textW) / 2 : (t.getHeight() - textH) / 2;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (inner != null) inner.onSelected(index, totalCount);
        if (autoCancelBadge) setBadgeView(null);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (inner != null) inner.onDeselected(index, totalCount);
    }
}
