package com.quaretia.ytzy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.util.ActivityNavigator;
import app.util.AppActions;

/**
 * 招生计划 (its lists come with their own issue).
 */
public class RecruitPlanActivity extends BaseActivity {
    @BindView(R.id.tv_plan_str)
    public TextView tvPlanStr;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.layout_select)
    public RelativeLayout layoutSelect;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.layout_search)
    public RelativeLayout layoutSearch;
    @BindView(R.id.card_etput)
    public CardView cardEtput;
    @BindView(R.id.recyclerView)
    public RecyclerView mSearchRecyclerView;
    @BindView(R.id.card_rusult)
    public CardView cardRusult;
    @BindView(R.id.tv_subject_type)
    public TextView tvSubjectType;
    @BindView(R.id.tv_school_type)
    public TextView tvSchoolType;
    @BindView(R.id.recy)
    public RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recruit_plan;
    }

    @OnClick({R.id.tv_city, R.id.iv_back, R.id.iv_share, R.id.iv_home, R.id.first_click, R.id.second_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                AppActions.share(false);
                break;
            case R.id.iv_home:
                ActivityNavigator.backTo(MainActivity.class);
                break;
        }
    }
}
