package com.quaretia.ytzy.ui.activity.enroll;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;

/**
 * 录取率 (its job comes with its own issue).
 */
public class EnrollRateActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_empty;
    }
}
