/*
 * Shows the user's saved items in two tabs, one backed by CollectSchoolFragment and one by
 * CollectMajorFragment, sharing one container. initPresenter builds the fragments, installs a tab
 * strip labelled from tabTitles, selects tab 0 and shows its fragment. Tapping a tab updates the
 * indicator through pageNavigator and swaps fragments with showFragment. Tab titles and the
 * fragments list are matched by position, so both need the same length and order. The back, home
 * and action buttons close the screen, return to MainActivity or call the share action.
 */
package com.quaretia.ytzy.ui.activity.collect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.ui.activity.MainActivity;

import app.util.ActivityNavigator;
import app.util.AppActions;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CollectActivity extends BaseActivity {
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.fragment_container)
    public FrameLayout fragmentContainer;

    /**
     * Tab label i names fragments.get(i), so a new tab needs a matching fragment added at the same
     * position in addFragments.
     */
    public static final String[] tabTitles = {"院校", "专业"};
    /**
     * Filled once by addFragments; showFragment reads from it by tab index.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Tracks the selected tab and drives the indicator animation only; showing the fragments is
     * done separately by showFragment.
     */
    public FragmentContainerHelper pageNavigator = new FragmentContainerHelper();

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initData() {
        mTitle.setText("我的收藏");
    }

    @Override
    public void initPresenter() {
        // Order matters: the fragments must exist before showFragment(0), and the indicator must
        // be attached before handlePageSelected so the first tab is drawn as selected.
        addFragments();
        setupMagicIndicator();
        // Passing false selects tab 0 without a smooth indicator animation.
        pageNavigator.handlePageSelected(0, false);
        showFragment(0);
    }

    public static String[] getTabTitles() {
        return tabTitles;
    }

    /**
     * The order of the adds fixes the tab positions: schools at 0, majors at 1.
     */
    public final void addFragments() {
        CollectSchoolFragment schoolFragment = new CollectSchoolFragment();
        fragments.add(schoolFragment);
        CollectMajorFragment majorFragment = new CollectMajorFragment();
        fragments.add(majorFragment);
    }

    @OnClick({R.id.back, R.id.action, R.id.home})
    public void onViewClicked(View view) {
        // Each case matches an id wired in the view binding; any other id does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.home:
                ActivityNavigator.backTo(MainActivity.class);
                break;
            case R.id.action:
                AppActions.share(false);
                break;
        }
    }

    // 类型导航栏
    public final void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode divides the strip's width evenly between the two titles instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return getTabTitles() == null ? 0 : getTabTitles().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // index runs from 0 to getCount() - 1, so it always falls inside tabTitles.
                simplePagerTitleView.setText(getTabTitles()[index]);
                simplePagerTitleView.setNormalColor(getColorById(R.color.black_33));
                simplePagerTitleView.setSelectedColor(getColorById(R.color.red));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title view captures its own index. This call uses the one-argument
                        // form, unlike the initial selection, which passes false.
                        pageNavigator.handlePageSelected(index);
                        showFragment(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 27dp width set below instead of sizing
                // it to the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 27));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getColorById(R.color.red));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        pageNavigator.attachMagicIndicator(magicIndicator);
    }

    /**
     * Hides every added fragment other than index, then shows the chosen one, or adds it the first
     * time. Fragments stay attached, so each keeps its state across tab switches. Example: the
     * first showFragment(1) adds the majors fragment; a later showFragment(0) hides it and shows
     * the schools fragment. An index outside 0..fragments.size()-1 makes fragments.get throw.
     */
    public final void showFragment(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        int nFragmentCount = fragments.size();
        for (int i = 0; i < nFragmentCount; i++) {
            if (i != index) {
                Fragment fragment = fragments.get(i);
                // A fragment that has never been shown is not added yet, so there is nothing to
                // hide.
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
        }

        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.fragment_container, fragment);
        }
        // Allowing state loss lets the switch commit even after the activity's state is saved; the
        // change may then be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }
}
