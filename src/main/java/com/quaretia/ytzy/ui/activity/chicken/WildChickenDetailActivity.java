package com.quaretia.ytzy.ui.activity.chicken;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.ui.activity.MainActivity;

import app.util.ActivityNavigator;
import app.util.AppActions;

/**
 * 野鸡大学详情 (its content comes with its own issue).
 */
public class WildChickenDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.tv_description)
    public TextView tvDescription;
    @BindView(2131230736)
    public RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wild_chicken_detail;
    }

    @OnClick({R.id.back, R.id.action, R.id.home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action:
                AppActions.share(false);
                break;
            case R.id.home:
                ActivityNavigator.backTo(MainActivity.class);
                break;
        }
    }
}
