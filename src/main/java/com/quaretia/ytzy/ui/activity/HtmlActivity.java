package com.quaretia.ytzy.ui.activity;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;

/**
 * 网页 (its job comes with its own issue).
 */
public class HtmlActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_empty;
    }
}
