/*
 * Shows one school's details. It reads the school id and name from the launching intent, fetches
 * the school record, and fills a collapsing header, a description, enrolment plan and major lists,
 * score and enrolment charts, and a list of related schools. With a token, refreshUserInfo first
 * fetches the user to learn the VIP flag; loadSchoolInfo then shows the charts under three tabs
 * for VIP users, or hides them behind a VIP prompt under two tabs. The loaded record is kept in
 * schoolDetail and the tab titles in labels, and the click handlers, setupCharts and the scroll
 * listener all read them, so they rely on a finished load. Tab clicks scroll to a section, and
 * scrolling moves the indicator back through the shared indicatorHelper.
 */
package com.quaretia.ytzy.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.SchoolDetailBean;
import com.quaretia.ytzy.bean.UserInfoBean;
import com.quaretia.ytzy.ui.adapter.DetailRecommendAdapter;
import com.quaretia.ytzy.ui.adapter.DetailsPlanAdapter;
import com.quaretia.ytzy.ui.adapter.SubjectLabelAdapter;
import com.quaretia.ytzy.widget.CommItemDecoration;
import com.quaretia.ytzy.widget.ExpandTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;

import app.callback.ResponseCallback;
import app.network.NetworkApi;
import app.util.ActivityNavigator;
import app.util.AppActions;
import app.util.DensityUtils;
import app.util.PrefsHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolDetailsActivity extends BaseActivity {


    @BindView(R.id.mBarChart)
    public BarChart mBarChart;
    @BindView(R.id.tv_expand)
    public TextView tvExpand;
    /**
     * Holds the recommended majors shown as chips, either the first five or the whole list;
     * tv_expand compares its size with the record's list to decide which way to toggle.
     */
    public SubjectLabelAdapter subjectLabelAdapter;
    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.center_appbar_layout)
    public AppBarLayout centerAppbarLayout;
    @BindView(R.id.tv_description)
    public ExpandTextView tvDescription;
    @BindView(R.id.mChart)
    public LineChart mChart;
    @BindView(R.id.tv_chart_title)
    public TextView tvChartTitle;
    @BindView(R.id.tv_bar_chart_title)
    public TextView tvBarChartTitle;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.tv_info)
    public TextView tvSchoolName;
    @BindView(R.id.tv_label)
    public TextView tvLabel;
    @BindView(R.id.tv_website)
    public TextView tvWebsite;
    @BindView(R.id.iv_home)
    public ImageView ivHome;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_plan_expand)
    public TextView tvPlanExpand;
    @BindView(R.id.tv_plan_title)
    public TextView tvPlanTitle;
    @BindView(R.id.tv_data)
    public TextView tvTel;
    @BindView(R.id.layout_desc)
    public LinearLayout layoutDesc;
    @BindView(R.id.layout_plan)
    public LinearLayout layoutPlan;
    @BindView(R.id.layout_chart)
    public LinearLayout layoutChart;
    @BindView(R.id.mRecommendRecyclerView)
    public RecyclerView mRecommendRecyclerView;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.mPlanRecyclerView)
    public RecyclerView mPlanRecyclerView;
    @BindView(R.id.layout_recommend)
    public LinearLayout layoutRecommend;
    /**
     * Last user record parsed from getUserInfo; null until refreshUserInfo or checkVipThenRate
     * succeeds.
     */
    public UserInfoBean userInfo;
    /**
     * Shows the enrolment plan, cut to its first three rows until tv_plan_expand is pressed.
     */
    public DetailsPlanAdapter planAdapter;
    public DetailRecommendAdapter recommendAdapter;
    /**
     * Null until the first successful loadSchoolInfo and replaced on each reload; the chart,
     * subject-button and expand handlers read it.
     */
    public SchoolDetailBean schoolDetail;
    @BindView(R.id.super_arts)
    public SuperButton superArts;
    @BindView(R.id.super_science)
    public SuperButton superScience;
    @BindView(R.id.layout_vip_more)
    public LinearLayout layoutVipMore;
    @BindView(R.id.tv_web_title)
    public TextView tvWebTitle;
    @BindView(R.id.layout_touch)
    public LinearLayout layoutTouch;
    @BindView(R.id.iv_barline_empty)
    public ImageView ivBarLineEmpty;
    @BindView(R.id.iv_line_empty)
    public ImageView ivLineEmpty;
    @BindView(R.id.tv_line_invisible)
    public ImageView tvLineInvisible;
    @BindView(R.id.layout_prediction)
    public LinearLayout layoutPrediction;
    @BindView(R.id.super_vip)
    public SuperButton superVip;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView mNestedScrollView;
    /**
     * Tab titles, cleared and refilled on each school load. Order matters: the scroll listener
     * takes the last entry as the recommendation tab and the one before it as the admission tab,
     * which matches only while three titles are present.
     */
    public List<String> labels = new ArrayList<>();
    /**
     * Moves the tab indicator. It is shared by the title click handler and the scroll listener,
     * and setupMagicIndicator attaches it to each new navigator.
     */
    public FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    /**
     * Configures the score line chart once, before any data arrives: no touch or drag, a white
     * grid background, no right axis, and a legend of circles centred below. The axes are fixed
     * rather than taken from data: x spans -0.3 to 2.3, so only indices 0 to 2, three years, fall
     * inside with a margin on each side.
     */
    public final void setupLineChart() {
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setDrawGridBackground(true);
        mChart.setGridBackgroundColor(getColorById(R.color.white));
        mChart.getDescription().setEnabled(false);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawLabels(false);
        Legend legend = mChart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        /****设置X轴****/
        XAxis xAxis = mChart.getXAxis(); // 获取X轴

        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(true);
        //绘制X轴
        xAxis.setDrawAxisLine(true);

        xAxis.setDrawAxisLine(true);
        xAxis.setGridColor(getColorById(R.color.line_color));

        xAxis.setCenterAxisLabels(false);
        xAxis.setAxisLineColor(getColorById(R.color.dark_shallow_line_color));
        xAxis.setAxisLineWidth(1.0f);
        // 设置轴最小值和最大值
        xAxis.setAxisMinimum(-0.3f);
        xAxis.setAxisMaximum(2.3f);
        // 将x轴所以signs绘制在下方
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridLineWidth(0.8f);
        YAxis leftAxis = mChart.getAxisLeft();
        // 设置轴最小值和最大值
        leftAxis.setAxisMinimum(0f);
        // A fixed ceiling of 800 with seven labels on the y axis, whatever the scores are; values
        // above it fall outside the drawn range.
        leftAxis.setAxisMaximum(800f);
        // 设置y轴需要被分割的等分区间数量
        leftAxis.setLabelCount(7);
        //绘制y轴
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getColorById(R.color.line_color));
        leftAxis.setGridLineWidth(0.8f);
        leftAxis.setAxisLineColor(getColorById(R.color.dark_shallow_line_color));
        leftAxis.setAxisLineWidth(1.0f);
    }

    /**
     * Configures the enrolment bar chart once, before any data. Values sit above the bars and the
     * right axis is off. x uses the same -0.3 to 2.3 range as the line chart, which leaves room
     * for bars shifted up to 0.3 either side of indices 0 to 2 in setupCharts. Only the y minimum
     * is fixed at 0; the maximum follows the data.
     */
    public final void setupBarChart() {
        mBarChart.setTouchEnabled(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(true);
        mBarChart.getDescription().setEnabled(false);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setDrawGridLines(false);
        // 设置x轴所有签名要被绘制的边的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawLabels(false);

        xAxis.setGridColor(getColorById(R.color.line_color));

        xAxis.setCenterAxisLabels(false);
        xAxis.setAxisLineColor(getColorById(R.color.dark_shallow_line_color));
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisMinimum(-0.3f);
        xAxis.setAxisMaximum(2.3f);

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getColorById(R.color.line_color));
        leftAxis.setGridLineWidth(0.8f);
        leftAxis.setAxisLineColor(getColorById(R.color.dark_shallow_line_color));
        leftAxis.setAxisLineWidth(1f);
        // 设置轴最小值
        leftAxis.setAxisMinimum(0f);
        Legend l = mBarChart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setTextSize(11f);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);

    }


    /**
     * Builds a new tab navigator over the current labels and attaches it to indicatorHelper.
     * loadSchoolInfo calls it after labels has been refilled, so each reload replaces the tab bar.
     * Adjust mode spreads the titles across the whole width.
     */
    public final void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return labels == null ? 0 : labels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(labels.get(position));
                colorTransitionPagerTitleView.setNormalColor(getColorById(R.color.color_hint));
                colorTransitionPagerTitleView.setSelectedColor(getColorById(R.color.blue));
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    // Marks the tapped tab first, then collapses the app bar and scrolls so the
                    // section's top sits at the top of the scroll view.
                    indicatorHelper.handlePageSelected(position);
                    centerAppbarLayout.setExpanded(false);
                    // The section is picked by title text, not by position, so the same handler
                    // works for the two-tab and the three-tab list; any title other than these two
                    // scrolls to the recommendations.
                    if ("简介".equals(labels.get(position))) {
                        mNestedScrollView.scrollTo(0, layoutDesc.getTop());
                    } else if ("招生录取".equals(labels.get(position))) {
                        mNestedScrollView.scrollTo(0, layoutChart.getTop());
                    } else {
                        mNestedScrollView.scrollTo(0, layoutRecommend.getTop());
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, 27dp, rather than the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 27));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getColorById(R.color.blue));
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        indicatorHelper.attachMagicIndicator(magicIndicator);
    }


    /**
     * Nothing to do here: loading starts from initListener.
     */
    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_detail;
    }

    /**
     * Starts the loading chain. Without a token the school loads as non-VIP at once; with one,
     * refreshUserInfo fetches the user first, so the VIP flag decides which sections appear.
     */
    @Override
    public void initListener() {
        if (TextUtils.isEmpty(getToken())) {
            loadSchoolInfo(false);
        } else {
            refreshUserInfo();
        }
    }

    /**
     * Creates the three list adapters empty and configures both charts once; later loads only swap
     * adapter data and chart data. Majors use a Flexbox layout, so the chips wrap onto several
     * rows. The dialog style set here is global and applies to the dialogs shown later.
     */
    @Override
    public void initPresenter() {
        setupToolbar();
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
        subjectLabelAdapter = new SubjectLabelAdapter(null);
        mRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        mRecyclerView.setAdapter(subjectLabelAdapter);
        planAdapter = new DetailsPlanAdapter(null);
        mPlanRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPlanRecyclerView.setAdapter(planAdapter);
        recommendAdapter = new DetailRecommendAdapter(null);
        mRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A 1dp divider in the c_divider colour between related schools.
        mRecommendRecyclerView.addItemDecoration(new CommItemDecoration(this, RecyclerView.VERTICAL, getColorById(R.color.c_divider), DensityUtils.dp2px(1f)));
        mRecommendRecyclerView.setAdapter(recommendAdapter);
        setupLineChart();
        setupBarChart();
    }

    /**
     * Wires clicks on related schools and the scroll listener that keeps the tab indicator in step
     * with the section in view.
     */
    @Override
    public void afterInit() {
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SchoolDetailBean.RecommendSchoolListBean recommendSchoolListBean =
                        recommendAdapter.getData().get(position);
                // Opens another instance of this screen with the same extras loadSchoolInfo reads,
                // so the related school runs its own loading chain.
                Intent intent = new Intent(SchoolDetailsActivity.this, SchoolDetailsActivity.class);
                intent.putExtra("school_id", recommendSchoolListBean.getId());
                intent.putExtra("school_name", recommendSchoolListBean.getSchool_name());
                startActivity(intent);
            }
        });
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    if (scrollY > oldScrollY) {//向下移动
                        // Scrolling down: while the scroll position lies inside the chart section,
                        // pick the second-to-last tab, which is the admission tab in the three-tab
                        // list. The visibility test keeps this branch off when the chart section
                        // is hidden.
                        if (scrollY >= layoutChart.getTop() && layoutChart.getVisibility() == View.VISIBLE && scrollY < layoutChart.getBottom()) {
                            indicatorHelper.handlePageSelected(labels.size() - 2);
                        } else if (scrollY == (layoutRecommend.getTop()) || scrollY > layoutTouch.getTop() ||
                                mNestedScrollView.getChildAt(0).getHeight() <= mNestedScrollView.getHeight() + scrollY) {
                            // Reached when the top of the viewport meets the recommendation
                            // section, passes layoutTouch, or the bottom of the content comes into
                            // view. Example: content 3000px tall, view 1000px, scrollY 2000 gives
                            // 3000 <= 3000, so the last tab is picked.
                            indicatorHelper.handlePageSelected(labels.size() - 1);
                        }
                    }
                    if (scrollY < oldScrollY) {//向上移动
                        // Scrolling up: the same chart range picks the admission tab, and any
                        // position above the chart, or the very top, picks the first tab.
                        // Positions below the chart section leave the tab unchanged while moving
                        // up.
                        if (scrollY >= layoutChart.getTop() && layoutChart.getVisibility() == View.VISIBLE && scrollY < layoutChart.getBottom()) {
                            indicatorHelper.handlePageSelected(labels.size() - 2);
                        } else if (scrollY < layoutChart.getTop() || scrollY == 0) {
                            indicatorHelper.handlePageSelected(0);
                        }
                    }
                });
    }

    /**
     * Sends a favourite action for this school with the token, the school id from the intent and
     * type 1, then sets the star from the collection_status in the reply, using the same
     * 0-means-plain-star rule as bindSchoolDetail. Callers check for a token first.
     */
    public final void collectSchool() {
        String school_id = getIntent().getStringExtra("school_id");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
            jsonObject.put("object_id", school_id);
            jsonObject.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://api.example/collection/action", jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject, String msg) {
                try {
                    // A reply without collection_status throws JSONException, which is logged and
                    // leaves the icon as it was.
                    int collection_status = jsonObject.getInt("collection_status");
                    ivCollect.setImageResource(collection_status == 0 ? R.mipmap.star :
                            R.mipmap.collect_star_icon);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // On RESULT_OK from either screen, refreshUserInfo runs again and reloads the school with
        // the new VIP flag, so tabs and charts match the account; any other result leaves the
        // screen as it was.
        super.onActivityResult(requestCode, resultCode, data);
        // 登录返回
        if (requestCode == 10012) {
            if (resultCode == RESULT_OK) {
                refreshUserInfo();
            }
        // 开通会员返回
        } else if (requestCode == 10025) {
            if (resultCode == RESULT_OK) {
                refreshUserInfo();
            }
        }
    }

    /**
     * One handler for the header and section buttons. Actions that need an account (favourite,
     * VIP, prediction) open the login screen for result 10012 when no token is stored, so a
     * successful login reloads the page through onActivityResult.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_home, R.id.tv_expand, R.id.layout_prediction, R.id.super_vip,
            R.id.super_science, R.id.super_arts, R.id.tv_website, R.id.tv_tel, R.id.iv_collect, R.id.tv_plan_expand})
    public void onViewClicked(View view) {
        // Only the tv_tel and tv_website cases use the clipboard.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collect:
                if (TextUtils.isEmpty(getToken())) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 10012);
                } else {
                    collectSchool();
                }
                break;
            case R.id.iv_share:
                AppActions.share(true);
                break;
            case R.id.iv_home:
                ActivityNavigator.backTo(MainActivity.class);
                break;
            case R.id.super_arts:
                // Switches the charts to the second subject group. It runs only when both buttons
                // are shown and arts is not already chosen; a disabled button marks the current
                // choice. setUseShape is called again so each button's shape is rebuilt for its
                // new state.
                if (superScience.getVisibility() == View.VISIBLE && superArts.isEnabled()) {
                    superArts.setEnabled(false);
                    superArts.setTextColor(getColorById(R.color.white));
                    superArts.setUseShape();

                    superScience.setEnabled(true);
                    superScience.setTextColor(getColorById(R.color.colorSubject));
                    superScience.setUseShape();

                    if (schoolDetail.getShift_line() != null &&
                            !schoolDetail.getShift_line().isEmpty()) {
                        // setupCharts(1) reads index 1 of shift_line, so it needs at least two
                        // groups.
                        if (schoolDetail.getShift_line().size() >= 2) {
                            setupCharts(1);
                        }
                    }
                }
                break;
            case R.id.super_science:
                // Switches back to the first group under the same rules; index 0 exists whenever
                // the list is non-empty.
                if (superArts.getVisibility() == View.VISIBLE && superScience.isEnabled()) {
                    superScience.setEnabled(false);
                    superScience.setUseShape();
                    superScience.setTextColor(getColorById(R.color.white));

                    superArts.setEnabled(true);
                    superArts.setTextColor(getColorById(R.color.colorSubject));
                    superArts.setUseShape();
                    if (schoolDetail.getShift_line() != null &&
                            !schoolDetail.getShift_line().isEmpty()) {
                        setupCharts(0);
                    }
                }
                break;
            case R.id.super_vip:
                if (TextUtils.isEmpty(getToken())) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 10012);
                } else {
                    // Result 10025 comes back to onActivityResult, which reloads the page when the
                    // VIP screen reports success.
                    startActivityForResult(new Intent(this, VipActivity.class), 10025);
                }

                break;
            case R.id.tv_expand:
                if (schoolDetail != null) {
                    // Toggles between the first five majors and the full list. Example with 8
                    // majors: 5 shown < 8, so all 8 appear with the collapse text; on the next
                    // click 8 is not < 8 and 8 > 5, so five remain with the expand text. With five
                    // or fewer, bindSchoolDetail has already hidden the button.
                    if (subjectLabelAdapter.getData().size() < schoolDetail.getRecommended_major().size()) {
                        subjectLabelAdapter.setNewInstance(schoolDetail.getRecommended_major());
                        tvExpand.setText("收起");
                    } else {
                        if (schoolDetail.getRecommended_major().size() > 5) {
                            subjectLabelAdapter.setNewInstance(schoolDetail.getRecommended_major().subList(0, 5));
                            tvExpand.setText("展开");
                        } else {
                            subjectLabelAdapter.setNewInstance(schoolDetail.getRecommended_major());
                        }

                    }
                }
                break;
            case R.id.tv_tel:
                // Copies the text shown in the view, not a value read from the record.
                cm.setText(tvTel.getText());
                showToast("已复制");
                break;
            case R.id.tv_website:
                cm.setText(tvWebsite.getText());
                showToast("已复制");
                break;
            case R.id.layout_prediction:
                if (TextUtils.isEmpty(getToken())) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 10012);
                } else {
                    // Fetches the user again before opening the prediction page, so a score
                    // entered since the last load is seen.
                    checkVipThenRate();
                }
                break;
            case R.id.tv_plan_expand:
                if (schoolDetail != null) {
                    // Same toggle as the majors with a cut at three rows: five plans go from 3 to
                    // 5 and back to 3.
                    if (planAdapter.getData().size() < schoolDetail.getEnroll_plan_list().size()) {
                        planAdapter.setNewInstance(schoolDetail.getEnroll_plan_list());
                        tvPlanExpand.setText("收起");
                    } else {
                        if (schoolDetail.getEnroll_plan_list().size() > 3) {
                            planAdapter.setNewInstance(schoolDetail.getEnroll_plan_list().subList(0, 3));
                            tvPlanExpand.setText("展开");
                        } else {
                            planAdapter.setNewInstance(schoolDetail.getEnroll_plan_list());
                        }

                    }
                }
                break;
        }
    }

    /**
     * Refreshes the user record and stores the VIP flag in preferences under vip. It then opens
     * the rate test page for this school when a score is on file, or asks the user to enter grade
     * information.
     */
    public final void checkVipThenRate() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://api.example/user/getUserInfo", jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject, String msg) {
                // Gson maps the whole reply object onto UserInfoBean.
                userInfo = new Gson().fromJson(jsonObject.toString(), UserInfoBean.class);
                PrefsHelper.put("vip", userInfo.isVip());

                if (!TextUtils.isEmpty(userInfo.getScore())) {
                    Intent intent = new Intent(SchoolDetailsActivity.this, TestRateActivity.class);
                    // The school comes from the extras, as in loadSchoolInfo, so it is known
                    // before or without a loaded schoolDetail.
                    intent.putExtra("school_id", getIntent().getStringExtra("school_id"));
                    intent.putExtra("school_name", getIntent().getStringExtra("school_name"));
                    startActivity(intent);
                } else {
                    showGradeInputDialog();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // 账号已在其他地方登录
                if (code == 10002) {
                    // Failure codes other than this one show no message here.
                    showLoggedElsewhereDialog();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The step before loadSchoolInfo when a token exists: fetches the user, saves the VIP flag to
     * preferences and passes it on, so the school loads with or without charts. It runs again
     * after a successful login or VIP purchase.
     */
    public final void refreshUserInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://api.example/user/getUserInfo", jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject, String msg) {
                userInfo = new Gson().fromJson(jsonObject.toString(), UserInfoBean.class);
                PrefsHelper.put("vip", userInfo.isVip());
                loadSchoolInfo(userInfo.isVip());
            }

            @Override
            public void onFailure(int code, String msg) {
                // 账号已在其他地方登录
                if (code == 10002) {
                    showLoggedElsewhereDialog();
                } else {
                    // Any other failure says so and shows the school as without a token.
                    showToast(msg);
                    loadSchoolInfo(false);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fills both charts from one group of shift_line, chosen by position: 0 for the first subject
     * button, 1 for the second. Each group holds series, and each series a list of years; every
     * series becomes one line of minimum scores and one bar set of enrolment counts, with the year
     * index as x. The group's first series needs at least one year, since the titles and axis
     * labels read it at index 0.
     */
    public final void setupCharts(int position) {
        List<String> xValues = new ArrayList<>();
        //线性图
        XAxis xAxis = mChart.getXAxis(); // 获取X轴
        // Line chart x labels: index i shows the year of the first series' i-th entry, and indices
        // beyond that list show nothing. Example: a first series with three years gives labels at
        // 0, 1 and 2 and an empty string at 3.
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                if (schoolDetail.getShift_line().get(position).getList().get(0)
                        .getList().size() > index) {
                    return schoolDetail.getShift_line().get(position).getList().get(0)
                            .getList().get(index).getYear() + "年";
                } else {
                    return "";
                }

            }
        });
        List<SchoolDetailBean.ShiftLineBean.ListBeanX> beanXList =
                schoolDetail.getShift_line().get(position).getList();
        // One label per year of the first series, whatever the number of series.
        xAxis.setLabelCount(beanXList.get(0).getList().size());
        List<ILineDataSet> dataSetList = new ArrayList<>();
        List<IBarDataSet> iBarDataSets = new ArrayList<>();
        for (int i = 0; i < beanXList.size(); i++) {
            List<SchoolDetailBean.ShiftLineBean.ListBeanX.ListBean> beanList = beanXList.get(i).getList();
            List<Entry> values = new ArrayList<>();
            List<BarEntry> barEntryList = new ArrayList<>();
            for (int j = 0; j < beanList.size(); j++) {
                // xValues gathers the years of every series in turn, so its first entries are the
                // first series' years, which the bar axis shows from index 0 onward.
                xValues.add(beanList.get(j).getYear() + "年");
                // x is the index j, not the year. The formatters turn the index back into a year
                // label. Each series' bar is shifted by its width, so the bars of one year stand
                // side by side around j.
                barEntryList.add(new BarEntry(j + 0.3f * (i - (beanXList.size() - 1) / 2f), beanList.get(j).getEnroll()));
                values.add(new Entry(j, beanList.get(j).getScore_min()));
            }
            LineDataSet lineDataSet = new LineDataSet(values, beanXList.get(i).getName());

            BarDataSet barDataSet = new BarDataSet(barEntryList, beanXList.get(i).getName());
            // Line colours by series index: the first red, the second green, every later one
            // yellow; lines are 1 wide with point circles of radius 0.
            if (i == 0) {
                lineDataSet.setColor(getColorById(R.color.red));
                lineDataSet.setCircleColor(getColorById(R.color.red));
                lineDataSet.setLineWidth(1f);//设置线宽
                lineDataSet.setCircleRadius(0f);//设置焦点圆心的大小
            } else if (i == 1) {
                lineDataSet.setColor(getColorById(R.color.green));
                lineDataSet.setCircleColor(getColorById(R.color.green));
                lineDataSet.setLineWidth(1f);//设置线宽
                lineDataSet.setCircleRadius(0f);//设置焦点圆心的大小
            } else {
                lineDataSet.setColor(getColorById(R.color.yellow));
                lineDataSet.setCircleColor(getColorById(R.color.yellow));
                lineDataSet.setLineWidth(1f);//设置线宽
                lineDataSet.setCircleRadius(0f);//设置焦点圆心的大小
            }

            lineDataSet.setDrawCircleHole(false);//设置定点小圆点是否显示
            lineDataSet.setValueTextSize(11f);
            lineDataSet.setDrawValues(true);
            lineDataSet.setDrawFilled(false);//绘制折线下方区域的颜色

            dataSetList.add(lineDataSet);

            // Bar colours follow the same index rule with their own palette.
            if (i == 0) {
                barDataSet.setColor(getColorById(R.color.color_order));
            } else if (i == 1) {
                barDataSet.setColor(getColorById(R.color.purple_500));
            } else {
                barDataSet.setColor(getColorById(R.color.deep_blue));
            }
            iBarDataSets.add(barDataSet);
        }
        // Each title joins the school name, the province of the first series' first year and the
        // group name.
        tvBarChartTitle.setText(schoolDetail.getSchool_name() + schoolDetail.getShift_line().get(position).getList().get(0).getList().get(0).getProvince() +
                schoolDetail.getShift_line().get(position).getName() + "历年录取人数");
        tvChartTitle.setText(schoolDetail.getSchool_name() + schoolDetail.getShift_line().get(position).getList().get(0).getList().get(0).getProvince() +
                schoolDetail.getShift_line().get(position).getName() + "历年最低分");
        LineData data = new LineData(dataSetList);
        // Values print as whole numbers: the cast drops any fraction, so 523.7 shows as 523.
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        mChart.setData(data);
        mChart.invalidate();
        //设置数据
        BarData barData = new BarData(iBarDataSets);
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        XAxis barXAxis = mBarChart.getXAxis();
        // Label count follows the first series' year count, as on the line chart.
        barXAxis.setLabelCount(beanXList.get(0).getList().size());
        barXAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));
        // Bars of width 0.3, matching the shift of each series above.
        barData.setBarWidth(0.3f);
        barData.setValueTextSize(10f);
        mBarChart.setData(barData);
        // The animations play on the data just set.
        mBarChart.animateY(1000, Easing.Linear);// 立即执行的动画,y轴
        mBarChart.animateX(1000, Easing.Linear);//x轴
        mBarChart.invalidate();
    }

    /**
     * Fetches the school named by the intent extras and rebuilds the page from it; the wait dialog
     * opened here is closed in onFinish whatever the outcome. isVip picks the layout: three tabs
     * with the admission section and charts, or two tabs with the charts hidden and a VIP prompt.
     * The tab bar is rebuilt last, so it reflects the new labels.
     */
    public final void loadSchoolInfo(boolean isVip) {
        showWaitDialog();
        String school_id = getIntent().getStringExtra("school_id");
        String school_name = getIntent().getStringExtra("school_name");
        // The title comes from the extra at once, before the request returns.
        mTitle.setText(school_name);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("school_id", school_id);
            jsonObject.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://api.example/school/getSchoolInfo", jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject, String msg) {
                try {
                    // school_info is read as a string and parsed into SchoolDetailBean with Gson;
                    // if the field is absent, JSONException is logged and the page stays as it
                    // was.
                    String school_info = jsonObject.getString("school_info");
                    schoolDetail = new Gson().fromJson(school_info, SchoolDetailBean.class);
                    bindSchoolDetail(schoolDetail);
                    // Cleared before refilling, so a reload after login or VIP purchase replaces
                    // the old tab titles instead of adding to them.
                    labels.clear();
                    if (isVip) {
                        ivLineEmpty.setVisibility(View.GONE);
                        ivBarLineEmpty.setVisibility(View.GONE);
                        tvChartTitle.setVisibility(View.VISIBLE);
                        tvBarChartTitle.setVisibility(View.VISIBLE);
                        mChart.setVisibility(View.VISIBLE);
                        mBarChart.setVisibility(View.VISIBLE);
                        labels.add("简介");
                        labels.add("招生录取");
                        labels.add("相关推荐");
                        layoutVipMore.setVisibility(View.GONE);
                        tvLineInvisible.setVisibility(View.GONE);
                        if (schoolDetail.getShift_line() != null &&
                                !schoolDetail.getShift_line().isEmpty()) {
                            layoutChart.setVisibility(View.VISIBLE);
                            // One group shows only the first button; with two or more, the first
                            // two groups' names label the two buttons and any later groups get no
                            // button. setupCharts(0) below then draws the first group.
                            if (schoolDetail.getShift_line().size() == 1) {
                                superScience.setText(schoolDetail.getShift_line().get(0).getName());
                                superScience.setVisibility(View.VISIBLE);
                                superArts.setVisibility(View.GONE);
                            } else {
                                superScience.setText(schoolDetail.getShift_line().get(0).getName());
                                superArts.setText(schoolDetail.getShift_line().get(1).getName());
                                superScience.setVisibility(View.VISIBLE);
                                superArts.setVisibility(View.VISIBLE);
                            }
                            setupCharts(0);
                        } else {
                            // VIP without score data: the charts and their titles are hidden, and
                            // the empty images and subject buttons are swapped out.
                            mBarChart.setVisibility(View.GONE);
                            mChart.setVisibility(View.GONE);
                            tvChartTitle.setVisibility(View.GONE);
                            tvBarChartTitle.setVisibility(View.GONE);
                            ivLineEmpty.setVisibility(View.VISIBLE);
                            ivBarLineEmpty.setVisibility(View.VISIBLE);
                            superArts.setVisibility(View.GONE);
                            superScience.setVisibility(View.GONE);
                        }
                    } else {
                        labels.add("简介");
                        labels.add("相关推荐");
                        // Non-VIP: the VIP prompt and placeholder image are shown and the whole
                        // chart section is hidden, which also keeps the scroll listener's chart
                        // branch off.
                        layoutVipMore.setVisibility(View.VISIBLE);
                        tvLineInvisible.setVisibility(View.VISIBLE);
                        layoutChart.setVisibility(View.GONE);
                    }
                    setupMagicIndicator();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinish() {
                dismissTipDialog();
            }
        });
    }

    /**
     * Copies the fields shared by both VIP states into the views and adapters; charts and tabs are
     * left to loadSchoolInfo.
     */
    public final void bindSchoolDetail(SchoolDetailBean detail) {
        // Every h3 and strong in the text becomes p, so "<h3>Intro</h3>" is shown as
        // "<p>Intro</p>", a plain paragraph.
        String content = detail.getDescription().replace("h3", "p").replace("strong", "p");
        tvDescription.setText(Html.fromHtml(content));
        ivCollect.setImageResource(detail.getCollection_status() == 0 ? R.mipmap.star :
                R.mipmap.collect_star_icon);
        if (detail.getEnroll_plan_list() == null || detail.getEnroll_plan_list().isEmpty()) {
            layoutPlan.setVisibility(View.GONE);
        } else {
            layoutPlan.setVisibility(View.VISIBLE);
            tvPlanTitle.setText("(" + detail.getEnroll_plan_list_year() + "年" + detail.getEnroll_plan_list_year() + ")");
            // Shows the plan, cut to three rows when longer; with three or fewer the expand button
            // is hidden, so the toggle never appears.
            planAdapter.setNewInstance(detail.getEnroll_plan_list());
            if (detail.getEnroll_plan_list().size() > 3) {
                planAdapter.setNewInstance(detail.getEnroll_plan_list().subList(0, 3));
            } else {
                tvPlanExpand.setVisibility(View.GONE);
                planAdapter.setNewInstance(detail.getEnroll_plan_list());
            }
        }

        List<String> label = detail.getSummary_label();
        StringBuilder stringBuilder = new StringBuilder();
        for (String str : label) {
            stringBuilder.append(str).append(" | ");
        }
        // Each label is followed by " | " and the last two characters are cut, so ["A", "B"]
        // builds "A | B | " and shows "A | B ". An empty list leaves the label view unchanged.
        if (stringBuilder.length() > 1) {
            String strLabel = stringBuilder.substring(0, stringBuilder.length() - 2);
            tvLabel.setText(strLabel);
        }
        tvSchoolName.setText(detail.getSchool_name());
        // Glide loads the school image into ivLogo, cropped to fill it.
        Glide.with(this).load(detail.getImage()).centerCrop().into(ivLogo);
        tvWebsite.setText(detail.getWebsite());
        tvTel.setText(detail.getTel());
        // At most five majors until tv_expand is pressed; with five or fewer the button is hidden.
        if (detail.getRecommended_major().size() > 5) {
            subjectLabelAdapter.setNewInstance(detail.getRecommended_major().subList(0, 5));
        } else {
            tvExpand.setVisibility(View.GONE);
            subjectLabelAdapter.setNewInstance(detail.getRecommended_major());
        }
        recommendAdapter.setNewInstance(detail.getRecommendSchoolList());
    }

    /**
     * Uses the toolbar as the action bar and turns off the collapsing layout's own title, leaving
     * mTitle as the visible title. The offset listener fades in a white background as the header
     * collapses and swaps the title and icon colours at half the scroll range.
     */
    public final void setupToolbar() {
        setSupportActionBar(mToolbar);
        toolbarLayout.setTitleEnabled(false);
        toolbarLayout.setExpandedTitleGravity(Gravity.CENTER);
        toolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        toolbarLayout.setExpandedTitleColor(Color.WHITE);
        toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        centerAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: range 400 and offset -100 give ratio 0.25 and a white background with
                // alpha 63; at offset -400 it is fully opaque.
                int absOffset = Math.abs(verticalOffset);
                mToolbar.setBackgroundColor(blendColorAlpha(getResources().getColor(R.color.white),
                        Math.abs((float) verticalOffset) / appBarLayout.getTotalScrollRange()));
                // Under half the range (below 200 of 400) the title is white with light icons;
                // above half it is black with bold icons; exactly half keeps the current look.
                if (absOffset < appBarLayout.getTotalScrollRange() / 2) {
                    mTitle.setTextColor(Color.WHITE);
                    ivBack.setImageResource(R.mipmap.back_bold_arrow);
                    ivHome.setImageResource(R.mipmap.home);
                    ivShare.setImageResource(R.mipmap.share);
                } else if (absOffset > appBarLayout.getTotalScrollRange() / 2) {
                    mTitle.setTextColor(Color.BLACK);
                    ivBack.setImageResource(R.mipmap.back_arrow);
                    ivHome.setImageResource(R.mipmap.home_bold);
                    ivShare.setImageResource(R.mipmap.share_bold);
                }
            }
        });
    }

    /**
     * Keeps the colour's RGB and scales only its alpha by ratio, which the caller passes between 0
     * and 1. Example: opaque white and 0.5 give alpha 127, so 0x7FFFFFFF.
     */
    public int blendColorAlpha(int color, float ratio) {
        int a = (int) (Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a, r, g, b);
    }

    /**
     * Shown when the user has no score on file: a prompt that can't be cancelled, whose OK button
     * opens the grade information page. The dialog style is set again here because those settings
     * are global.
     */
    public final void showGradeInputDialog() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
        MessageDialog.show(this, "", "为了提升产品体验,请输入您\n成绩的信息", "好的")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {

                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        ActivityNavigator.open(GradeInfoActivity.class);
                        return false;
                    }
                }).setCancelable(false);
    }

    /**
     * Shown on failure code 10002: the OK button opens login through openAndClear and finishes
     * this screen. The dialog can't be cancelled, so leaving it means going to login.
     */
    public final void showLoggedElsewhereDialog() {
        MessageDialog.show(this, "", "账号已在其他地方登录，请重新登录", "确定").
                setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        ActivityNavigator.openAndClear(LoginActivity.class);
                        finish();
                        return false;
                    }
                }).setCancelable(false);
    }
}
