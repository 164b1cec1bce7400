package com.quaretia.ytzy.ui.activity.chicken;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;

/**
 * 野鸡大学鉴别 (its job comes with its own issue).
 */
public class DiscernSchoolActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_empty;
    }
}
