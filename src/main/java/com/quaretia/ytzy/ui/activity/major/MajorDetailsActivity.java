/*
 * Shows one major's details, fetched by the major_id extra of the launching Intent, on a single
 * scrolling page whose three tabs act as jump points rather than separate pages. On start, a
 * stored token leads to loading user info first, and its VIP flag and level decide whether the
 * city and industry charts, the position labels and the similar-majors list get filled or swapped
 * for placeholders; without a token the details load directly with no user. The response handler
 * feeds adapters and charts that initPresenter has already created and configured. Scrolling
 * selects a tab through the shared indicatorHelper, and tapping a tab scrolls the page. Collect
 * and VIP taps send a user without a token to login, and a successful login or VIP purchase reruns
 * the user-info-then-details chain.
 */
package com.quaretia.ytzy.ui.activity.major;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.quaretia.ytzy.bean.MajorDetailsBean;
import com.quaretia.ytzy.bean.SchoolDetailBean;
import com.quaretia.ytzy.bean.UserInfoBean;
import com.quaretia.ytzy.ui.activity.LoginActivity;
import com.quaretia.ytzy.ui.activity.MainActivity;
import com.quaretia.ytzy.ui.activity.SchoolDetailsActivity;
import com.quaretia.ytzy.ui.activity.VipActivity;
import com.quaretia.ytzy.ui.adapter.DetailRecommendAdapter;
import com.quaretia.ytzy.ui.adapter.SubjectLabelAdapter;
import com.quaretia.ytzy.ui.adapter.major.SimilarMajorAdapter;
import com.quaretia.ytzy.widget.CommItemDecoration;
import com.quaretia.ytzy.widget.ExpandTextView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;

import app.callback.ResponseCallback;
import app.common.core.chart.PercentValueFormatter;
import app.network.NetworkApi;
import app.util.ActivityNavigator;
import app.util.AppActions;
import app.util.DensityUtils;
import app.util.PrefsHelper;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专业详情
 */
public class MajorDetailsActivity extends BaseActivity {

    /**
     * Tab titles in index order; the scroll listener and the tab click handler pass these same
     * indices 0, 1 and 2 to handlePageSelected, and index 1 alone gets the badge, so reordering
     * the array breaks that mapping.
     */
    public static final String[] TABS = new String[]{"专业概况", "就业指导", "相关推荐"};

    @BindView(R.id.layout_desc)
    public LinearLayout layoutDesc;
    @BindView(R.id.center_appbar_layout)
    public AppBarLayout centerAppbarLayout;
    @BindView(R.id.ivHome)
    public ImageView ivHome;
    @BindView(R.id.ivShare)
    public ImageView ivShare;
    @BindView(R.id.ivCollect)
    public ImageView ivCollect;
    @BindView(R.id.tv_specialty_name)
    public TextView tvSpecialtyName;
    @BindView(R.id.tvDescription)
    public ExpandTextView tvDescription;
    @BindView(R.id.tvExpand)
    public TextView tvExpand;
    @BindView(R.id.tvDegree)
    public TextView tvDegree;
    @BindView(R.id.tvEducationType)
    public TextView tvEducationType;
    @BindView(R.id.tvEducationYear)
    public TextView tvEducationYear;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.mNestedScrollView)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.layout_recommend)
    public LinearLayout layoutRecommend;
    @BindView(R.id.layout_city_chart)
    public LinearLayout layoutCityChart;
    @BindView(R.id.city_chart)
    public BarChart cityChart;
    @BindView(R.id.iv_city_empty)
    public ImageView ivCityEmpty;
    @BindView(R.id.layout_job_chart)
    public LinearLayout layoutJobChart;
    @BindView(R.id.job_chart)
    public HorizontalBarChart jobChart;
    @BindView(R.id.iv_job_empty)
    public ImageView ivJobEmpty;
    @BindView(R.id.layout_position)
    public LinearLayout layoutPosition;
    @BindView(R.id.iv_position_empty)
    public RelativeLayout ivPositionEmpty;
    @BindView(R.id.mPositionRecyclerView)
    public RecyclerView mPositionRecyclerView;
    @BindView(R.id.layout_vip)
    public LinearLayout layoutVip;
    @BindView(R.id.super_vip)
    public SuperButton superVip;
    @BindView(R.id.similarRecyclerView)
    public RecyclerView similarRecyclerView;
    @BindView(R.id.mRecommendRecyclerView)
    public RecyclerView mRecommendRecyclerView;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tvLevelName1)
    public TextView tvLevelName1;
    @BindView(R.id.tvLevelName2)
    public TextView tvLevelName2;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;


    /**
     * Shared by the scroll listener and the tab click handler so that both move the same
     * indicator; it is bound to the view at the end of setupMagicIndicator.
     */
    public FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    public LinearLayoutManager recommendLayoutManager;
    /**
     * The course adapter holds either the first five courses or all of them, as toggled by
     * tv_expand; the position adapter is filled only for VIP level 2.
     */
    public SubjectLabelAdapter courseAdapter, positionAdapter;
    public DetailRecommendAdapter recommendAdapter;
    public SimilarMajorAdapter similarAdapter;

    /**
     * Stays null until the details response arrives; the city axis label formatter and the expand
     * handler both read this field rather than a passed-in copy.
     */
    public MajorDetailsBean majorDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_major_details;
    }

    @Override
    public void initPresenter() {
        // These are static settings, so they apply to every MessageDialog shown afterwards,
        // including the logged-elsewhere dialog.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;

        //日间模式主题
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
        // Indicator, charts and toolbar are configured once here; later, setupBarData only
        // supplies data and per-load label counts.
        setupMagicIndicator();
        setupCityChart();
        setupJobChart();
        setupToolbar();

        // 开设课程
        courseAdapter = new SubjectLabelAdapter(null);
        // FlexboxLayoutManager wraps the course labels into as many rows as they need instead of a
        // single column.
        mRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        mRecyclerView.setAdapter(courseAdapter);

        // 推荐学校
        recommendLayoutManager = new LinearLayoutManager(this);
        // Adapters start with no data and are filled later through setNewInstance when the details
        // response arrives.
        recommendAdapter = new DetailRecommendAdapter(null);
        mRecommendRecyclerView.setLayoutManager(recommendLayoutManager);
        mRecommendRecyclerView.addItemDecoration(new CommItemDecoration(this, LinearLayout.VERTICAL, getColorById(R.color.c_divider), DensityUtils.dp2px(1.0F)));
        mRecommendRecyclerView.setAdapter(recommendAdapter);

        // 就业岗位
        positionAdapter = new SubjectLabelAdapter(null);
        mPositionRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        mPositionRecyclerView.setAdapter(positionAdapter);

        // 相似专业
        similarAdapter = new SimilarMajorAdapter(null);
        similarRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        similarRecyclerView.setAdapter(similarAdapter);
    }

    @Override
    public void afterInit() {
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Scrolling down: while content still extends below the viewport and the top hasn't
            // reached layoutRecommend, tab 1 is selected once scrollY passes layoutVip's top;
            // reaching the bottom or passing layoutRecommend selects tab 2. Example with layoutVip
            // at 800 and layoutRecommend at 2000: scrolling down to 900 selects tab 1.
            if (scrollY > oldScrollY) {
                Rect rect = new Rect();
                mNestedScrollView.getHitRect(rect);
                if (mNestedScrollView.getChildAt(0).getHeight() > mNestedScrollView.getHeight() + scrollY && scrollY < layoutRecommend.getTop()) {
                    if (scrollY >= layoutVip.getTop()) {
                        indicatorHelper.handlePageSelected(1);
                    }
                } else {
                    indicatorHelper.handlePageSelected(2);
                }
            }
            // Scrolling up: above layoutVip selects tab 0, between layoutVip and layoutRecommend
            // selects tab 1, and at or below layoutRecommend the selection is left as is.
            // Continuing the example, scrolling up to 500 selects tab 0.
            if (scrollY < oldScrollY) {
                if (scrollY == 0 || scrollY < layoutVip.getTop()) {
                    indicatorHelper.handlePageSelected(0);
                } else {
                    if (scrollY < layoutRecommend.getTop()) {
                        indicatorHelper.handlePageSelected(1);
                    }
                }
            }
        });

        // Opens another instance of this same screen for the tapped similar major; only major_id
        // is passed, so the new toolbar title, which is set only from major_name, starts empty.
        similarAdapter.setOnItemClickListener((adapter, view, position) -> {
            MajorDetailsBean.SimilarMajorListBean bean = similarAdapter.getData().get(position);
            Intent intent = new Intent(this, MajorDetailsActivity.class);
            intent.putExtra("major_id", bean.getId());
            startActivity(intent);
        });

        // The school screen receives both its id and its name.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            SchoolDetailBean.RecommendSchoolListBean bean = recommendAdapter.getData().get(position);
            Intent intent = new Intent(this, SchoolDetailsActivity.class);
            intent.putExtra("school_id", bean.getId());
            intent.putExtra("school_name", bean.getSchool_name());
            startActivity(intent);
        });
    }

    @Override
    public void initListener() {
        // The passed name is shown at once in both the toolbar and the header; the header is
        // overwritten later by the name in the response.
        String majorName = getIntent().getStringExtra("major_name");
        mTitle.setText(majorName);

        if (!TextUtils.isEmpty(majorName)) {
            tvSpecialtyName.setText(majorName);
        }

        // Without a token the details load with a null user, which leads to the placeholder branch
        // for every VIP section; with a token the user info is fetched first and then passed on.
        if (TextUtils.isEmpty(getToken())) {
            loadMajorDetails(null);
        } else {
            loadUserInfo();
        }
    }

    @Override
    public void initData() {
    }

    /**
     * 加载用户信息
     */
    public final void loadUserInfo() {
        JSONObject obj = new JSONObject();
        try {
            // The token goes in the request body as well as through postJsonWithToken.
            obj.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://api.example/user/getUserInfo", obj, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject obj, String message) {
                // Gson maps the whole response object onto UserInfoBean; the VIP flag is stored
                // under the key vip before the details request starts.
                UserInfoBean userInfo = new Gson().fromJson(obj.toString(), UserInfoBean.class);
                PrefsHelper.put("vip", userInfo.isVip());// 是否是VIP会员
                loadMajorDetails(userInfo);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int code, String message) {
                // Code 10002 asks to log in again. Any other failure says so and loads the
                // details as without a token.
                if (code == 10002) {
                    // In this case the details are not loaded, since the dialog sends the user
                    // back to login.
                    showLoggedElsewhereDialog();
                } else {
                    showToast(message);
                    loadMajorDetails(null);
                }
            }
        });
    }

    /**
     * 请求专业详情
     */
    public final void loadMajorDetails(UserInfoBean userInfo) {
        // The wait dialog is dismissed in onFinish below rather than in the success or failure
        // branches.
        showWaitDialog();
        String majorId = getIntent().getStringExtra("major_id");
        JSONObject obj = new JSONObject();
        try {
            obj.put("major_id", majorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://api.example/school/getMajorInfo", obj, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject obj, String message) {
                try {
                    // The major_info value is read as a JSON string and parsed with Gson; if the
                    // key is missing, getString throws and the catch below leaves the page
                    // unfilled.
                    String majorInfo = obj.getString("major_info");
                    majorDetail = new Gson().fromJson(majorInfo, MajorDetailsBean.class);
                    tvSpecialtyName.setText(majorDetail.getName());// 专业名称
                    // Recommended schools are filled for every user, whether VIP or not.
                    recommendAdapter.setNewInstance(majorDetail.getSchool_list());// 相关推荐
                    tvDegree.setText(majorDetail.getDegree());// 授予学位
                    tvEducationYear.setText(majorDetail.getSchool_system());// 学制长度
                    tvEducationType.setText(majorDetail.getType());// 授课方式
                    ivCollect.setImageResource((majorDetail.getCollection_status() == 0) ? R.drawable.collect_no : R.drawable.collect_yes);// 是否收藏
                    // Turning h3 and strong into p makes Html.fromHtml render headings and bold
                    // runs as plain paragraphs; the substring replace changes opening and closing
                    // tags alike, so "<h3>Intro</h3>" becomes "<p>Intro</p>".
                    String desc = majorDetail.getDescribe().replace("h3", "p").replace("strong", "p");
                    tvDescription.setText(Html.fromHtml(desc));// 专业概况
                    tvLevelName1.setText(majorDetail.getSubject_type());
                    tvLevelName2.setText(majorDetail.getMajor_type());

                    // With more than five courses only the first five are shown and tvExpand stays
                    // visible for toggling; with five or fewer all are shown and tvExpand is
                    // hidden. Example: 7 courses show 5 until expanded.
                    if (majorDetail.getOfferCourse() != null) {

                        // 开设课程
                        if (majorDetail.getOfferCourse().size() > 5) {
                            courseAdapter.setNewInstance(majorDetail.getOfferCourse().subList(0, 5));
                        } else {
                            tvExpand.setVisibility(View.GONE);
                            courseAdapter.setNewInstance(majorDetail.getOfferCourse());
                        }
                    }

                    // Only a VIP user sees the charts, the position block and the similar majors;
                    // a null user, as from the no-token path or a failed user-info request, always
                    // takes the placeholder branch.
                    if (userInfo != null && userInfo.isVip()) {
                        layoutCityChart.setVisibility(View.VISIBLE);
                        ivCityEmpty.setVisibility(View.GONE);
                        layoutJobChart.setVisibility(View.VISIBLE);
                        ivJobEmpty.setVisibility(View.GONE);
                        layoutPosition.setVisibility(View.VISIBLE);
                        ivPositionEmpty.setVisibility(View.GONE);

                        // Within VIP, only level 2 sees the position labels; other levels get the
                        // position placeholder, which the superVip button addresses by opening
                        // VipActivity with level 2.
                        if (userInfo.getVipInfo().getLevel() == 2) {
                            // A missing position list hides both the label block and its
                            // placeholder, leaving that section blank.
                            if (majorDetail.getPosition() != null) {
                                layoutPosition.setVisibility(View.VISIBLE);
                                ivPositionEmpty.setVisibility(View.GONE);
                                positionAdapter.setNewInstance(majorDetail.getPosition());
                            } else {
                                layoutPosition.setVisibility(View.GONE);
                                ivPositionEmpty.setVisibility(View.GONE);
                            }
                        } else {
                            layoutPosition.setVisibility(View.GONE);
                            ivPositionEmpty.setVisibility(View.VISIBLE);
                        }
                        // Similar majors are filled only here, so non-VIP users see an empty list.
                        similarAdapter.setNewInstance(majorDetail.getSimilar_major_list());

                        // Charts are filled only after majorDetail is set, which the city axis
                        // formatter relies on.
                        setupBarData(majorDetail);
                    } else {
                        layoutCityChart.setVisibility(View.GONE);
                        ivCityEmpty.setVisibility(View.VISIBLE);
                        layoutJobChart.setVisibility(View.GONE);
                        ivJobEmpty.setVisibility(View.VISIBLE);
                        layoutPosition.setVisibility(View.GONE);
                        ivPositionEmpty.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A JSON error is only logged; whatever fields were set before it stay on
                    // screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                dismissTipDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * 设置数据并渲染图表
     *
     * @param majorDetailsBean 数据
     */
    public final void setupBarData(MajorDetailsBean majorDetailsBean) {
        // 就业城市区域分布图 ————————————————————————————————————————————————————————————————————————————————————
        List<MajorDetailsBean.AreaBean> area = majorDetailsBean.getArea();

        // One label per area; together with the granularity of 1 set in setupCityChart, each bar
        // gets exactly one label.
        XAxis xAxisCity = cityChart.getXAxis();
        xAxisCity.setLabelCount(area.size());

        ArrayList<BarEntry> cityYVals = new ArrayList<>();
        // Entries use the list index as x (0 to n-1), which is how the axis formatter maps a value
        // back to an area name.
        for (int i = 0; i < area.size(); i++) {
            cityYVals.add(new BarEntry(i, area.get(i).getEmployment_area_proportion()));
        }

        // The empty label is harmless because the legend is disabled in setupCityChart.
        BarDataSet cityBarDataSet = new BarDataSet(cityYVals, "");
        cityBarDataSet.setColor(getColorById(R.color.c_indigo));// 图形数据集合的颜色

        ArrayList<IBarDataSet> cityDataSets = new ArrayList<>();
        cityDataSets.add(cityBarDataSet);

        BarData cityData = new BarData(cityDataSets);
        cityData.setValueFormatter(new PercentValueFormatter());
        // Bar width is a fraction of the 1-unit slot each index occupies, so bars fill 30% of
        // their slot.
        cityData.setBarWidth(0.3f);
        cityData.setValueTextSize(9);//文字大小
        cityChart.setNoDataText("暂无数据");
        cityChart.setNoDataTextColor(getColorById(R.color.color_empty));
        cityChart.setData(cityData);
        // The animations play on the data just set.
        cityChart.animateY(1000, Easing.Linear);
        cityChart.animateX(1000, Easing.Linear);
        cityChart.invalidate();

        // 就业行业分卷直方图————————————————————————————————————————————————————————————————————————————————————————
        final List<MajorDetailsBean.IndustryBean> industry = majorDetailsBean.getIndustry();
        AxisBase xAxisJob = jobChart.getXAxis();
        // This replaces the fixed label count of 7 set in setupJobChart, giving one label per
        // industry.
        xAxisJob.setLabelCount(industry.size());
        // Casts the axis value back to an index into the same industry list the entries are built
        // from, so index i shows industry i's name.
        xAxisJob.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return majorDetailsBean.getIndustry().get((int) value).getEmployment_industry();
            }
        });

        ArrayList<BarEntry> jobYVals = new ArrayList<>();
        for (int i = 0; i < industry.size(); i++) {
            jobYVals.add(new BarEntry(i, industry.get(i).getEmployment_industry_proportion()));
        }

        BarDataSet jobBarDataSet = new BarDataSet(jobYVals, "");
        jobBarDataSet.setColor(getColorById(R.color.color_bar_one));// 图形数据集合的颜色

        ArrayList<IBarDataSet> jobDataSets = new ArrayList<>();
        jobDataSets.add(jobBarDataSet);

        BarData jobData = new BarData(jobDataSets);
        jobData.setValueFormatter(new PercentValueFormatter());
        jobData.setValueTextSize(9);//文字大小

        // With fewer than six bars the width grows with the count (4 bars give 0.4); with six or
        // more the width keeps its default and the viewport is scaled in rescaleJobChart instead.
        if (jobYVals.size() < 6) {
            jobData.setBarWidth(jobYVals.size() / 10f);
        } else {
            rescaleJobChart(jobYVals.size());
        }

        jobChart.setNoDataText("暂无数据");
        jobChart.setNoDataTextColor(getColorById(R.color.color_empty));
        jobChart.setData(jobData);
        // 绘制动画图表
        jobChart.animateY(1000, Easing.Linear);
        jobChart.animateX(1000, Easing.Linear);
        jobChart.invalidate();
    }

    /**
     * Builds three equal-width tabs whose clicks scroll the page instead of switching fragments;
     * the helper is attached last so scroll-driven selections move this indicator.
     */
    public final void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);// 自适应宽度
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TABS == null ? 0 : TABS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(TABS[index]);
                titleView.setNormalColor(getColorById(R.color.c_label_normal));// 未选中颜色
                titleView.setSelectedColor(getColorById(R.color.colorPrimary));// 选中颜色
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tab is selected first and then the page scrolls; the scroll listener
                        // may then adjust the selection by the same boundaries.
                        indicatorHelper.handlePageSelected(index);
                        switch (index) {
                            case 0:
                                mNestedScrollView.fullScroll(View.FOCUS_UP);
                                break;
                            case 1:
                                // Tab 1 jumps to layoutVip's top, the same boundary the scroll
                                // listener uses to switch between tabs 0 and 1.
                                mNestedScrollView.scrollTo(0, layoutVip.getTop());
                                break;
                            default:
                                mNestedScrollView.fullScroll(View.FOCUS_DOWN);
                                break;
                        }
                    }
                });// 点击事件
                badgePagerTitleView.setInnerPagerTitleView(titleView);

                // The inflated badge layout is cast to ImageView, so its root view must be an
                // ImageView.
                if (index == 1) {
                    // 设置角标显示View
                    View vipBadge = LayoutInflater.from(context).inflate(R.layout.item_tab_badge, null);
                    badgePagerTitleView.setBadgeView((ImageView) vipBadge);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 0)));
                    // The badge sits at the right edge of the title text, raised 20 px above its
                    // top.
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -20));
                }
                // Keeps the badge visible even while tab 1 is selected.
                badgePagerTitleView.setAutoCancelBadge(false);// 选中时不自动移除角标
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 57 dp width instead of matching the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 57.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setColors(getColorById(R.color.colorPrimary));// 指示器的颜色
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        indicatorHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * Fixed styling for the city chart: no touch, values above bars, a 0–100 left axis with
     * percent labels, and the legend and description hidden.
     */
    public final void setupCityChart() {
        cityChart.setTouchEnabled(false);
        cityChart.setDrawBarShadow(false);
        cityChart.setDrawValueAboveBar(true);
        cityChart.getDescription().setEnabled(false);

        XAxis xAxis = cityChart.getXAxis();
        xAxis.setGranularity(1f);// 标签只落在整数位置，每个区域一个
        xAxis.setDrawGridLines(false);//网格线开启关闭
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis rightAxis = cityChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawLabels(false);

        xAxis.setGridColor(getColorById(R.color.c_chart_grid));
        xAxis.setCenterAxisLabels(false);
        xAxis.setAxisLineColor(getColorById(R.color.color_outline));
        xAxis.setAxisLineWidth(1f);

        YAxis leftAxis = cityChart.getAxisLeft();
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getColorById(R.color.c_chart_grid));
        leftAxis.setGridLineWidth(0.8f);
        leftAxis.setAxisLineColor(getColorById(R.color.color_outline));
        leftAxis.setAxisLineWidth(1f);
        // The left axis is fixed at 0 to 100 regardless of the data, so area proportions are drawn
        // on a common percent scale.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(100);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates, so 37.9 is labelled "37%".
                return (int) value + "%";
            }
        });
        //添加描述
        Description description = new Description();
        description.setEnabled(false);// 是否显示描述内容
        cityChart.setDescription(description);
        //底部注释 图例
        Legend legend = cityChart.getLegend();
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setTextSize(11f);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);

        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Reads the majorDetail field, not the bean passed to setupBarData, so labels
                // depend on that field having been set before the chart draws.
                return majorDetail.getArea().get((int) value).getEmployment_area();
            }
        });
    }

    /**
     * Fixed styling for the horizontal industry chart: no touch or zoom, values past the bar ends,
     * both value axes hidden, and only category labels shown.
     */
    public final void setupJobChart() {
        XAxis xl = jobChart.getXAxis();
        YAxis axisLeft = jobChart.getAxisLeft();
        YAxis axisRight = jobChart.getAxisRight();
        Legend legend = jobChart.getLegend();
        legend.setEnabled(false);

        jobChart.setTouchEnabled(false);
        jobChart.setDrawBarShadow(false);
        jobChart.setDrawValueAboveBar(true);

        jobChart.getDescription().setEnabled(false);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置在顶部还是底部
        xl.setGranularity(1f);// 设置最小间隔，防止当放大时，出现重复标签
        // This count is replaced by the industry count in setupBarData each time data is loaded.
        xl.setLabelCount(7);// 设置x轴标签(labels）数量
        xl.setTextSize(8);
        axisLeft.setAxisMinimum(0f);
        axisRight.setAxisMinimum(0f);

        axisRight.enableGridDashedLine(10 ,10 , 10);

        xl.setDrawAxisLine(false);//不绘制轴线
        xl.setDrawGridLines(false);//不绘制网格线

        xl.setGridColor(Color.TRANSPARENT);// 网格线条颜色

        // 不显示两侧的轴线和网格线
        axisRight.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(false);
        axisRight.setDrawGridLines(false);

        // 不显示两侧的刻度
        axisRight.setEnabled(false);
        axisLeft.setEnabled(false);


        //底部注释/图例
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(0f);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        jobChart.setEnabled(false);//取消图表触屏事件
        Description description = new Description();
        description.setEnabled(false);
        jobChart.setDescription(description);//去除图表的描述

        // 禁止缩放操作
        jobChart.setScaleXEnabled(false);
        jobChart.setScaleYEnabled(false);
        jobChart.setScaleEnabled(false);

        jobChart.setDrawGridBackground(false);// 不绘制格栅背景
        jobChart.setDrawBorders(false);//不在图表周围绘制边框

        jobChart.setHighlightFullBarEnabled(false);// 不高亮整根柱子

        // 设置绘图选项
        jobChart.setDrawBarShadow(false);
        jobChart.setDrawValueAboveBar(true);
        jobChart.setPinchZoom(false);
        // Fit-bars mode pads the category axis by half a bar at each end so the outer bars are not
        // clipped.
        jobChart.setFitBars(true);// 让x轴两边留下空间
    }

    /**
     * 配置 Toolbar
     */
    public final void setupToolbar() {
        setSupportActionBar(mToolbar);
        toolbarLayout.setTitleEnabled(false);
        //设置展开状态下的Title位置
        toolbarLayout.setExpandedTitleGravity(Gravity.CENTER);
        //设置折叠后的内容位置
        toolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        toolbarLayout.setExpandedTitleColor(Color.WHITE);
        toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);

        centerAppbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int absVerticalOffset = Math.abs(verticalOffset);
            // The toolbar background fades from transparent to opaque white as the bar collapses.
            // Example: a total range of 400 and an offset of -200 give a ratio of 0.5 and an alpha
            // of 127.
            mToolbar.setBackgroundColor(blendColorAlpha(getResources().getColor(R.color.white), Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange()));
            // Less than half collapsed shows the white title and icons, more than half shows the
            // dark ones; at exactly half neither branch runs and the previous look stays.
            if (absVerticalOffset < appBarLayout.getTotalScrollRange() / 2) {
                mTitle.setTextColor(Color.WHITE);
                ivBack.setImageResource(R.drawable.back_white);
                ivHome.setImageResource(R.drawable.ic_tb_white_home);
                ivShare.setImageResource(R.drawable.ic_tb_white_share);
            } else if (absVerticalOffset > appBarLayout.getTotalScrollRange() / 2) {
                mTitle.setTextColor(Color.BLACK);
                ivBack.setImageResource(R.drawable.ic_dark_back);
                ivHome.setImageResource(R.drawable.ic_tb_dark_home);
                ivShare.setImageResource(R.drawable.ic_tb_dark_share);
            }
        });
    }

    /**
     * 融合颜色透明度
     *
     * @param color 颜色
     */
    public int blendColorAlpha(int color, float ratio) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // The compound assignment casts the float product back to int, truncating toward zero; a
        // ratio of 0 gives full transparency and 1 keeps the original alpha.
        alpha *= ratio;
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * 登录在其他地方的提示
     */
    public final void showLoggedElsewhereDialog() {
        // The dialog can't be cancelled, so the only way out is OK, which opens login with the
        // activity stack cleared and finishes this screen.
        MessageDialog.show(this, "", "账号已在其他地方登录，请重新登录", "确定")
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    ActivityNavigator.openAndClear(LoginActivity.class);
                    finish();
                    return false;
                }).setCancelable(false);
    }

    /**
     * 按数据量缩放就业行业图表
     */
    public void rescaleJobChart(int jobYValsSize) {
        Matrix xScale = new Matrix();
        // 缩放
        xScale.postScale(toScaleX(jobYValsSize), 1f);

        ViewPortHandler viewPortHandler = jobChart.getViewPortHandler();
        viewPortHandler.refresh(xScale, jobChart, false);

    }

    public final float toScaleX(int jobYValsSize) {
        // Linear in the bar count: 6 bars give 0.6 and 10 give 1.0.
        return jobYValsSize * 0.1f;
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_home, R.id.tv_expand, R.id.superVip, R.id.iv_collect})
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
            case R.id.iv_collect:
                if (TextUtils.isEmpty(getToken())) {
                    // Request code 10012 is handled in onActivityResult, which reloads user info
                    // and then the details on success.
                    startActivityForResult(new Intent(this, LoginActivity.class), 10012);
                } else {
                    // Only users with a token reach the collection request.
                    collectMajor();
                }
                break;
            case R.id.tv_expand:
                if (majorDetail != null && majorDetail.getOfferCourse() != null) {
                    // Toggles between the five-course preview and the full list: fewer shown than
                    // available means expand and label it 收起; otherwise collapse back to five and
                    // label it 展开. Example with 7 courses: 5 shown, then 7, then 5 again.
                    if (courseAdapter.getData().size() < majorDetail.getOfferCourse().size()) {
                        courseAdapter.setNewInstance(majorDetail.getOfferCourse());
                        tvExpand.setText("收起");
                    } else {
                        if (majorDetail.getOfferCourse().size() > 5) {
                            courseAdapter.setNewInstance(majorDetail.getOfferCourse().subList(0, 5));
                            tvExpand.setText("展开");
                        } else {
                            // With five or fewer courses the full list is simply set again and the
                            // label is left unchanged.
                            courseAdapter.setNewInstance(majorDetail.getOfferCourse());
                        }
                    }
                }
                break;
            case R.id.superVip:
                if (TextUtils.isEmpty(getToken())) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 10012);
                } else {
                    Intent intent = new Intent(this, VipActivity.class);
                    // Asks for level 2, the VIP level required for the position labels; the result
                    // comes back with request code 10025.
                    intent.putExtra("level", 2);
                    startActivityForResult(intent, 10025);
                }
                break;
        }
    }

    /**
     * 收藏专业
     */
    public final void collectMajor() {
        // Sends the same major_id extra used for the details request, with type 2 in the body.
        String majorId = getIntent().getStringExtra("major_id");
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", getToken());
            obj.put("object_id", majorId);
            obj.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://api.example/collection/action", obj, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject obj, String message) {
                try {
                    // The icon follows the collection_status returned by the server instead of
                    // flipping locally: 0 shows the not-collected icon, any other value the
                    // collected one.
                    int status = obj.getInt("collection_status");
                    ivCollect.setImageResource((status == 0) ? R.drawable.collect_no : R.drawable.collect_yes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the icon keeps its previous state.
                showToast(message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than 10012 and 10025, and any result other than RESULT_OK, leave the
        // screen as it is.
        switch (requestCode) {
            case 10012:// 登录成功后
            case 10025:// 购买VIP成功后
                // After a successful login or VIP purchase, user info is reloaded and then the
                // details, so the VIP sections get refilled.
                if (resultCode == RESULT_OK) {
                    loadUserInfo();
                }
                break;
        }
    }
}
