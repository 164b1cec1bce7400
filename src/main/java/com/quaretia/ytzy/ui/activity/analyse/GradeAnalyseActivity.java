/*
 * Shows a student's score analysis and the counts of recommended schools in three levels, filtered
 * by a row of removable chips for majors, provinces and cities. initListener starts a chain:
 * loadUserInfo checks for a score, then fetchAnalysis fills the score labels, then
 * loadRecommendedCount posts the current filters and fills the three counts. Filters are chosen on
 * the major and area screens, which reply under request code 1012. collectSelections turns their
 * select flags into chips and into three JSON arrays. Removing a chip clears the matching select
 * flag and rebuilds the arrays from the chips left. The bean lists, the arrays and totalNumber are
 * shared state that is handed back to each child screen.
 */
package com.quaretia.ytzy.ui.activity.analyse;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.AllMajorBean;
import com.quaretia.ytzy.bean.AnalyseInfoBean;
import com.quaretia.ytzy.bean.ProvinceBean;
import com.quaretia.ytzy.bean.UserInfoBean;
import com.quaretia.ytzy.ui.activity.GradeInfoActivity;
import com.quaretia.ytzy.ui.activity.LoginActivity;
import com.quaretia.ytzy.ui.activity.MainActivity;
import com.quaretia.ytzy.ui.adapter.analyse.ScreenWordAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;

import app.network.NetworkApi;
import app.callback.ResponseCallback;
import app.util.ActivityNavigator;
import app.util.AppActions;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:成绩分析主页
 */
public class GradeAnalyseActivity extends BaseActivity {

    @BindView(R.id.title)
    public TextView mTitle;

    @BindView(R.id.multi_flex_recycler_view)
    public RecyclerView mScreenRecyclerView;

    @BindView(R.id.tv_grade)
    public TextView tvGrade;

    @BindView(R.id.tv_year)
    public TextView tvYear;

    @BindView(R.id.tv_batch)
    public TextView tvBatch;

    @BindView(R.id.tv_batch_score)
    public TextView tvBatchScore;

    @BindView(R.id.tv_ranking)
    public TextView tvRanking;

    @BindView(R.id.tv_same_score)
    public TextView tvSameScore;

    @BindView(R.id.tv_level_one_number)
    public TextView tvLevelOneNumber;

    @BindView(R.id.tv_level_two_number)
    public TextView tvLevelTwoNumber;

    @BindView(R.id.tv_level_three_number)
    public TextView tvLevelThreeNumber;

    @BindView(R.id.tv_area)
    public TextView tvArea;

    @BindView(R.id.tv_major)
    public TextView tvMajor;

    /**
     * Holds a mixed list of chips: ProvinceBean entries (provinces and cities) and major ListsBean
     * entries, which is why callers read its data as Object and use instanceof.
     */
    public ScreenWordAdapter screenAdapter;

    /**
     * The lists last returned by the area screen, kept with their select flags; both stay null
     * until that screen first returns with result code 1.
     */
    public List<ProvinceBean> provinceList, cityList;

    /**
     * Major tree last returned by the major screen; its select flags mark the chosen majors, and
     * it is sent back to that screen and to the university list.
     */
    public AllMajorBean majorBean;
    /**
     * Request filters: majorArray holds major names, while the province and city arrays hold ids.
     * All three start empty, so the first count request has no filter.
     */
    public JSONArray majorArray = new JSONArray();
    public JSONArray provinceArray = new JSONArray();
    public JSONArray cityArray = new JSONArray();

    /**
     * The total_number from the latest count response; it is null until a count request succeeds
     * and is forwarded to every child screen.
     */
    public String totalNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_grade_analyse;
    }

    @Override
    public void initPresenter() {

        //dialog风格，IOS模式
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        // DialogSettings fields are static, so this style applies to every MessageDialog shown
        // after it, not just this screen's.
        DialogSettings.theme = DialogSettings.THEME.LIGHT;

        // Starts with no chips; chips are added only by collectSelections.
        screenAdapter = new ScreenWordAdapter(null);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        //主轴为水平方向，起点在左端。
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //按正常方向换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        //主轴上的对齐方式
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        // The flexbox manager lays chips out left to right and wraps them onto new lines, so any
        // number of filters stays visible.
        layoutManager.setAlignItems(AlignItems.CENTER);
        mScreenRecyclerView.setLayoutManager(layoutManager);
        mScreenRecyclerView.setAdapter(screenAdapter);

    }

    @Override
    public void initData() {
        mTitle.setText("冲稳保列表");
    }

    @Override
    public void afterInit() {
        screenAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The item is read before any removal, because the position no longer points to it
                // once the adapter has removed it.
                Object item = screenAdapter.getData().get(position);
                if (view.getId() == R.id.image_remove) {
                    screenAdapter.remove(item);
                    if (item instanceof ProvinceBean) {
                        ProvinceBean provinceBean = (ProvinceBean) item;
                        // A non-empty alias_name is the rule used here to tell a province chip
                        // from a city chip, and it picks which list gets its flag cleared.
                        if (!TextUtils.isEmpty(provinceBean.getAlias_name())) {
                            clearSelectedItems(null, provinceBean, null);
                        } else {
                            clearSelectedItems(null, null, provinceBean);
                        }
                    } else if (item instanceof AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean) {
                        AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean listsBean = (AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean) item;
                        clearSelectedItems(listsBean, null, null);
                    }
                }
                // The arrays are rebuilt from the chips that remain, not patched. This runs after
                // any child click, not only a removal. Example: chips [province id "11", major
                // "Law"], remove "Law" → provinceArray ["11"], cityArray [], majorArray [].
                provinceArray = new JSONArray();
                cityArray = new JSONArray();
                majorArray = new JSONArray();
                List<Object> data = screenAdapter.getData();
                for (Object datum : data) {
                    if (datum instanceof ProvinceBean) {
                        ProvinceBean area = (ProvinceBean) datum;
                        if (!TextUtils.isEmpty(area.getAlias_name())) {
                            // An area's id is used when it is non-empty; otherwise its area_id is
                            // used, the same rule that collectSelections applies.
                            provinceArray.put(TextUtils.isEmpty(area.getId()) ? area.getArea_id() : area.getId());
                        } else {
                            cityArray.put(TextUtils.isEmpty(area.getId()) ? area.getArea_id() : area.getId());
                        }
                    } else if (datum instanceof AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean) {
                        AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean major = (AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean) datum;
                        majorArray.put(major.getMajor_name());
                    }
                }
                // The counts are refreshed with the rebuilt filters, so the three level numbers
                // match the chips on screen.
                loadRecommendedCount(majorArray, provinceArray, cityArray);
            }
        });
    }

    /**
     * Sends the token and maps the response to AnalyseInfoBean to fill the score, year, batch and
     * ranking labels. It then asks for the recommended counts. A failure leaves every label
     * unchanged.
     */
    public final void fetchAnalysis() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://app-server.example/school/analysisSimp",
                json, new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, JSONObject json, String msg) {

                        AnalyseInfoBean bean = new Gson().fromJson(json.toString(), AnalyseInfoBean.class);


                        AnalyseInfoBean.UserBean user = bean.getUser();
                        // The score is followed by ">" in the label, so a user with province "P",
                        // subject "S" and score 600 sees "PS600>".
                        tvGrade.setText(String.format("%s%s%s", user.getProvince(), user.getSubject_text(), user.getScore() + ">"));
                        tvYear.setText("对应" + bean.getYear() + "年省排名");
                        tvBatch.setText("我在" + bean.getBatch());
                        tvBatchScore.setText(bean.getBatch_score() + "分");
                        tvRanking.setText(bean.getRanking() + "名");
                        tvSameScore.setText("同成绩考生：" + bean.getSame_score() + "名");
                        // Counted with the filters still shown, so a reload after a grade change keeps them.
                        loadRecommendedCount(majorArray, provinceArray, cityArray);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10011 comes from the grade input screen. Code 1012 is shared by the major, area and
        // university screens, which are told apart by their result code.
        switch (requestCode) {
            case 10011://成绩界面
                if (resultCode == RESULT_OK) {
                    // A saved grade restarts the full chain, from loadUserInfo to the new counts.
                    initListener();
                } else {
                    // Leaving the grade screen without a result closes this screen too.
                    finish();
                }
                break;

            case 1012://专业、省市界面
                if (resultCode == RESULT_OK) {//专业界面
                    //清除已选的专业
                    List<Object> chips = screenAdapter.getData();//整个选择项集合
                    // The loop walks a copy, so removing items from the adapter's own list does
                    // not break the iteration.
                    List<Object> newList = new ArrayList<>(chips);//复制一份用做删除selections的条件集合
                    for (Object item : newList) {
                        if (item instanceof AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean) {
                            screenAdapter.remove(item);//逐个删除专业
                        }
                    }
                    if (data != null) {
                        //接收已选专业
                        AllMajorBean allMajorBean = (AllMajorBean) data.getSerializableExtra("MajorBean");
                        // The stored tree is replaced by whatever came back, and it keeps the
                        // select flags that the next major screen and chip removals rely on.
                        this.majorBean = allMajorBean;
                        if (allMajorBean != null) {
                            collectSelections(allMajorBean, null, null);
                        }
                    }

                } else if (resultCode == 1) {//省市界面

                    //接收已选省市
                    provinceList = (List<ProvinceBean>) data.getSerializableExtra("ProvinceBean");
                    // These lists replace the earlier ones; the province and city chips are then
                    // cleared and rebuilt from their select flags.
                    cityList = (List<ProvinceBean>) data.getSerializableExtra("CityBean");

                    //清除已选的省市
                    List<Object> chips = screenAdapter.getData();//整个已选集合
                    List<Object> newList = new ArrayList<>(chips);//复制一份，以删除已选数据时用作条件判断
                    for (Object item : newList) {
                        if (item instanceof ProvinceBean) {
                            screenAdapter.remove(item);//遍历删除所有已选
                        }
                    }
                    // The major argument is null here, so majorArray and the major chips stay as
                    // they were.
                    collectSelections(null, provinceList, cityList);
                }
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_search, R.id.btn_home, R.id.tv_level_one_university_list,
            R.id.btn_input_grade, R.id.tv_level_two_university_list, R.id.tv_level_three_university_list,
            R.id.tv_area, R.id.tv_major})
    public void onViewClicked(View view) {
        // One handler for every bound click, told apart by view id.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search:
                AppActions.share(false);
                break;
            case R.id.btn_home:
                ActivityNavigator.backTo(MainActivity.class);
                break;
            case R.id.btn_input_grade:
                //点击了“输入成绩”按钮
                startActivityForResult(new Intent(this, GradeInfoActivity.class), 10011);
                break;
            case R.id.tv_level_one_university_list://一档大学列表
                // The displayed count text is passed as-is, so it is whatever loadRecommendedCount
                // last wrote, or the layout's initial text.
                openUniversityList("one", tvLevelOneNumber.getText().toString());
                break;
            case R.id.tv_level_two_university_list://二档大学列表
                openUniversityList("two", tvLevelTwoNumber.getText().toString());
                break;
            case R.id.tv_level_three_university_list://三档大学列表
                openUniversityList("three", tvLevelThreeNumber.getText().toString());
                break;
            case R.id.tv_area://省市
                // The area screen gets the current area lists, the major filter and the total. It
                // answers under 1012 with result code 1.
                Intent areaIntent = new Intent(this, AnalyseAreaActivity.class);
                areaIntent.putExtra("ProvinceBean", (Serializable) provinceList);
                areaIntent.putExtra("CityBean", (Serializable) cityList);
                areaIntent.putExtra("MajorArray", majorArray.toString());
                areaIntent.putExtra("total_number", totalNumber);
                startActivityForResult(areaIntent, 1012);
                break;
            case R.id.tv_major://专业
                // The major screen gets the current major tree, the area filters and the total. It
                // answers under 1012 with RESULT_OK.
                Intent majorIntent = new Intent(this, AnalyseMajorActivity.class);
                majorIntent.putExtra("MajorBean", majorBean);
                majorIntent.putExtra("ProvinceArray", provinceArray.toString());
                majorIntent.putExtra("CityArray", cityArray.toString());
                majorIntent.putExtra("total_number", totalNumber);
                startActivityForResult(majorIntent, 1012);
                break;
        }
    }

    /**
     * 加载用户信息
     */
    public final void loadUserInfo() {
        // The wait dialog is dismissed in both onSuccess and onFailure, so it closes whichever way
        // the request ends.
        showWaitDialog();
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkApi.postJsonWithToken(this, "https://app-server.example/user/getUserInfo",
                json, new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, JSONObject json, String msg) {
                        dismissTipDialog();
                        UserInfoBean bean = new Gson().fromJson(json.toString(), UserInfoBean.class);
                        // A non-empty score goes straight to the analysis; an empty one asks the
                        // user to enter a grade, whose result comes back under 10011.
                        if (!TextUtils.isEmpty(bean.getScore())) {
                            fetchAnalysis();//拉取分析
                        } else {
                            showInputGradeDialog();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dismissTipDialog();
                        // Code 10002 is the response for this account having signed in on another
                        // device; other failure codes only close the wait dialog.
                        if (code == 10002) {//账号在其它设备登录
                            showLoginElsewhereDialog();
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public final void showLoginElsewhereDialog() {
        MessageDialog.show(this, "", "账号已在其他地方登录，请重新登录", "确定").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // openAndClear opens the login screen, and finish closes this one as well.
                ActivityNavigator.openAndClear(LoginActivity.class);
                finish();
                return false;
            }
        }).setCancelable(false);
    }

    /**
     * The dialog cannot be cancelled, so the only way on from it is to open the grade input
     * screen, or to leave by the system back action.
     */
    public final void showInputGradeDialog() {
        MessageDialog.show(this, "",
                "输入成绩卡,大数据为您准确推荐\n合适院校", "输入成绩")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        Intent intent = new Intent(GradeAnalyseActivity.this, GradeInfoActivity.class);
                        startActivityForResult(intent, 10011);
                        return false;
                    }
                }).setCancelable(false);
    }

    @Override
    public void initListener() {
        loadUserInfo();
    }

    /**
     * 冲稳保院校数量
     */
    public final void loadRecommendedCount(JSONArray majorArray, JSONArray provinceArray, JSONArray cityArray) {
        // The three parameters become the request body. Callers pass the fields, so the body
        // matches the chips on screen.
        JSONObject json = new JSONObject();
        try {
            json.put("major_list", majorArray);
            json.put("province_list", provinceArray);
            json.put("city_list", cityArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://app-server.example/school/getRecommendedSchoolCount",
                json, new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, JSONObject json, String msg) {
                        try {
                            // The response must hold an object "list"; a missing key throws at
                            // that point. Labels set before the missing key keep their new text,
                            // and the rest keep their old text.
                            JSONObject jsonObject = json.getJSONObject("list");
                            tvLevelOneNumber.setText(jsonObject.getString("level_one_number"));
                            tvLevelTwoNumber.setText(jsonObject.getString("level_two_number"));
                            tvLevelThreeNumber.setText(jsonObject.getString("level_three_number"));
                            // totalNumber is kept only here, and it is read when opening any child
                            // screen.
                            totalNumber = jsonObject.getString("total_number");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 逐个清除已选数据
     *
     * @param listsBean  专业对象
     * @param provinceBean 地区对象
     * @param cityBean   城市对象
     */
    public final void clearSelectedItems(AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean listsBean, ProvinceBean provinceBean, ProvinceBean cityBean) {
        //清除专业
        if (majorBean != null && listsBean != null) {//专业map不为空，且清除的是专业
            List<AllMajorBean.DataBean> data = majorBean.getData();
            for (AllMajorBean.DataBean datum : data) {
                List<AllMajorBean.DataBean.ListBean> list = datum.getList();
                for (AllMajorBean.DataBean.ListBean listBean : list) {
                    List<AllMajorBean.DataBean.ListBean.ListsBeanX> listsBeanXES = listBean.getLists();
                    for (AllMajorBean.DataBean.ListBean.ListsBeanX listsBeanX : listsBeanXES) {
                        List<AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean> listsBeans = listsBeanX.getLists();
                        for (AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean major : listsBeans) {
                            if (major.isSelect() && major.getMajor_name().equals(listsBean.getMajor_name())) {
                                major.setSelect(false);//清除选择的专业
                            }
                        }
                    }
                }
            }
        }

        //清除省
        if (provinceList != null && provinceBean != null) {                 //省集合不为空，且清除的是省时
            // Provinces are matched on alias_name and cities on area_name, the same fields the
            // chip handler uses to tell them apart.
            for (ProvinceBean areaBean : provinceList) {
                if (areaBean.isSelect() && areaBean.getAlias_name().equals(provinceBean.getAlias_name())) {
                    areaBean.setSelect(false);
                }
            }
        }

        //清除市
        if (cityList != null && cityBean != null) {                         //市集合不为空，且清除的是市时
            for (ProvinceBean areaBean : cityList) {
                if (areaBean.isSelect() && areaBean.getArea_name().equals(cityBean.getArea_name())) {
                    areaBean.setSelect(false);
                }
            }

        }
    }

    /**
     * 打开院校列表
     *
     * @param type 大学类型
     * @param nu　院校数量
     */
    public final void openUniversityList(String type, String nu) {
        // The university screen receives the full filter state, both as bean lists and as the JSON
        // arrays, along with the level type and its shown count.
        Intent intent = new Intent(this, UniversityActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("nu", nu);
        intent.putExtra("total_number", totalNumber);
        intent.putExtra("MajorBean", majorBean);
        intent.putExtra("ProvinceBean", (Serializable) provinceList);
        intent.putExtra("CityBean", (Serializable) cityList);
        intent.putExtra("MajorArray", majorArray.toString());
        intent.putExtra("ProvinceArray", provinceArray.toString());
        intent.putExtra("CityArray", cityArray.toString());
        // The chip list is attached only when there are chips, so a screen with no filters sends
        // no "adapter" extra at all.
        if (!screenAdapter.getData().isEmpty()) {
            intent.putExtra("adapter", (Serializable) screenAdapter.getData());//筛选项
        }

        // Uses 1012 as well, so any RESULT_OK or 1 reply from the university screen is handled
        // like a major or area reply.
        startActivityForResult(intent, 1012);
    }

    /**
     * 整合己选数据
     *
     * @param majorBean 专业bean
     * @param provinceBeans  省bean集合
     * @param cityBeans   市bean集合
     */
    public final void collectSelections(AllMajorBean majorBean, List<ProvinceBean> provinceBeans, List<ProvinceBean> cityBeans) {
        //遍历专业
        if (majorBean != null) {
            majorArray = new JSONArray();
            List<AllMajorBean.DataBean> data = majorBean.getData();
            for (AllMajorBean.DataBean datum : data) {
                List<AllMajorBean.DataBean.ListBean> list = datum.getList();
                for (AllMajorBean.DataBean.ListBean listBean : list) {
                    List<AllMajorBean.DataBean.ListBean.ListsBeanX> listsBeanXES = listBean.getLists();
                    for (AllMajorBean.DataBean.ListBean.ListsBeanX listsBeanX : listsBeanXES) {
                        List<AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean> listsBeans = listsBeanX.getLists();
                        for (AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean major : listsBeans) {
                            if (major.isSelect()) {
                                majorArray.put(major.getMajor_name());//放入已选专业
                                screenAdapter.addData(major);//显示在筛选栏
                            }
                        }
                    }
                }
            }
        }

        //遍历省
        if (provinceBeans != null) {
            provinceArray = new JSONArray();
            for (ProvinceBean provinceBean : provinceBeans) {
                if (provinceBean.isSelect()) {
                    // Province ids follow the id-else-area_id rule, the same rule the chip handler
                    // uses when it rebuilds the arrays.
                    provinceArray.put(TextUtils.isEmpty(provinceBean.getId()) ? provinceBean.getArea_id() : provinceBean.getId());//放入已选省
                    screenAdapter.addData(provinceBean);//显示在筛选栏
                }
            }
        }

        //遍历市
        if (cityBeans != null) {
            cityArray = new JSONArray();
            for (ProvinceBean cityBean : cityBeans) {
                if (cityBean.isSelect()) {
                    cityArray.put(TextUtils.isEmpty(cityBean.getId()) ? cityBean.getArea_id() : cityBean.getId());//放入已选市
                    screenAdapter.addData(cityBean);//显示在筛选栏
                }
            }
        }

        // Counts are reloaded with all three arrays, including any left unchanged because their
        // argument was null.
        loadRecommendedCount(majorArray, provinceArray, cityArray);

    }

}
