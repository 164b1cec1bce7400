/*
 * Shows one school's admission-chance screen for the signed-in user by loading the user's profile,
 * then the school's enrollment data, and filling the layout according to VIP status and forecast
 * level. The chain runs fetchUserInfo, whose success handler calls loadEnrollProportion with the
 * VIP flag, whose own success handler calls showForecast only for VIP users. All these callbacks
 * share the ButterKnife-bound views and the two adapters built in initPresenter, so those must
 * exist before any response arrives. Clicks lead to VIP purchase or grade editing under one
 * request code, and a successful return reruns the whole chain from fetchUserInfo.
 */
package com.quaretia.ytzy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.SchoolDetailBean;
import com.quaretia.ytzy.bean.TestRateBean;
import com.quaretia.ytzy.bean.UserInfoBean;
import com.quaretia.ytzy.ui.adapter.DetailRecommendAdapter;
import com.quaretia.ytzy.ui.adapter.MajorAdapter;
import com.quaretia.ytzy.widget.CommItemDecoration;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import app.callback.ResponseCallback;
import app.network.NetworkApi;
import app.util.ActivityNavigator;
import app.util.AppActions;
import app.util.DensityUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads two intent extras, school_name in initData and school_id in loadEnrollProportion, and
 * passes both on again when the compare button opens another copy of this screen.
 */
public class TestRateActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.ll_toolbar)
    public LinearLayout layoutToolbar;
    @BindView(R.id.tv_grade)
    public TextView tvGrade;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.tv_school_name)
    public TextView tvSchoolName;
    @BindView(R.id.tv_school_info)
    public TextView tvSchoolInfo;
    @BindView(R.id.tv_enroll_proportion)
    public TextView tvEnrollProportion;
    @BindView(R.id.tv_forecast_score)
    public TextView tvForecastScore;
    @BindView(R.id.super_title)
    public SuperButton superTitle;
    @BindView(R.id.tv_desc_title)
    public TextView tvDescTitle;
    @BindView(R.id.tv_detail)
    public TextView tvDetail;
    @BindView(R.id.ll_desc)
    public LinearLayout layoutDesc;
    @BindView(R.id.tv_major_detail)
    public TextView tvMajorDetail;
    @BindView(R.id.rv_school)
    public RecyclerView mRecommendRecyclerView;
    @BindView(R.id.ll_recommend)
    public LinearLayout layoutRecommend;
    @BindView(R.id.ll_vip_hold)
    public LinearLayout layoutVipMore;
    @BindView(R.id.ll_major)
    public LinearLayout layoutMajor;
    @BindView(R.id.layout_forecast)
    public LinearLayout layoutForecast;
    @BindView(R.id.tv_recommend_title)
    public TextView recommendTitle;
    @BindView(R.id.rv_major)
    public RecyclerView majorRecyclerView;
    @BindView(R.id.tv_subject_title)
    public TextView tvSubjectTitle;
    /**
     * Holds the school list from the enrollment response; tapping a row opens
     * SchoolDetailsActivity for that school.
     */
    public DetailRecommendAdapter recommendAdapter;
    /**
     * Filled only by showForecast with the recommended majors, so it stays empty for non-VIP
     * users.
     */
    public MajorAdapter majorAdapter;

    /**
     * Set on each successful user-info response and null until then, which is why the VIP click
     * branch checks it before use.
     */
    public UserInfoBean userInfo;
    public String schoolName;
    /**
     * Assigned only inside loadEnrollProportion, so it stays null until the user-info request has
     * succeeded at least once.
     */
    public String schoolId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_rate;
    }

    @Override
    public void initListener() {
        // Starts the request chain; every later fill of the screen hangs off this call's success.
        fetchUserInfo();
    }

    @Override
    public void initPresenter() {

        // 初始化vip区域
        mRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; setNewInstance swaps in the list when the enrollment response
        // arrives.
        recommendAdapter = new DetailRecommendAdapter(null);
        mRecommendRecyclerView.setAdapter(recommendAdapter);

        // 专业推荐
        majorRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        majorAdapter = new MajorAdapter(null);
        // Draws a 1dp divider in the c_divider colour between major rows, with DensityUtils
        // converting dp to pixels.
        CommItemDecoration decoration = new CommItemDecoration(this, RecyclerView.VERTICAL, getColorById(R.color.c_divider), DensityUtils.dp2px(1.0F));
        majorRecyclerView.addItemDecoration(decoration);
        majorRecyclerView.setAdapter(majorAdapter);
    }

    @Override
    public void initData() {
        // With no school_name extra this is null, and TextView treats a null text as empty, so the
        // title is blank.
        schoolName = getIntent().getStringExtra("school_name");
        mTitle.setText(schoolName);
    }

    @Override
    public void afterInit() {
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // position indexes the adapter's current list, which is whatever the last
                // enrollment response set.
                SchoolDetailBean.RecommendSchoolListBean bean = recommendAdapter.getData().get(position);
                Intent intent = new Intent(TestRateActivity.this, SchoolDetailsActivity.class);
                // Uses the same extra keys that this screen reads itself.
                intent.putExtra("school_id", bean.getId());
                intent.putExtra("school_name", bean.getSchool_name());
                startActivity(intent);
            }
        });
    }

    public final void fetchUserInfo() {
        // 设置公共参数
        JSONObject jsonObject = new JSONObject();
        try {
            // If put fails, the token is left out and the request is still sent.
            jsonObject.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://app-server.example/user/getUserInfo",
                jsonObject, new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, JSONObject response, String msg) {

                        Gson gson = new Gson();
                        // The whole response object is mapped onto UserInfoBean; everything drawn
                        // below comes from this bean.
                        userInfo = gson.fromJson(response.toString(), UserInfoBean.class);

                        // Joins province, subject text and score with no separator and appends
                        // '>'; parts X, Y and 600 give "XY600>".
                        tvGrade.setText(String.format("%s%s%s",
                                userInfo.getProvince_name(),
                                userInfo.getSubject_text(),
                                userInfo.getScore() + ">")
                        );
                        tvSubjectTitle.setText("符合【" +
                                userInfo.getSubject_text() +
                                "】选考科目专业");
                        boolean vip = userInfo.isVip();
                        // VIP users see the detail text and its title and lose the upsell block,
                        // while non-VIP users get the upsell block and lose the forecast badge and
                        // the major list; views a branch does not touch keep their layout
                        // defaults.
                        if (vip) {
                            //是VIP
                            layoutVipMore.setVisibility(View.GONE);
                            tvDetail.setVisibility(View.VISIBLE);
                            tvDescTitle.setVisibility(View.VISIBLE);
                        } else {
                            layoutVipMore.setVisibility(View.VISIBLE);
                            superTitle.setVisibility(View.GONE);
                            layoutMajor.setVisibility(View.GONE);
                        }
                        // Passes the flag on so the second response can decide how much to reveal.
                        loadEnrollProportion(vip);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // VipActivity and GradeInfoActivity both use request code 10025, so an OK result from
        // either refreshes the profile and, through it, the enrollment data.
        if (requestCode == 10025 && resultCode == RESULT_OK) {
            fetchUserInfo();
        }
    }

    @OnClick({R.id.iv_back, R.id.sb_toggle, R.id.iv_help, R.id.btn_open_vip,
            R.id.tv_compare, R.id.layout_grade_info, R.id.layout_vip, R.id.layout_vip_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_compare:
                // Opens a fresh copy of this screen for the same school; schoolId is still null
                // here if loadEnrollProportion has not run yet.
                Intent intent = new Intent(this, TestRateActivity.class);
                intent.putExtra("school_id", schoolId);
                intent.putExtra("school_name", schoolName);
                startActivity(intent);
                break;
            case R.id.btn_open_vip:
            case R.id.layout_vip:
            case R.id.layout_vip_more:
                // Does nothing until the profile has loaded, and nothing for users who are already
                // VIP.
                if (userInfo != null && !userInfo.isVip()) {
                    startActivityForResult(new Intent(this, VipActivity.class), 10025);
                }
                break;
            case R.id.layout_grade_info:
                startActivityForResult(new Intent(this, GradeInfoActivity.class), 10025);
                break;
            case R.id.iv_help:
                ActivityNavigator.backTo(MainActivity.class);
                break;
            case R.id.sb_toggle:
                AppActions.share(false);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    public final void loadEnrollProportion(boolean vip) {
        // The tip dialog is dismissed in both onSuccess and onFailure, so it closes whichever way
        // the request ends.
        showTipDialog();
        // Read here rather than in initData, so it is read again on every refresh.
        schoolId = getIntent().getStringExtra("school_id");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("school_id", schoolId);
            jsonObject.put("token", getToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://app-server.example/school/getEnrollProportionInfo", jsonObject,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, JSONObject data, String msg) {
                        dismissTipDialog();
                        Gson gson = new Gson();
                        TestRateBean rateBean = gson.fromJson(data.toString(), TestRateBean.class);

                        TestRateBean.InfoBean infoBean = rateBean.getInfo();
                        // The school list is filled for everyone, but its RecyclerView and title
                        // become visible only in the VIP branch.
                        recommendAdapter.setNewInstance(rateBean.getList());
                        if (vip) {
                            mRecommendRecyclerView.setVisibility(View.VISIBLE);
                            recommendTitle.setVisibility(View.VISIBLE);
                            showForecast(rateBean.getInfo());
                        } else {
                            // Non-VIP users get a prompt string in place of both values, and
                            // showForecast is skipped.
                            tvEnrollProportion.setText("开通VIP可见");
                            tvForecastScore.setText("开通VIP可见");
                        }
                        // Builds "A | B | " from the tags and then cuts the last two characters,
                        // the final '|' and the space after it, giving "A | B " for tags A and B;
                        // an empty list leaves sb empty, so the label keeps its previous text.
                        List<String> tagList = infoBean.getTag();
                        StringBuilder sb = new StringBuilder();
                        for (String tag : tagList) {
                            sb.append(tag).append(" | ");
                        }
                        if (sb.length() > 1) {
                            String school_info = sb.substring(0, sb.length() - 2);
                            tvSchoolInfo.setText(school_info);
                        }
                        tvSchoolName.setText(infoBean.getSchool_name());
                        // The same year value is used for both the plan year and the score-table
                        // year.
                        tvMajorDetail.setText("当前推荐为" + rateBean.getYear() + "年招生计划和" + rateBean.getYear() + "年分数段统计表推荐，推荐策略已更新，推荐结果仅供参考。");
                        // Loads the school logo centre-cropped into ivLogo, tied to this
                        // activity's lifecycle.
                        Glide.with(TestRateActivity.this)
                                .load(infoBean.getImage())
                                .centerCrop()
                                .into(ivLogo);

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dismissTipDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

    /**
     * Fills the VIP-only forecast area from the info block; the level in forecast_result picks the
     * badge colours, the score format and which sections show.
     */
    public final void showForecast(TestRateBean.InfoBean infoBean) {
        tvDetail.setText(infoBean.getForecast_result().getDetail());
        int level = infoBean.getForecast_result().getLevel();

        // Empty or "-" shows "-". Any other value is parsed and rounded to a whole percent, so
        // "37.6" becomes 38 and shows "38%", while "0.4" rounds to 0 and shows a dash character
        // instead of "0%".
        if (TextUtils.isEmpty(infoBean.getEnroll_proportion()) || "-".equals(infoBean.getEnroll_proportion())) {
            tvEnrollProportion.setText("-");
        } else {
            long percentNum = Math.round(Double.parseDouble(infoBean.getEnroll_proportion()));
            if (percentNum == 0) {
                tvEnrollProportion.setText("—");
            } else {
                tvEnrollProportion.setText(percentNum + "%");
            }
        }
        // Majors are set at every level, but level 4 hides their container.
        majorAdapter.setNewInstance(infoBean.getRecommend_major());
        // Levels 1 to 3 show the forecast block, badge and majors and differ only in colours and
        // score format; level 4 hides badge and majors and dashes both values; any other level
        // changes nothing further.
        switch (level) {
            case 1:
                layoutForecast.setVisibility(View.VISIBLE);
                superTitle.setVisibility(View.VISIBLE);
                layoutMajor.setVisibility(View.VISIBLE);
                superTitle.setText(infoBean.getForecast_result().getTitle());
                superTitle.setShapeSolidColor(getColorById(R.color.color_rank_1));
                superTitle.setTextColor(getColorById(R.color.c_orange));
                superTitle.setUseShape();
                tvForecastScore.setText(infoBean.getForecast_score());
                // A non-zero diff turns the score into a range from score minus diff to score plus
                // diff, so score 550 and diff 10 give "540-560"; a score of "-" is shown as it is.
                if (Double.parseDouble(infoBean.getForecast_score_diff()) != 0) {
                    if ("-".equals(infoBean.getForecast_score())) {
                        tvForecastScore.setText(infoBean.getForecast_score());
                    } else {
                        tvForecastScore.setText(Integer.parseInt(infoBean.getForecast_score()) - Integer.parseInt(infoBean.getForecast_score_diff())
                                + "-" + (Integer.parseInt(infoBean.getForecast_score()) + Integer.parseInt(infoBean.getForecast_score_diff())));
                    }
                } else {
                    // At level 1 a zero diff shows the bare score with no unit suffix.
                    tvForecastScore.setText(infoBean.getForecast_score());
                }

                break;
            case 2:
                layoutForecast.setVisibility(View.VISIBLE);
                superTitle.setVisibility(View.VISIBLE);
                layoutMajor.setVisibility(View.VISIBLE);
                superTitle.setText(infoBean.getForecast_result().getTitle());
                superTitle.setShapeSolidColor(getColorById(R.color.color_rank_2));
                superTitle.setTextColor(getColorById(R.color.c_indigo));
                superTitle.setUseShape();
                if (Double.parseDouble(infoBean.getForecast_score_diff()) != 0) {
                    if ("-".equals(infoBean.getForecast_score())) {
                        tvForecastScore.setText(infoBean.getForecast_score());
                    } else {
                        tvForecastScore.setText(Integer.parseInt(infoBean.getForecast_score()) - Integer.parseInt(infoBean.getForecast_score_diff())
                                + "-" + (Integer.parseInt(infoBean.getForecast_score()) + Integer.parseInt(infoBean.getForecast_score_diff())));
                    }
                } else {
                    // Unlike level 1, a zero diff here appends the 分 unit, so score 550 shows
                    // "550分".
                    tvForecastScore.setText(String.format("%s分", infoBean.getForecast_score()));
                }

                break;
            case 3:
                layoutForecast.setVisibility(View.VISIBLE);
                superTitle.setVisibility(View.VISIBLE);
                layoutMajor.setVisibility(View.VISIBLE);
                superTitle.setText(infoBean.getForecast_result().getTitle());
                superTitle.setShapeSolidColor(getColorById(R.color.color_rank_3));
                superTitle.setTextColor(getColorById(R.color.color_line_one));
                superTitle.setUseShape();
                if (Double.parseDouble(infoBean.getForecast_score_diff()) != 0) {
                    if ("-".equals(infoBean.getForecast_score())) {
                        tvForecastScore.setText(infoBean.getForecast_score());
                    } else {
                        tvForecastScore.setText(Integer.parseInt(infoBean.getForecast_score()) - Integer.parseInt(infoBean.getForecast_score_diff())
                                + "-" + (Integer.parseInt(infoBean.getForecast_score()) + Integer.parseInt(infoBean.getForecast_score_diff())));
                    }
                } else {
                    tvForecastScore.setText(String.format("%s分", infoBean.getForecast_score()));
                }
                break;
            case 4:
                // Level 4 blanks both values to "-", overriding the proportion set above.
                superTitle.setVisibility(View.GONE);
                tvForecastScore.setText("-");
                tvEnrollProportion.setText("-");
                layoutMajor.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }


}
