package com.quaretia.ytzy.ui.activity.comparison;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;

/**
 * 院校对比 (its job comes with its own issue).
 */
public class ComparisonSchoolActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_empty;
    }
}
