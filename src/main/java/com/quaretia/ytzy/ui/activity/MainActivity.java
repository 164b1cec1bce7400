/*
 * Builds the main screen from two fragments held in a fixed array and a bottom tab bar linked to
 * the pager. Tab items are added in the same order as the array, home first and then the personal
 * centre, so the two must be reordered together.
 */
package com.quaretia.ytzy.ui.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.ui.fragment.CenterFragment;
import com.quaretia.ytzy.ui.fragment.HomeFragment;
import com.quaretia.ytzy.widget.NoTouchViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * 主页: the home and personal-centre tabs over a pager that only the bottom bar turns.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    public NoTouchViewPager viewPager;

    @BindView(R.id.tab)
    public PageNavigationView tab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        final Fragment[] pages = {new HomeFragment(), new CenterFragment()};
        // With this behaviour only the page on screen is resumed and the other stays started, so
        // work a tab does in onResume runs only while that tab is shown.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the same instance each time; the adapter calls this only when the
                // fragment is not yet in the fragment manager.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // The first item pairs with page 0 and the second with page 1; each item takes an
        // unchecked icon, a checked icon and a label.
        tab.material()
                .addItem(R.mipmap.home, R.mipmap.home_bold, "首页")
                .addItem(R.drawable.tab_me, R.drawable.tab_me_checked, "我的")
                .build()
                .setupWithViewPager(viewPager);
    }
}
