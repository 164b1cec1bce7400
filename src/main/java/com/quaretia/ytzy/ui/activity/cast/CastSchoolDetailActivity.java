/*
 * Shows one school's details: title, logo, name, joined summary labels and, when the VIP flag is
 * true, a line chart of yearly minimum scores and a bar chart of yearly enrollment for one
 * shift_line group. initListener checks for a token; with one, it fetches user info to learn the
 * VIP flag, then fetches the school detail for the school_id extra, parses it into schoolDetail
 * and binds the header. A VIP response draws group 0 through buildCharts, and the two toggle
 * buttons redraw with group 0 or 1; a non-VIP response hides the charts and shows layoutVipMore.
 * Chart styling is set once in initPresenter, before any data arrives, and a successful return
 * from the login or VIP page reruns the whole load.
 */
package com.quaretia.ytzy.ui.activity.cast;

import com.quaretia.ytzy.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.SchoolDetailBean;
import com.quaretia.ytzy.bean.UserInfoBean;
import com.quaretia.ytzy.ui.activity.LoginActivity;
import com.quaretia.ytzy.ui.activity.MainActivity;
import com.quaretia.ytzy.ui.activity.VipActivity;
import com.bumptech.glide.Glide;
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
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;

import app.network.NetworkApi;
import app.callback.ResponseCallback;
import app.util.ActivityNavigator;
import app.util.AppActions;
import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CastSchoolDetailActivity extends BaseActivity {

    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.tv_school_name)
    public TextView tvSchoolName;
    @BindView(R.id.super_science)
    public SuperButton superScience;
    @BindView(R.id.super_arts)
    public SuperButton superArts;
    @BindView(R.id.tv_label)
    public TextView tvLabel;
    @BindView(R.id.chart)
    public LineChart mChart;
    @BindView(R.id.tv_chart_title)
    public TextView tvChartName;
    @BindView(R.id.barchart)
    public BarChart mBarChart;
    @BindView(R.id.tv_bar_chart_title)
    public TextView tvBarChartName;
    @BindView(R.id.image_bar_empty)
    public ImageView ivBarNoImg;
    @BindView(R.id.iv_line_empty)
    public ImageView ivLineNoImg;
    @BindView(R.id.layout_vip_more)
    public LinearLayout layoutVipMore;
    @BindView(R.id.layout_toolbar)
    public LinearLayout layoutToolbar;
    /**
     * Set only when a detail response parses. buildCharts and the line chart's x-axis formatter
     * both read it, so no chart may be built before this field holds a value.
     */
    private SchoolDetailBean schoolDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cast_school_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler to this activity's views.
        butterknife.ButterKnife.bind(this);
    }

    @Override
    public void initPresenter() {
        // These are static settings of the dialog library, so they apply to every dialog shown
        // after this point, not only this screen's.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;

        // Styling only; buildCharts later sets data, formatters and label counts on these same
        // charts without redoing the styling.
        setupLineChart();
        setupBarChart();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Without a token the user-info call is skipped and the detail loads as non-VIP. With a
        // token, user info decides the VIP flag first, and the detail request follows, as
        // non-VIP when that call fails.
        if (TextUtils.isEmpty(getToken())) {
            loadSchoolDetail(false);
        } else {
            loadUserInfo();
        }
    }

    /**
     * Posts the token, and on success stores the VIP flag and loads the detail with it. It is also
     * the entry point used after returning from login or the VIP page, so it reloads the whole
     * screen.
     */
    private void loadUserInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://app-api.example/user/getUserInfo", json, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject data, String msg) {
                UserInfoBean userInfoBean = new Gson().fromJson(data.toString(), UserInfoBean.class);
                // The flag is stored before the detail request starts, so the saved value matches
                // the one this screen renders with.
                PrefsHelper.put("vip", userInfoBean.isVip());
                loadSchoolDetail(userInfoBean.isVip());
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // Code 10002 asks to log in again. Any other failure says so and loads the
                // detail as without a token.
                if (code == 10002) {
                    showLoggedInElsewhereDialog();
                } else {
                    showToast(errorMsg);
                    loadSchoolDetail(false);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The title is set from the school_name extra before the request, so it shows even when the
     * request fails. The vip argument chooses between the charts and the layoutVipMore area once
     * the response arrives.
     */
    private void loadSchoolDetail(boolean vip) {
        String id = getIntent().getStringExtra("school_id");
        String name = getIntent().getStringExtra("school_name");
        mTitle.setText(name);
        JSONObject json = new JSONObject();
        try {
            json.put("school_id", id);
            json.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://app-api.example/school/getSchoolInfo", json, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject, String msg) {
                try {
                    // If "school_info" is missing, getString throws and the catch below only logs
                    // it, leaving the header and charts unbound.
                    String schoolInfo = jsonObject.getString("school_info");
                    schoolDetail = new Gson().fromJson(schoolInfo, SchoolDetailBean.class);
                    bindSchoolDetail(schoolDetail);
                    // VIP: both charts and their titles become visible, while the upsell area and
                    // the two empty-state images are hidden.
                    if (vip) {
                        tvChartName.setVisibility(View.VISIBLE);
                        tvBarChartName.setVisibility(View.VISIBLE);
                        mChart.setVisibility(View.VISIBLE);
                        mBarChart.setVisibility(View.VISIBLE);
                        layoutVipMore.setVisibility(View.GONE);
                        ivBarNoImg.setVisibility(View.GONE);
                        ivLineNoImg.setVisibility(View.GONE);
                        // With exactly one group the second button is hidden and the first takes
                        // that group's name. Each click guard then needs the other button visible,
                        // so neither button can switch groups.
                        if (schoolDetail.getShift_line() != null && !schoolDetail.getShift_line().isEmpty()) {
                            if (schoolDetail.getShift_line().size() == 1) {
                                superArts.setVisibility(View.GONE);
                                superScience.setText(schoolDetail.getShift_line().get(0).getName());
                            }
                            buildCharts(0);
                        } else {
                            // An empty or absent group list leaves both charts visible but without
                            // data, so each draws this text in place of a plot.
                            mChart.setNoDataText("暂无数据");
                            mBarChart.setNoDataText("暂无数据");
                        }
                    } else {
                        // Non-VIP is the exact reverse of the branch above, so the chart data is
                        // never built.
                        tvChartName.setVisibility(View.GONE);
                        tvBarChartName.setVisibility(View.GONE);
                        mChart.setVisibility(View.GONE);
                        mBarChart.setVisibility(View.GONE);
                        layoutVipMore.setVisibility(View.VISIBLE);
                        ivBarNoImg.setVisibility(View.VISIBLE);
                        ivLineNoImg.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures other than 10002 are ignored here: no toast, and the screen keeps only
                // the title.
                if (code == 10002) {
                    showLoggedInElsewhereDialog();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Joins the summary labels with " | " and trims the last two characters. For ["A", "B"] the
     * builder holds "A | B | " (8 characters) and substring(0, 6) gives "A | B ". An empty list
     * leaves length 0, so tvLabel keeps its earlier text.
     */
    private void bindSchoolDetail(SchoolDetailBean schoolDetailBean) {
        List<String> summaryLabels = schoolDetailBean.getSummary_label();
        StringBuilder stringBuilder = new StringBuilder();
        for (String label : summaryLabels) {
            stringBuilder.append(label);
            stringBuilder.append(" | ");
        }
        if (stringBuilder.length() > 1) {
            String substring = stringBuilder.substring(0, stringBuilder.length() - 2);
            tvLabel.setText(substring);
        }
        tvSchoolName.setText(schoolDetailBean.getSchool_name());
        // Glide loads the image URL in the background and puts it, center-cropped, into the logo
        // view.
        Glide.with(this).load(schoolDetailBean.getImage()).centerCrop().into(ivLogo);
    }

    /**
     * Handles back, share, home, the two group toggles and the VIP entry.
     */
    @OnClick({R.id.image_back, R.id.iv_share, R.id.iv_home, R.id.super_vip, R.id.super_science, R.id.super_arts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.iv_share:
                AppActions.share(false);
                break;
            case R.id.super_science:
                //禁用的按钮表示当前选中的科类
                if (superArts.getVisibility() == View.VISIBLE && superScience.isEnabled()) {
                    superScience.setEnabled(false);
                    superScience.setUseShape();
                    superScience.setTextColor(getColorById(R.color.white));
                    superArts.setEnabled(true);
                    superArts.setTextColor(getColorById(R.color.colorSubject));
                    superArts.setUseShape();
                    buildCharts(0);
                }
                break;
            case R.id.super_arts:
                // Mirror of the case above: selects the second button and redraws with group 1.
                if (superScience.getVisibility() == View.VISIBLE && superArts.isEnabled()) {
                    superArts.setEnabled(false);
                    superArts.setTextColor(getColorById(R.color.white));
                    superArts.setUseShape();
                    superScience.setEnabled(true);
                    superScience.setTextColor(getColorById(R.color.colorSubject));
                    superScience.setUseShape();
                    buildCharts(1);

                }
                break;
            case R.id.iv_home:
                ActivityNavigator.backTo(MainActivity.class);
                break;
            case R.id.super_vip:
                // Without a token the login page opens, otherwise the VIP page. Both use request
                // codes that onActivityResult checks.
                if(TextUtils.isEmpty(getToken())){
                    startActivityForResult(new Intent(this,LoginActivity.class),10012);
                }else{
                    startActivityForResult(new Intent(this,VipActivity.class),10025);
                }
                break;
        }
    }

    /**
     * Touch and drag are off, so the chart is view-only. Both axis ranges are fixed here rather
     * than fitted to the data.
     */
    private void setupLineChart() {
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setDrawGridBackground(true);
        mChart.setGridBackgroundColor(getColorById(R.color.white));
        mChart.getDescription().setEnabled(false);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);//不绘制右边的坐标轴
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawLabels(false);
        Legend lineLegend = mChart.getLegend();
        lineLegend.setForm(Legend.LegendForm.CIRCLE);//设置图例为圆形
        lineLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        lineLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        lineLegend.setTextSize(12);
        lineLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//垂直靠下
        XAxis xAxis = mChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(true);//网格线
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawAxisLine(true);//绘制轴线
        xAxis.setGridColor(getColorById(R.color.c_chart_grid));
        xAxis.setCenterAxisLabels(false);
        xAxis.setAxisLineColor(getColorById(R.color.color_outline));
        xAxis.setAxisLineWidth(1f);
        // With points at x = 0, 1 and 2, the range -0.3 to 2.3 leaves a 0.3 margin on each side of
        // the three positions.
        xAxis.setAxisMinimum(-0.3f);
        xAxis.setAxisMaximum(2.3f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridLineWidth(0.8f);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        // The y range is fixed at 0 to 800 with seven labels, whatever the minimum scores in the
        // data are.
        leftAxis.setAxisMaximum(800f);
        leftAxis.setLabelCount(7);
        leftAxis.setDrawZeroLine(true);//绘制0线
        leftAxis.setDrawAxisLine(true);//绘制左侧竖线
        leftAxis.setDrawGridLines(true);//绘制水平的网格线
        leftAxis.setGridColor(getColorById(R.color.c_chart_grid));
        leftAxis.setGridLineWidth(0.8f);
        leftAxis.setAxisLineColor(getColorById(R.color.color_outline));
        leftAxis.setAxisLineWidth(1f);
    }

    /**
     * Unlike the line chart, only the y minimum (0) is fixed, so the bar chart's top follows the
     * largest enrollment value.
     */
    private void setupBarChart() {
        mBarChart.setTouchEnabled(false); // 设置是否可以触摸
        mBarChart.setDrawBarShadow(false);//每个柱状图阴影
        mBarChart.setDrawValueAboveBar(true);//数据文本显示在柱状图上方
        mBarChart.getDescription().setEnabled(false);//右上角文字不显示

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setDrawGridLines(false);//不绘制格栅线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴的位置
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);//隐藏右边的Y轴
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawLabels(false);
        //=========X轴设置=========
        xAxis.setGridColor(getColorById(R.color.c_chart_grid));
        xAxis.setCenterAxisLabels(false);//true,标签居中显示(X轴)
        xAxis.setAxisLineColor(getColorById(R.color.color_outline));
        xAxis.setAxisLineWidth(1f);
        //=========Y轴设置=========
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setDrawZeroLine(true);//绘制0线
        leftAxis.setDrawAxisLine(true);//绘制轴线
        leftAxis.setDrawGridLines(true);//绘制格栅线
        leftAxis.setGridColor(getColorById(R.color.c_chart_grid));
        leftAxis.setGridLineWidth(0.8f);
        leftAxis.setAxisLineColor(getColorById(R.color.color_outline));
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisMinimum(0f);//起始从0开始
        //=========柱状图图例=========
        Legend barLegend = mBarChart.getLegend();
        barLegend.setForm(Legend.LegendForm.CIRCLE);//设置图例为圆形
        barLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        barLegend.setTextSize(11f);
        barLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        barLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
    }

    /**
     * Draws shift_line group index on both charts. Each inner list of the group becomes one line
     * set (y = score_min) and one bar set (y = enroll), both named after that list and placed at x
     * = item position j. labelYears collects years from every inner list in order. With two lists
     * of three years each it holds six labels, and bar x positions 0 to 2 take the first list's
     * three years.
     */
    private void buildCharts(int index) {
        List<String> labelYears = new ArrayList<>();
        //setting line chart
        XAxis xAxis = mChart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates, so 2.0 gives item 2. Labels come from the group's first
                // inner list: with three years, positions 0 to 2 read "<year>年" and position 3
                // reads "".
                int itemIndex = (int) value;
                // The formatter keeps index and reads schoolDetail each time labels are drawn, so
                // it always uses the current field value.
                if (schoolDetail.getShift_line().get(index).getList().get(0).getList().size() > itemIndex) {
                    return schoolDetail.getShift_line().get(index).getList().get(0).getList().get(itemIndex).getYear() + "年";
                }
                return "";
            }
        });
        List<SchoolDetailBean.ShiftLineBean.ListBeanX> list = schoolDetail.getShift_line().get(index).getList();
        // The label count is set from the number of inner lists, not years: two lists request two
        // labels.
        xAxis.setLabelCount(list.size());

        List<ILineDataSet> iLineDataSetList = new ArrayList<>();
        List<IBarDataSet> iBarDataSets = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SchoolDetailBean.ShiftLineBean.ListBeanX listBeanX = list.get(i);
            List<SchoolDetailBean.ShiftLineBean.ListBeanX.ListBean> itemList = listBeanX.getList();
            List<Entry> values = new ArrayList<>();
            List<BarEntry> barEntries = new ArrayList<>();
            for (int j = 0; j < itemList.size(); j++) {
                labelYears.add(itemList.get(j).getYear() + "年");
                barEntries.add(new BarEntry(j, itemList.get(j).getEnroll()));
                values.add(new Entry(j, itemList.get(j).getScore_min()));
            }
            LineDataSet lineDataSet = new LineDataSet(values, list.get(i).getName());
            BarDataSet barDataSet = new BarDataSet(barEntries, list.get(i).getName());
            // The first two groups get their own line colors, and every group from the third on
            // shares one color. The bars below follow the same rule.
            if (i == 0) {
                lineDataSet.setColor(getColorById(R.color.colorRed));
                lineDataSet.setCircleColor(getColorById(R.color.colorRed));
                lineDataSet.setLineWidth(1f);
                lineDataSet.setCircleRadius(0f);
            } else if (i == 1) {
                lineDataSet.setColor(getColorById(R.color.color_line_one));
                lineDataSet.setCircleColor(getColorById(R.color.color_line_one));
                lineDataSet.setLineWidth(1f);
                lineDataSet.setCircleRadius(0f);
            } else {
                lineDataSet.setColor(getColorById(R.color.color_pink));
                lineDataSet.setCircleColor(getColorById(R.color.color_pink));
                lineDataSet.setLineWidth(1f);
                lineDataSet.setCircleRadius(0f);
            }
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setValueTextSize(11f);
            lineDataSet.setDrawValues(true);
            lineDataSet.setDrawFilled(false);
            iLineDataSetList.add(lineDataSet);
            if (i == 0) {
                barDataSet.setColor(getColorById(R.color.c_indigo));
            } else if (i == 1) {
                barDataSet.setColor(getColorById(R.color.color_bar_one));
            } else {
                barDataSet.setColor(getColorById(R.color.c_purple));
            }
            iBarDataSets.add(barDataSet);
        }
        // Both titles join the school name, the province of the group's first item, the group name
        // and a suffix: "历年录取人数" (yearly enrollment) for the bars, "历年最低分" (yearly minimum score)
        // for the line. This needs at least one item in the first inner list.
        tvBarChartName.setText(schoolDetail.getSchool_name() + schoolDetail.getShift_line().get(index).getList().get(0).getList().get(0).getProvince() + schoolDetail.getShift_line().get(index).getName() + "历年录取人数");
        tvChartName.setText(schoolDetail.getSchool_name() + schoolDetail.getShift_line().get(index).getList().get(0).getList().get(0).getProvince() + schoolDetail.getShift_line().get(index).getName() + "历年最低分");

        LineData lineData = new LineData(iLineDataSetList);
        // Point labels show the value truncated to an int, so 523.7 shows as "523".
        lineData.setValueFormatter(new ValueFormatter() {//折线图点上文本
            @Override
            public String getFormattedValue(float value) {

                return String.valueOf((int) value);
            }
        });

        mChart.setData(lineData);
        mChart.invalidate();

        BarData barData = new BarData(iBarDataSets);

        // Bar value labels are truncated the same way, so 41.9 shows as "41".
        barData.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {

                return String.valueOf((int) value);
            }
        });

        XAxis barXAxis = mBarChart.getXAxis();
        barXAxis.setLabelCount(list.size());
        // Maps bar x value j to labelYears[j], using the concatenated list built in the loop
        // above.
        barXAxis.setValueFormatter(new IndexAxisValueFormatter(labelYears));
        // The width is in x-axis units. Every bar set uses the same x positions 0, 1, 2... and no
        // grouping is applied, so all sets share each slot.
        barData.setBarWidth(0.3f); //设置柱子宽度
        barData.setValueTextSize(10);
        mBarChart.setData(barData);
        // The animations play on the data just set.
        mBarChart.animateY(1000, Easing.Linear);//Y轴动画
        mBarChart.animateX(1000, Easing.Linear);//X轴动画
        mBarChart.invalidate();
    }

    /**
     * Not cancelable, so the OK button is the only way out. It opens the login page while clearing
     * the activity stack, then finishes this screen.
     */
    private void showLoggedInElsewhereDialog() {
        MessageDialog messageDialog = MessageDialog.show(this, "", "账号已在其他地方登录，请重新登录", "确定");
        messageDialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                ActivityNavigator.openAndClear(LoginActivity.class);
                finish();
                return false;
            }
        }).setCancelable(false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs one of the two request codes and RESULT_OK, so a cancelled login or VIP page
        // leaves the screen as it was. Rerunning loadUserInfo reads the VIP flag again, then
        // reloads the detail, so charts appear right after the user becomes VIP.
        if ((requestCode==10012 || requestCode==10025) && resultCode==RESULT_OK) {
            //登录或开通会员后刷新
            loadUserInfo();
        }
    }
}
